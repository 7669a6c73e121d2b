package bundle.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
   private static Version version(int major, int minor, int micro) {
      Parcel parcel = Parcel.obtain();
      parcel.writeInt(major);
      parcel.writeInt(minor);
      parcel.writeInt(micro);
      parcel.setDataPosition(0);
      Version version = Version.CREATOR.createFromParcel(parcel);
      parcel.recycle();
      return version;
   }

   @Test
   public void parcelRoundTripKeepsTheFieldOrder() {
      Version original = version(1, 2, 3);
      Parcel parcel = Parcel.obtain();
      original.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      Version copy = Version.CREATOR.createFromParcel(parcel);
      parcel.recycle();
      assertEquals("1.2.3", copy.toString());
      assertEquals(original, copy);
      assertEquals(1026, copy.hashCode());
      assertEquals(2, Version.CREATOR.newArray(2).length);
   }

   @Test
   public void ordersNumericallyFieldByField() {
      assertTrue(version(1, 10, 0).compareTo(version(1, 9, 5)) > 0);
      assertTrue(version(1, 2, 3).compareTo(version(2, 0, 0)) < 0);
      assertTrue(version(1, 2, 3).compareTo(version(1, 2, 4)) < 0);
      assertEquals(0, version(1, 2, 3).compareTo(version(1, 2, 3)));
   }

   @Test
   public void equalityNeedsTheSameClassAndAllThreeFields() {
      assertNotEquals(version(1, 2, 3), version(1, 2, 4));
      assertNotEquals(version(1, 2, 3), "1.2.3");
      assertNotEquals(version(1, 2, 3), null);
   }
}
