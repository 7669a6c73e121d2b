// Stands for media3 BundleableUtil.fromBundleList; hands on to BundleCollectionUtil.
package mediautil;

import android.os.Bundle;
import androidx.media3.common.Bundleable;
import androidx.media3.common.util.BundleCollectionUtil;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class BundleListUtil {
   private BundleListUtil() {
   }

   public static <T> ImmutableList<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundles) {
      return BundleCollectionUtil.fromBundleList(creator::fromBundle, bundles);
   }
}
