/*
 * Checks that Version, read from a Parcel as three ints, orders field by field as numbers.
 */
package bundle.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
   /**
    * Writes major, minor and micro in that order, then rewinds to position 0 because reading
    * starts where writing stopped; the parcel is recycled after CREATOR has read it.
    */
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
   public void ordersNumericallyFieldByField() {
      // 10 beats 9 as numbers in the minor field, even with a lower micro field, so this is not
      // text order.
      assertTrue(version(1, 10, 0).compareTo(version(1, 9, 5)) > 0);
      assertTrue(version(1, 2, 3).compareTo(version(2, 0, 0)) < 0);
      assertTrue(version(1, 2, 3).compareTo(version(1, 2, 4)) < 0);
      assertEquals(0, version(1, 2, 3).compareTo(version(1, 2, 3)));
   }
}
