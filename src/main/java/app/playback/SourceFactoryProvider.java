/*
 * Returns a new DefaultSourceFactory, built from the stored context and a new ExtractorFactory, on
 * each get call.
 */
package app.playback;

import android.content.Context;

import extract.ExtractorFactory;
import inject.Provider;
import source.DefaultSourceFactory;

public final class SourceFactoryProvider implements Provider {
   public final Context context;

   public SourceFactoryProvider(Context context) {
      this.context = context;
   }

   @Override
   public final Object get() {
      Context context = this.context;
      return new DefaultSourceFactory(context, new ExtractorFactory());
   }
}
