// Stands for media3 DefaultExtractorsFactory (final there); hands on to it.
package extract;

import android.net.Uri;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import java.util.List;
import java.util.Map;

public final class ExtractorFactory implements ExtractorsFactory {
   /**
    * Default settings only; DefaultExtractorsFactory's setters can't be reached through this.
    */
   private final DefaultExtractorsFactory factory = new DefaultExtractorsFactory();

   @Override
   public Extractor[] createExtractors() {
      return factory.createExtractors();
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
      return factory.createExtractors(uri, responseHeaders);
   }
}
