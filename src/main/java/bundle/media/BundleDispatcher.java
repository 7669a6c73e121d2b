/*
 * Routes many unrelated callback interfaces through one class. An int kind, fixed at construction,
 * picks the branch each method runs. fromBundle rebuilds media3 objects from Bundles keyed by
 * base-36 strings of small indices. onCompleted starts an event-filter or event-config manager
 * inside crash-shield guards. apply queries a database, throws a lock-timeout error or steps a
 * cursor, and parse picks one of two report parsers. The other methods ignore kind: accept reports
 * removed DRM keys, extract names the device type, release and handle do nothing, and evaluate
 * always returns false. Constants named by kind give callers shared instances.
 */
package bundle.media;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.common.Bundleable;
import androidx.media3.common.BundleListRetriever;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.common.collect.ImmutableList;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import dispatch.SharedDispatcher;

import eventconfig.EventConfigManager;

import eventfilter.EventFilterManager;


import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.Consumer;

import persistence.EventStore;

import reportjson.ReportJsonParser;

public final class BundleDispatcher implements Bundleable.Creator, Consumer<Object>, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate, FeatureManager.Callback, EventStore.Function, LibraryVersionComponent.VersionExtractor<Object>, Deferred.DeferredHandler<Object>, ReportJsonParser.ObjectParser {
    public static final BundleDispatcher VARIANT_0 = new BundleDispatcher(0);
    public static final BundleDispatcher VARIANT_1 = new BundleDispatcher(1);
    public static final BundleDispatcher VARIANT_6 = new BundleDispatcher(6);
    public static final BundleDispatcher VARIANT_7 = new BundleDispatcher(7);
    public static final BundleDispatcher VARIANT_8 = new BundleDispatcher(8);
    public static final BundleDispatcher VARIANT_9 = new BundleDispatcher(9);
    public static final BundleDispatcher VARIANT_10 = new BundleDispatcher(10);
    public static final BundleDispatcher VARIANT_11 = new BundleDispatcher(11);
    public static final BundleDispatcher VARIANT_12 = new BundleDispatcher(12);
    public static final BundleDispatcher VARIANT_13 = new BundleDispatcher(13);
    public static final BundleDispatcher VARIANT_14 = new BundleDispatcher(14);
    public static final BundleDispatcher VARIANT_16 = new BundleDispatcher(16);
    public static final BundleDispatcher VARIANT_17 = new BundleDispatcher(17);
    public static final BundleDispatcher VARIANT_18 = new BundleDispatcher(18);
    /**
     * Read by onCompleted, fromBundle, apply and parse; the value never changes after the
     * constructor sets it.
     */
    public final int kind;

    @Override
    public final void onCompleted(boolean enabled) {
        // Kind 11 ignores the result, 12 starts the event-filter manager, and every other kind
        // starts the event-config manager. A false argument does nothing, and a class the crash
        // shield already flags is skipped.
        switch (this.kind) {
            case 11: {
                return;
            }
            case 12:
                if (enabled) {
                    EventFilterManager manager = EventFilterManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(EventFilterManager.class)) {
                        try {
                            // The flag is set before initialize() runs, so it stays true even if
                            // initialization throws and the error is handed to the crash shield.
                            EventFilterManager.enabled = true;
                            manager.initialize();
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, EventFilterManager.class);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    EventConfigManager manager = EventConfigManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(EventConfigManager.class)) {
                        try {
                            manager.initialize();
                            // The flag is checked only after initialize() returns, so the manager
                            // turns on only when its entries list is non-empty at that point. An
                            // exception from initialize() leaves the flag untouched.
                            if (!EventConfigManager.entries.isEmpty()) {
                                EventConfigManager.enabled = true;
                            }
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, EventConfigManager.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void release() {
        // Nothing to release.
    }

    @Override
    public final Object fromBundle(Bundle bundle) {
        int index = 0;
        // Keys are Integer.toString(n, 36), which gives "0" to "4" for n of 0 to 4. Kinds other
        // than 0 to 3, including every constant from 6 up, decode a CueGroup.
        switch (this.kind) {
            case 0: {
                // Missing color ints fall back to -1 and a missing HDR array stays null; the
                // builder receives these values as they are.
                int colorSpace = bundle.getInt(Integer.toString(0, 36), -1);
                int colorRange = bundle.getInt(Integer.toString(1, 36), -1);
                int colorTransfer = bundle.getInt(Integer.toString(2, 36), -1);
                byte[] hdrStaticInfo = bundle.getByteArray(Integer.toString(3, 36));
                return new ColorInfo.Builder().setColorSpace(colorSpace).setColorRange(colorRange).setColorTransfer(colorTransfer).setHdrStaticInfo(hdrStaticInfo).build();
            }
            case 1: {
                // A missing id reads as the empty string, and each missing nested bundle falls
                // back to the matching UNSET or EMPTY constant rather than null.
                String mediaId = bundle.getString(Integer.toString(0, 36), "");
                Objects.requireNonNull(mediaId);
                Bundle liveConfigurationBundle = bundle.getBundle(Integer.toString(1, 36));
                MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle == null ? MediaItem.LiveConfiguration.UNSET
                        : MediaItem.LiveConfiguration.fromBundle(liveConfigurationBundle);
                Bundle mediaMetadataBundle = bundle.getBundle(Integer.toString(2, 36));
                MediaMetadata mediaMetadata = mediaMetadataBundle == null ? MediaMetadata.EMPTY
                        : MediaMetadata.fromBundle(mediaMetadataBundle);
                Bundle clippingBundle = bundle.getBundle(Integer.toString(3, 36));
                MediaItem.ClippingProperties clippingProperties = clippingBundle == null ? MediaItem.ClippingProperties.UNSET
                        : MediaItem.ClippingConfiguration.fromBundle(clippingBundle);
                Bundle requestMetadataBundle = bundle.getBundle(Integer.toString(4, 36));
                MediaItem.RequestMetadata requestMetadata;
                if (requestMetadataBundle == null) {
                    requestMetadata = MediaItem.RequestMetadata.EMPTY;
                } else {
                    requestMetadata = MediaItem.RequestMetadata.fromBundle(requestMetadataBundle);
                }
                return new MediaItem.Builder().setMediaId(mediaId).setClippingConfiguration(clippingProperties).setLiveConfiguration(liveConfiguration).setMediaMetadata(mediaMetadata).setRequestMetadata(requestMetadata).build();
            }
            case 2: {
                // Windows and periods arrive as binders; BundleListRetriever fetches each Bundle
                // list, and each Bundle is then decoded by the matching fromBundle.
                ImmutableList windows = BundleCollectionUtil.fromBundleList(Timeline.Window::fromBundle, BundleListRetriever.getList(bundle.getBinder(Integer.toString(0, 36))));
                ImmutableList periods = BundleCollectionUtil.fromBundleList(Timeline.Period::fromBundle, BundleListRetriever.getList(bundle.getBinder(Integer.toString(1, 36))));
                int[] shuffledWindowIndices = bundle.getIntArray(Integer.toString(2, 36));
                if (shuffledWindowIndices == null) {
                    // Without stored indices the windows keep their natural order.
                    int size = windows.size();
                    // Example: three windows and no stored array give [0, 1, 2], so the shuffled
                    // order equals the window order.
                    shuffledWindowIndices = new int[size];
                    for (; index < size; index++) {
                        shuffledWindowIndices[index] = index;
                    }
                }
                return new Timeline.RemotableTimeline(windows, periods, shuffledWindowIndices);
            }
            case 3: {
                return TrackSelectionParameters.fromBundle(bundle);
            }
            default: {
                // A missing cue list yields an empty CueGroup, and the presentation time is always
                // 0.
                ArrayList captionBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList captions = captionBundles == null ? ImmutableList.of()
                        : BundleCollectionUtil.fromBundleList(Cue::fromBundle, captionBundles);
                return new CueGroup(captions, 0L);
            }
        }
    }

    public BundleDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(Provider<Object> provider) {
        // No-op handler.
    }

    @Override
    public final Object apply(Object input) {
        // The cast of input depends on kind: 14 needs a SQLiteDatabase, 15 a Throwable and any
        // other kind a Cursor. A mismatched type throws ClassCastException.
        switch (this.kind) {
            case 14: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                // The join on e.context_id = t._id with DISTINCT returns each transport context at
                // most once, and only if at least one event row points to it. The query has no
                // bind arguments.
                return (List) EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), SharedDispatcher.TRANSPORT_CONTEXTS_READER);
            }
            case 15: {
                Throwable cause = (Throwable) input;
                // This branch never returns: it always throws, with the given Throwable as the
                // cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            default:
                // Returns the boxed result of moveToNext(), true while another row exists, so
                // repeated calls step through the cursor.
                return ((Cursor) input).moveToNext();
        }
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Kind 19 reads a nested report entry; every other kind reads a plain entry.
        switch (this.kind) {
            case 19:
                return ReportJsonParser.parseNestedEntry(reader);
            default:
                return ReportJsonParser.parseEntry(reader);
        }
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Accepts no frame.
        return false;
    }

    /**
     * Ignores kind: every instance signals removed DRM keys on the dispatcher passed in.
     */
    @Override
    public final void accept(Object target) {
        ((DrmSessionEventListener.EventDispatcher) target).drmKeysRemoved();
    }

    @Override
    public final String extract(Object target) {
        Context context = (Context) target;
        // The checks run in a fixed order and the first match wins, so a device reporting both
        // television and watch features is reported as "tv". No match yields the empty string.
        int sdkInt = Build.VERSION.SDK_INT;
        String deviceType;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            deviceType = "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            deviceType = "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            deviceType = "auto";
        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            deviceType = "embedded";
        } else {
            deviceType = "";
        }

        return deviceType;
    }
}
