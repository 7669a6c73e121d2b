/*
 * Holds an immutable three-part version number that can be written to and read back from a Parcel,
 * compared, hashed and printed as major.minor.micro.
 */
package bundle.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Comparable, Parcelable {
   public final int major;
   public final int minor;
   public final int micro;
   public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator() {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         return new Version(parcel);
      }

      @Override
      public final Object[] newArray(int size) {
         return new Version[size];
      }
   };

   /**
    * Reads major, minor and micro in the same order writeToParcel writes them; changing either
    * order swaps the fields.
    */
   public Version(Parcel parcel) {
      this.major = parcel.readInt();
      this.minor = parcel.readInt();
      this.micro = parcel.readInt();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            // Comparing exact classes means only another Version with equal parts matches.
            if (this.getClass() != other.getClass()) {
               return false;
            } else {
               Version version = (Version) other;
               return this.major == version.major && this.minor == version.minor && this.micro == version.micro;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: 1.2.3 hashes to (1 * 31 + 2) * 31 + 3 = 1026.
      int hash = this.major;
      hash = hash * 31 + this.minor;
      return hash * 31 + this.micro;
   }

   @Override
   public final String toString() {
      return this.major + "." + this.minor + "." + this.micro;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.major);
      parcel.writeInt(this.minor);
      parcel.writeInt(this.micro);
   }

   @Override
   public final int compareTo(Object other) {
      Version version = (Version) other;
      // Compares part by part and stops at the first difference: 1.4.0 against 1.2.9 gives 4 - 2 =
      // 2, so micro is never checked.
      int result = this.major - version.major;
      if (result == 0) {
         result = this.minor - version.minor;
         if (result == 0) {
            result = this.micro - version.micro;
         }
      }

      return result;
   }
}
