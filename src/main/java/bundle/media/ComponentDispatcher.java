/*
 * Gathers many callback interfaces into one class. An int kind, set in the constructor, selects
 * the branch that fromBundle, onCompleted, invoke(listener) and parse run. fromBundle rebuilds
 * media3 playback objects from Bundles keyed by base-36 index strings. onCompleted reacts to a
 * feature check by turning crash reporting, signal collection, integrity monitoring, event
 * parameters or codeless tracking on or off, each inside crash-shield guards. The other methods
 * ignore kind: apply joins cursor blobs, getScore ranks codecs, accept reports loaded DRM keys and
 * extract returns the installer name. Constants named by kind give callers shared instances.
 */
package bundle.media;

import analytics.PlaybackAnalyticsListener;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import mediacodec.MediaCodecUtil;

import background.BackgroundTasks;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.common.collect.ImmutableList;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import crash.CrashHandler;

import dispatch.SharedDispatcher;

import eventconfig.EventParameterManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BundleCollectionUtil;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.ListenerSet;

import monitoring.IntegrityMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import persistence.EventStore;

import reportjson.ReportJsonParser;

import reports.ReportFilters;

import sdk.InstrumentUploadCallback;

import signals.SignalCollector;

import tracking.TrackingState;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Any kind a method does not name runs that method's default branch. For example, every constant
 * from 6 up decodes DefaultTrackSelector parameters in fromBundle.
 */
public final class ComponentDispatcher implements Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer<Object>, MediaCodecUtil.ScoreProvider, FeatureManager.Callback, EventStore.Function, LibraryVersionComponent.VersionExtractor<Object>, ReportJsonParser.ObjectParser {
    public static final ComponentDispatcher VARIANT_1 = new ComponentDispatcher(1);
    public static final ComponentDispatcher VARIANT_2 = new ComponentDispatcher(2);
    public static final ComponentDispatcher VARIANT_3 = new ComponentDispatcher(3);
    public static final ComponentDispatcher VARIANT_4 = new ComponentDispatcher(4);
    public static final ComponentDispatcher VARIANT_6 = new ComponentDispatcher(6);
    public static final ComponentDispatcher VARIANT_7 = new ComponentDispatcher(7);
    public static final ComponentDispatcher VARIANT_8 = new ComponentDispatcher(8);
    public static final ComponentDispatcher VARIANT_10 = new ComponentDispatcher(10);
    public static final ComponentDispatcher VARIANT_12 = new ComponentDispatcher(12);
    public static final ComponentDispatcher VARIANT_13 = new ComponentDispatcher(13);
    public static final ComponentDispatcher VARIANT_14 = new ComponentDispatcher(14);
    public static final ComponentDispatcher VARIANT_15 = new ComponentDispatcher(15);
    public static final ComponentDispatcher VARIANT_16 = new ComponentDispatcher(16);
    public static final ComponentDispatcher VARIANT_17 = new ComponentDispatcher(17);
    public static final ComponentDispatcher VARIANT_18 = new ComponentDispatcher(18);
    public static final ComponentDispatcher VARIANT_19 = new ComponentDispatcher(19);
    public static final ComponentDispatcher VARIANT_20 = new ComponentDispatcher(20);
    public static final ComponentDispatcher VARIANT_21 = new ComponentDispatcher(21);
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object fromBundle(Bundle bundle) {
        // Kinds 0 to 5 rebuild a DeviceInfo, ClippingProperties, PercentageRating, PositionInfo,
        // Period and Tracks; missing keys take the defaults passed to each getter.
        switch (this.kind) {
            case 0: {
                int playbackType = bundle.getInt(Integer.toString(0, 36), 0);
                int minVolume = bundle.getInt(Integer.toString(1, 36), 0);
                int maxVolume = bundle.getInt(Integer.toString(2, 36), 0);
                return new DeviceInfo(playbackType, minVolume, maxVolume);
            }
            case 1: {
                MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
                long startPositionMs = bundle.getLong(Integer.toString(0, 36), 0L);
                // checkArgument throws IllegalArgumentException on a negative start, so a bundle
                // with start -5 is rejected before the builder sees it.
                Assertions.checkArgument(startPositionMs >= 0L);
                builder.setStartPositionMs(startPositionMs);
                // The end defaults to Long.MIN_VALUE when absent. After the check only that value
                // or a non-negative end passes, so an end of -1 throws.
                long endPositionMs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                // Long.MIN_VALUE marks an unset end position.
                Assertions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.setEndPositionMs(endPositionMs);
                builder.setRelativeToLiveWindow(bundle.getBoolean(Integer.toString(2, 36), false));
                builder.setRelativeToDefaultPosition(bundle.getBoolean(Integer.toString(3, 36), false));
                builder.setStartsAtKeyFrame(bundle.getBoolean(Integer.toString(4, 36), false));
                return builder.buildClippingProperties();
            }
            case 2: {
                // The int under key "0" must equal 1. A missing key reads -1 and fails the check
                // with IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float percent = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                // A stored -1, or a missing value, which also reads -1, gives an unrated
                // PercentageRating; any other float is passed on as the percentage.
                return percent == -1.0F ? new PercentageRating() : new PercentageRating(percent);
            }
            case 3: {
                int mediaItemIndex = bundle.getInt(Integer.toString(0, 36), -1);
                Bundle mediaItemBundle = bundle.getBundle(Integer.toString(1, 36));
                // An absent item bundle leaves mediaItem null. The window and period uid arguments
                // are always null, so a decoded PositionInfo carries no uids.
                MediaItem mediaItem = mediaItemBundle == null ? null
                        : MediaItem.fromBundle(mediaItemBundle);
                int periodIndex = bundle.getInt(Integer.toString(2, 36), -1);
                // Missing positions fall back to -9223372036854775807, one above Long.MIN_VALUE,
                // and missing indices to -1.
                long positionMs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                long contentPositionMs = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
                int adGroupIndex = bundle.getInt(Integer.toString(5, 36), -1);
                int adIndexInAdGroup = bundle.getInt(Integer.toString(6, 36), -1);
                return new Player.PositionInfo(null, mediaItemIndex, mediaItem, null, periodIndex, positionMs, contentPositionMs, adGroupIndex, adIndexInAdGroup);
            }
            case 4: {
                int windowIndex = bundle.getInt(Integer.toString(0, 36), 0);
                long durationUs = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Integer.toString(2, 36), 0L);
                // getBoolean without a default gives false when the key is absent.
                boolean isPlaceholder = bundle.getBoolean(Integer.toString(3, 36));
                Bundle adPlaybackStateBundle = bundle.getBundle(Integer.toString(4, 36));
                AdPlaybackState adPlaybackState = adPlaybackStateBundle != null
                        ? AdPlaybackState.fromBundle(adPlaybackStateBundle)
                        : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The period id and uid are set to null, and an absent ad state becomes
                // AdPlaybackState.NONE.
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
            }
            case 5: {
                ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing group list yields Tracks with no groups.
                ImmutableList groups = groupBundles == null ? ImmutableList.of()
                        : BundleCollectionUtil.fromBundleList(Tracks.Group::fromBundle, groupBundles);
                return new Tracks(groups);
            }
            default: {
                // Reached by every kind outside 0 to 5, which includes each constant from 6
                // upward.
                return DefaultTrackSelector.Parameters.fromBundle(bundle);
            }
        }
    }

    @Override
    public final int getScore(Object info) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) info;
        String name = codecInfo.name;
        // Names starting with "OMX.google" or "c2.android" score 1, the raw MTK audio decoder
        // scores -1 below SDK 26, and everything else scores 0. For example,
        // "c2.android.mp3.decoder" gives 1 on any SDK, while "OMX.MTK.AUDIO.DECODER.RAW" gives -1
        // on SDK 25 and 0 on SDK 26.
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Kinds 14 to 18 each handle one feature, and every other kind, such as 19, installs crash
        // handling. Only kind 18 does anything when the check reports false.
        switch (this.kind) {
            case 14: {
                if (enabled && FacebookSdk.isInitialized()) {
                    // VARIANT_19 has kind 19, so when the crash-report check succeeds it comes
                    // back to this method's default branch. Nothing is registered until the SDK is
                    // initialized.
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, VARIANT_19);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, SharedDispatcher.ERROR_REPORT_CALLBACK);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, CallbackDispatcher.ANR_REPORT_CALLBACK);
                }
                return;
            }
            case 15:
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(SignalCollector.class)) {
                        try {
                            try {
                                // An Exception from execute() is swallowed by the inner catch.
                                // Only an Error or other non-Exception Throwable reaches the outer
                                // catch and is reported under SignalCollector.
                                FacebookSdk.getExecutor().execute(BackgroundTasks.UPDATE_TASK);
                            } catch (Exception e) {
                                // A failure to schedule the task is ignored.
                            }
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, SignalCollector.class);
                        }
                    }
                }
                return;
            case 16:
                if (enabled) {
                    IntegrityMonitor monitor = IntegrityMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(IntegrityMonitor.class)) {
                        try {
                            // enableAutoLogging sets InAppPurchaseManager's flag before it starts tracking; initialize then finds tracking started.
                            InAppPurchaseManager.enableAutoLogging();
                            IntegrityMonitor.initialize();
                        } catch (Throwable e) {
                            // A failure in either call is reported under IntegrityMonitor, and
                            // initialize() is skipped if enableAutoLogging() throws.
                            CrashShieldHandler.handleThrowable(e, IntegrityMonitor.class);
                        }
                    }
                }
                return;
            case 17:
                if (enabled) {
                    EventParameterManager manager = EventParameterManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(EventParameterManager.class)) {
                        try {
                            manager.initialize();
                            HashSet<String> eventNames = EventParameterManager.eventNames;
                            // The manager stays disabled only when both the name set and the
                            // parameter map are null or empty. Either one holding an entry, for
                            // example a single parameter key with no names, turns it on. The early
                            // return leaves the whole method.
                            if (eventNames == null || eventNames.isEmpty()) {
                                HashMap eventParameters = EventParameterManager.eventParameters;
                                if (eventParameters == null || eventParameters.isEmpty()) {
                                    EventParameterManager.enabled = false;
                                    return;
                                }
                            }
                            EventParameterManager.enabled = true;
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, EventParameterManager.class);
                        }
                    }
                }
                return;
            case 18: {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(TrackingState.class)) {
                        try {
                            // Enabling and disabling both pass through the same crash-shield check
                            // on TrackingState, so a flagged class blocks either direction.
                            CodelessManager.enable();
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, TrackingState.class);
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(TrackingState.class)) {
                        try {
                            CodelessManager.disable();
                        } catch (Throwable e) {
                            CrashShieldHandler.handleThrowable(e, TrackingState.class);
                        }
                    }
                }
                return;
            }
            default:
                if (enabled) {
                    CrashHandler.Companion companion = CrashHandler.Companion;
                    // Holding the companion's lock makes the null check of CrashHandler.instance
                    // and its assignment one step for callers of this branch. A second call logs
                    // "Already enabled!" instead of wrapping the handler again.
                    synchronized (companion) {
                        // Pending work is processed only once the SDK is initialized, and on every
                        // call this happens before the handler check.
                        if (FacebookSdk.isInitialized()) {
                            companion.processPending();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // The new handler is built around the previous default handler and
                            // stored in CrashHandler.instance in the same expression.
                            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler));
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        if (FacebookSdk.isInitialized() && !Utility.isDataProcessingRestricted()) {
                            File reportDir = InstrumentUtility.getInstrumentReportDir();
                            File[] files;
                            // A missing report directory and a failed listing both become an empty
                            // array, so the loop below runs zero times.
                            if (reportDir == null || (files = reportDir.listFiles(ReportFilters.REPORT_FILTER)) == null) {
                                files = new File[0];
                            }
                            ArrayList<GraphRequest> requests = new ArrayList<>();
                            int length = files.length;
                            int index = 0;
                            while (index < length) {
                                File file = files[index];
                                index++;
                                // Only reports whose loaded data is valid become requests; invalid
                                // files produce no request.
                                InstrumentData data = InstrumentData.Builder.load(file);
                                if (data.isValid()) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("crash_shield", data.toString());
                                        GraphRequest.Companion factory = GraphRequest.Companion;
                                        Object[] formatArgs = new Object[1];
                                        formatArgs[0] = FacebookSdk.getApplicationId();
                                        // With an application id of "123" the path becomes
                                        // "123/instruments". The body is a JSON object with one
                                        // crash_shield string holding the report's text.
                                        String path = String.format("%s/instruments", Arrays.copyOf(formatArgs, 1));
                                        requests.add(factory.newPostRequest(null, path, object, new InstrumentUploadCallback(data, 1)));
                                    } catch (JSONException e) {
                                        // A report that cannot be serialized is skipped.
                                    }
                                }
                            }
                            // All requests go out as one asynchronous batch, and none is sent when
                            // no file produced a request.
                            if (!requests.isEmpty()) {
                                GraphRequestBatch batch = new GraphRequestBatch(requests);
                                GraphRequest.executeBatchAsync(batch);
                            }
                        }
                        // Runs whenever the CrashShield feature is on, even if the upload step was
                        // skipped because the SDK was not initialized or data processing is
                        // restricted.
                        CrashShieldHandler.enable();
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
                }
                return;
        }
    }

    @Override
    public final Object apply(Object input) {
        // Reads column 0 from the cursor's current position to its end, in two passes so the
        // result is allocated once at its final size. Example: blobs of 3 and 2 bytes give a
        // 5-byte array with the second blob at offset 3, and an empty cursor gives a zero-length
        // array.
        Cursor cursor = (Cursor) input;
        ArrayList list = new ArrayList<>();
        int totalLength = 0;

        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            list.add(blob);
            totalLength += blob.length;
        }

        // Concatenates all blobs in cursor order.
        byte[] result = new byte[totalLength];
        int offset = 0;

        for (int i = 0; i < list.size(); i++) {
            byte[] chunk = (byte[]) list.get(i);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }

        return result;
    }

    /**
     * Ignores kind: every instance signals loaded DRM keys on the dispatcher passed in.
     */
    @Override
    public final void accept(Object target) {
        ((DrmSessionEventListener.EventDispatcher) target).drmKeysLoaded();
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // Kind 22 reads a nested report entry; every other kind, including all constants, reads a
        // plain entry.
        switch (this.kind) {
            case 22:
                return ReportJsonParser.parseNestedEntry(reader);
            default:
                return ReportJsonParser.parseEntry(reader);
        }
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        PlaybackAnalyticsListener analyticsListener = (PlaybackAnalyticsListener) listener;
    }

    /**
     * A null installer name yields an empty string. Otherwise spaces and slashes in the name become
     * underscores before it is returned.
     */
    @Override
    public final String extract(Object target) {
        Context context = (Context) target;
        // The installer is looked up for this app's own package name.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    /**
     * Kind 6 gets onRenderedFirstFrame; every other kind stood for onSeekProcessed.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 6:
                ((Player.Listener) listener).onRenderedFirstFrame();
                return;
            default:
                // onSeekProcessed: media3 1.8.0 no longer has this event, so only the cast is left.
                Player.Listener seekListener = (Player.Listener) listener;
                return;
        }
    }
}
