// Stands for media3 DefaultMediaSourceFactory(Context, ExtractorsFactory) (final there); hands every call on to it.
package source;

import android.content.Context;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;

public final class DefaultSourceFactory implements MediaSource.Factory {
   public final DefaultMediaSourceFactory factory;

   public DefaultSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
      this.factory = new DefaultMediaSourceFactory(context, extractorsFactory);
   }

   @Override
   public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
      factory.setDrmSessionManagerProvider(provider);
      return this;
   }

   @Override
   public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
      factory.setLoadErrorHandlingPolicy(policy);
      return this;
   }

   @Override
   public int[] getSupportedTypes() {
      return factory.getSupportedTypes();
   }

   @Override
   public MediaSource createMediaSource(MediaItem mediaItem) {
      return factory.createMediaSource(mediaItem);
   }
}
