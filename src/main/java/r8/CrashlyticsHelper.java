/*
 * Gathers many small, unrelated helpers behind one class. The instance side implements a config
 * lookup that always answers null, a supplier that reads a flag value, an HTTP logger that
 * forwards to Timber, a box-alignment scope and Crashlytics-tagged logging; none of these use
 * instance fields. The static side covers accessors for a flat int table with five ints per group,
 * float-in-long packing, set builders, Okio sink and source adapters, coroutine and channel
 * helpers, Compose focus-tree walks, a span converter for accessibility text, precondition checks
 * and view-tag lifecycle lookup. Most static methods stand alone, though a few call each other,
 * such as the search helpers, the index checks that build their messages with outOfBoundsMessage,
 * and the packing methods that build on packFloatBits.
 */
package r8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TtsSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.focus.FocusModifier;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.TtsAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavigatorProvider;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.accompanist.navigation.animation.AnimatedComposeNavigator;
import com.google.android.gms.internal.measurement.LongFlagAccessor;
import com.google.common.base.Strings;
import com.wesport.kh.R;

import coroutines.ProducerCoroutine;
import coroutines.StackFrameContinuation;

import firebase.CrashlyticsLog;
import firebase.FirebaseComponents;

import flags.ConfigLookup;
import flags.ValueSupplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import navigation.AnimatedNavTransitions;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.internal.ThreadContextKt;


import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;
import okio.internal.SocketAsyncTimeout;

import text.ColorForegroundStyle;
import text.ForegroundStyle;
import text.JavaLocaleList;
import text.PackedTextUnit;
import text.SpanStyleFields;
import text.SpannableExtensions;
import text.StyledText;

import streams.InputStreamSource;
import streams.OutputStreamSink;

import timber.log.Timber;

import geometry.PackedScaleFactor;
import geometry.PackedSize;

import colors.PackedColor;

public class CrashlyticsHelper implements ConfigLookup, ValueSupplier, HttpLoggingInterceptor.Logger, layout.BoxAlignScope {

    public static boolean isInitialized = false;
    public static boolean isCrashReportingEnabled = false;

    /**
     * Six distinct instances are created when the class loads. The class has no instance fields,
     * so each one behaves the same as the others.
     */
    public static final CrashlyticsHelper INSTANCE = new CrashlyticsHelper();
    public static final CrashlyticsHelper SHARED_INSTANCE = new CrashlyticsHelper();
    public static final CrashlyticsHelper FALLBACK_INSTANCE = new CrashlyticsHelper();
    public static final CrashlyticsHelper LOG_INSTANCE = new CrashlyticsHelper();
    public static final CrashlyticsHelper DEFAULT_INSTANCE = new CrashlyticsHelper();
    public static final CrashlyticsHelper EMPTY_INSTANCE = new CrashlyticsHelper();

    @Override
    public String lookup(@NonNull String path, @NonNull String service) {
        // Returns null for every path and service, so callers always see the lookup as finding
        // nothing.
        return null;
    }

    @Override
    public Object get() {
        // The long flag value is narrowed to int, which keeps only its low 32 bits, and the result
        // is boxed as an Integer.
        return (int) LongFlagAccessor.INSTANCE.flags().value();
    }

    @Override
    public ui.UiModifier align(ui.UiModifier modifier, Alignment alignment) {

        // The "<this>" name marks the modifier as the receiver in the null-check message.
        Intrinsics.checkNotNullParameter(modifier, "<this>");

        // Adds a BoxChildData holding the alignment at the end of the modifier chain, after any
        // links already present. The false argument is passed on unchanged.
        return modifier.then(new layout.BoxChildData(alignment, false));
    }

    /**
     * Returns true when the integrity model predicts anything other than "none" for json. If the
     * crash shield already flags this object, the method returns false at once, and a throwable
     * caught by the outer handler also gives false.
     */
    public boolean runIntegrityCheck(@NonNull String json) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String result = null;
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // The model gets one row of 30 dense features, all set to zero, so only the
                    // json text varies from call to call.
                    float[] embs = new float[30];
                    for (int i = 0; i < 30; i++) {
                        embs[i] = 0.0F;
                    }
                    String[] pred = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][] {embs}, new String[] {json});
                    // A null prediction array and a null first entry are both treated as "none".
                    result = pred != null ? pred[0] : "none";
                    if (result == null) {
                        result = "none";
                    }
                } catch (Throwable e) {
                    CrashShieldHandler.handleThrowable(e, this);
                }
            }
            return !Intrinsics.areEqual("none", result);
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return false;
        }
    }

    // Each group in the int[] table occupies five consecutive ints.
    public static final int getSpanEnd(@NonNull int[] data, int index) {
        return data[(index * 5) + 4];
    }

    /**
     * Reads slot 3 of the group. For example, index 2 reads data[13].
     */
    public static final int getSpanStart(@NonNull int[] data, int index) {
        return data[(index * 5) + 3];
    }

    /**
     * Reads slot 2 of the group. For example, index 2 reads data[12].
     */
    public static final int getNodeParam(@NonNull int[] data, int index) {
        return data[(index * 5) + 2];
    }

    /**
     * Slot 1 packs a 26-bit value in its low bits and flag bits above it. 67108864 is 1 << 26, so
     * this tests bit 26.
     */
    public static final boolean hasFlagBit26(@NonNull int[] data, int index) {
        return (data[(index * 5) + 1] & 67108864) != 0;
    }

    /**
     * 1073741824 is 1 << 30.
     */
    public static final boolean hasFlagBit30(@NonNull int[] data, int index) {
        return (data[(index * 5) + 1] & 1073741824) != 0;
    }

    /**
     * 268435456 is 1 << 28.
     */
    public static final boolean hasFlagBit28(@NonNull int[] data, int index) {
        return (data[(index * 5) + 1] & 268435456) != 0;
    }

    /**
     * 536870912 is 1 << 29.
     */
    public static final boolean hasFlagBit29(@NonNull int[] data, int index) {
        return (data[(index * 5) + 1] & 536870912) != 0;
    }

    public static final int getNodeEnd(@NonNull int[] data, int index) {
        // Shifting slot 1 right by 28 keeps bits 28 and up. The shift is signed, so a set bit 31
        // makes the value negative, and normalizeStyle then gives 3. For example, with bits 28 and
        // 29 set the shift gives 3, which normalizes to 2, so the result is slot 4 plus 2.
        return data[(index * 5) + 4] + normalizeStyle(data[(index * 5) + 1] >> 28);
    }

    public static final int getNodeFlags(@NonNull int[] data, int index) {
        // 67108863 is (1 << 26) - 1, so only the low 26 bits come back and the flag bits above
        // them are dropped.
        return data[(index * 5) + 1] & 67108863;
    }

    public static final int normalizeStyle(int style) {
        // For inputs 0 to 6 the result is the number of set bits, so 5 (binary 101) gives 2. Every
        // other input, including 7 and negative values, gives 3.
        switch (style) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 1;
            case 3: return 2;
            case 4: return 1;
            case 5: return 2;
            case 6: return 2;
            default: return 3;
        }
    }

    public static final void setSpanEnd(@NonNull int[] arr, int index, int value) {
        // Unlike setSpanStart, this setter does no range check, so any int is stored.
        arr[(index * 5) + 4] = value;
    }

    public static final void setSpanStart(@NonNull int[] arr, int index, int value) {
        // A negative start throws IllegalArgumentException before anything is written.
        if (!(value >= 0)) throw new IllegalArgumentException("Failed requirement.");
        arr[(index * 5) + 3] = value;
    }

    public static final void setNodeParam(@NonNull int[] data, int index, int value) {
        data[(index * 5) + 2] = value;
    }

    public static final void setNodeFlags(@NonNull int[] data, int index, int value) {
        // Accepts only values from 0 to 67108862.
        if (!(value >= 0 && value < 67108863)) throw new IllegalArgumentException("Failed requirement.");
        int flagsSlot = (index * 5) + 1;
        // -67108864 masks bits 26 to 31, so the existing flag bits are kept and only the low 26
        // bits are replaced. For example, a slot holding 0x10000005 with value 7 becomes
        // 0x10000007.
        data[flagsSlot] = value | (data[flagsSlot] & (-67108864));
    }

    @NonNull
    public static final Set singletonSet(@Nullable Object element) {
        // Collections.singleton returns an immutable set and accepts a null element.
        Set singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(element)");
        return singleton;
    }

    @NonNull
    public static final Set setOfArray(@NonNull Object... elements) {
        // No elements give the shared EmptySet and one element gives an immutable singleton. Two
        // or more give a LinkedHashSet that keeps first-seen order and drops duplicates, so ("a",
        // "b", "a") yields [a, b].
        Set set;
        if (elements.length > 0) {
            int length = elements.length;
            if (length != 0) {
                if (length != 1) {
                    // mapCapacity sizes the table from the element count so that all elements fit
                    // without a resize.
                    set = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
                    ArraysKt.toCollection(elements, set);
                } else {
                    set = singletonSet(elements[0]);
                }
            } else {
                set = EmptySet.INSTANCE;
            }
        } else {
            set = EmptySet.INSTANCE;
        }
        return set;
    }

    @NonNull
    public static final HashSet hashSetOfArray(@NonNull Object... elements) {
        // Always returns a new mutable HashSet, even when no elements are given. Duplicates
        // collapse and order is not kept.
        HashSet set = new HashSet(MapsKt.mapCapacity(elements.length));
        ArraysKt.toCollection(elements, set);
        return set;
    }

    public static final long packInt(int value) {
        // The high word is fixed at 1 and the low word holds the float bits of value. For example,
        // packInt(2) gives 0x1_40000000.
        return packFloatBits(4294967296L, value);
    }

    public static final long packDouble(double value) {
        // Works like packInt, but the double is first narrowed to float, which can lose precision.
        return packFloatBits(4294967296L, (float) value);
    }

    /**
     * Width is multiplied by the float in the high 32 bits of scaleFactor and height by the float
     * in the low 32 bits. For example, a 10x20 size with factors 2 and 0.5 gives 20x10. An
     * unspecified factor throws IllegalStateException.
     */
    public static final long scaleSize(long size, long scaleFactor) {
        float width = PackedSize.width(size);
        if (scaleFactor == PackedScaleFactor.UNSPECIFIED) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        float scaledWidth = Float.intBitsToFloat((int) (scaleFactor >> 32)) * width;
        float height = PackedSize.height(size);
        if (scaleFactor == PackedScaleFactor.UNSPECIFIED) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        return SizeKt.Size(scaledWidth, Float.intBitsToFloat((int) (scaleFactor & 4294967295L)) * height);
    }

    public static final float ratioHeight(long srcSize, long dstSize) {
        // A zero source height gives infinity or NaN under float rules, not an exception. The same
        // holds for ratioWidth.
        return PackedSize.height(dstSize) / PackedSize.height(srcSize);
    }

    public static final float ratioWidth(long srcSize, long dstSize) {
        return PackedSize.width(dstSize) / PackedSize.width(srcSize);
    }

    /**
     * The float bits are masked to 32 bits so that a negative float's sign extension cannot fill
     * the high word. They are then OR-ed into value, so any bits already in value's low word are
     * merged, not replaced.
     */
    public static final long packFloatBits(long value, float low) {
        long floatToIntBits = Float.floatToIntBits(low);
        return value | (floatToIntBits & 4294967295L);
    }

    /**
     * True only for an AssertionError that has a cause and whose message contains "getsockname
     * failed", matched case-sensitively.
     */
    public static final boolean isSocketNameError(@NonNull AssertionError assertionError) {
        if (assertionError.getCause() == null) {
            return false;
        }
        String message = assertionError.getMessage();
        return message != null && StringsKt.contains(message, "getsockname failed", false);
    }

    public static void setViewTreeLifecycleOwner(@NonNull View view, @Nullable LifecycleOwner owner) {
        // Stores the owner under a view tag that getViewTreeLifecycleOwner reads back. Passing
        // null clears the tag.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static void addAnimatedDestination(@NonNull NavGraphBuilder navGraphBuilder, @NonNull String route, @Nullable Function1 enterTransition, @Nullable Function1 exitTransition, @NonNull Function4 content, int style) {
        // style is a bit mask. Bits 8 and 16 drop the given enter and exit transitions, and bits
        // 32 and 64 reuse them as the pop-enter and pop-exit transitions. For example, style 102
        // (2, 4, 32 and 64) keeps both transitions and registers them for popping too.
        List emptyList = (style & 2) != 0 ? EmptyList.INSTANCE : null;
        List emptyList2 = (style & 4) != 0 ? EmptyList.INSTANCE : null;
        if ((style & 8) != 0) {
            enterTransition = null;
        }
        if ((style & 16) != 0) {
            exitTransition = null;
        }
        Function1 popEnterTransition = (style & 32) != 0 ? enterTransition : null;
        Function1 popExitTransition = (style & 64) != 0 ? exitTransition : null;
        Intrinsics.checkNotNullParameter(navGraphBuilder, "<this>");
        // The argument and deep-link lists come only from bits 2 and 4 of style, so those bits
        // must be set for these checks to pass.
        Intrinsics.checkNotNullParameter(emptyList, "arguments");
        Intrinsics.checkNotNullParameter(emptyList2, "deepLinks");
        NavigatorProvider provider = navGraphBuilder.getProvider();
        Objects.requireNonNull(provider);
        // The destination is bound to the AnimatedComposeNavigator that is already registered with
        // the builder's provider.
        AnimatedComposeNavigator navigator = provider.getNavigator(AnimatedComposeNavigator.class);
        NavDestination destination = new AnimatedComposeNavigator.Destination(navigator, content);
        destination.setRoute(route);
        // Transitions go into static maps keyed by route, so a later destination with the same
        // route replaces these entries. A null transition leaves any existing entry in place.
        if (enterTransition != null) {
            AnimatedNavTransitions.enterTransitions.put(route, enterTransition);
        }
        if (exitTransition != null) {
            AnimatedNavTransitions.exitTransitions.put(route, exitTransition);
        }
        if (popEnterTransition != null) {
            AnimatedNavTransitions.popEnterTransitions.put(route, popEnterTransition);
        }
        if (popExitTransition != null) {
            AnimatedNavTransitions.popExitTransitions.put(route, popExitTransition);
        }
        // The destination is added only after its transitions have been stored.
        navGraphBuilder.addDestination(destination);
    }

    @Nullable
    public static final FocusModifier findActiveFocusedChild(@NonNull FocusModifier focusModifier) {
        // Ordinals 0 and 2 return this node itself. Ordinals 1 and 4 follow focusedChild down the
        // tree, and ordinals 3 and 5 return null.
        switch (focusModifier.focusState.ordinal()) {
            case 0:
            case 2:
                return focusModifier;
            case 1:
            case 4: {
                FocusModifier focusModifier2 = focusModifier.focusedChild;
                FocusModifier findActiveFocusedChild = focusModifier2 != null ? findActiveFocusedChild(focusModifier2) : null;
                if (findActiveFocusedChild == null) {
                    // This is thrown both when focusedChild is null and when the search below it
                    // returns null.
                    throw new IllegalStateException("no child".toString());
                }
                return findActiveFocusedChild;
            }
            case 3:
            case 5:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void applyFocusProperties(@NonNull FocusModifier rootModifier) {
        // Each node is refreshed before its children, so the whole subtree is updated depth-first
        // with parents first.
        rootModifier.refreshFocusProperties();
        MutableVector<FocusModifier> children = rootModifier.children;
        int size = children.getSize();
        if (size > 0) {
            int i = 0;
            // The backing array is read directly but only up to size, because the MutableVector's
            // array can be longer than its element count.
            Object[] focusModifierArr = children.content;
            do {
                applyFocusProperties((FocusModifier) focusModifierArr[i]);
                i++;
            } while (i < size);
        }
    }

    @Nullable
    public static final Object runInContext(@NonNull CoroutineContext context, @Nullable Object value, @Nullable Object countOrElement, @NonNull Function2 block, @NonNull Continuation continuation) {
        // Installs countOrElement into the context's thread-local state and keeps the previous
        // value. The finally block restores that value even when block throws.
        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
        try {
            // The caller's continuation is wrapped together with context before block receives it.
            return block.invoke(value, new StackFrameContinuation<>(continuation, context));
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldValue);
        }
    }

    @NonNull
    public static final SpannableString toAccessibilitySpannableString(@NonNull StyledText text, @NonNull Density density, @NonNull FontFamily.Resolver fontFamilyResolver) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
        // Each span-style range becomes Android spans over the same start and end. Text-to-speech
        // annotations are then added in a second pass over the annotations.
        SpannableString spannableString = new SpannableString(text.text);
        List<AnnotatedString.Range<SpanStyleFields>> spanStyles = text.spanStyles;
        int size = spanStyles.size();
        for (int i = 0; i < size; i++) {
            AnnotatedString.Range range = spanStyles.get(i);
            SpanStyleFields spanStyle = (SpanStyleFields) range.getItem();
            int start = range.getStart();
            int end = range.getEnd();
            long color = spanStyle.color();
            long fontSize = spanStyle.fontSize;
            FontWeight fontWeight = spanStyle.fontWeight;
            FontStyle fontStyle = spanStyle.fontStyle;
            TextGeometricTransform textGeometricTransform = spanStyle.textGeometricTransform;
            JavaLocaleList localeList = spanStyle.localeList;
            long background = spanStyle.background;
            TextDecoration textDecoration = spanStyle.textDecoration;
            ForegroundStyle foreground;
            // When the resolved color matches the span style's own color, its foreground object is
            // reused. Otherwise an unspecified color maps to ForegroundStyle.Unspecified.
            if (PackedColor.areEqual(color, spanStyle.color())) {
                foreground = spanStyle.foreground;
            } else {
                foreground = color != PackedColor.UNSPECIFIED ? new ColorForegroundStyle(color) : ForegroundStyle.Unspecified.INSTANCE;
            }
            SpannableExtensions.setColor(spannableString, foreground.color(), start, end);
            SpannableExtensions.setFontSize(spannableString, fontSize, density, start, end);
            // A StyleSpan is added only when a weight or a style is given. A missing weight
            // defaults to normal and a missing style to 0.
            if (fontWeight != null || fontStyle != null) {
                if (fontWeight == null) {
                    fontWeight = FontWeight.Companion.getNormal();
                }
                int fontStyleValue = fontStyle != null ? fontStyle.getValue() : 0;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
                // edges.
                spannableString.setSpan(new StyleSpan(fonts.TypefaceStyles.androidTypefaceStyle(fontWeight, fontStyleValue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (textDecoration != null) {
                int mask = textDecoration.getMask();
                // (1 | mask) == mask holds only when bit 1 is set in the mask. A mask of 3
                // therefore produces both an underline and a strikethrough.
                if ((1 | mask) == mask) {
                    spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                int mask2 = textDecoration.getMask();
                if ((2 | mask2) == mask2) {
                    spannableString.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (textGeometricTransform != null) {
                // Only scaleX from the geometric transform becomes a span.
                spannableString.setSpan(new ScaleXSpan(textGeometricTransform.getScaleX()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            SpannableExtensions.setLocaleList(spannableString, localeList, start, end);
            SpannableExtensions.setBackground(spannableString, background, start, end);
        }
        int length = text.length();
        List ttsAnnotations = text.annotations;
        // Keeps only TtsAnnotation ranges that intersect 0..length, which is the whole text.
        ArrayList inRange = new ArrayList(ttsAnnotations.size());
        int annotationCount = ttsAnnotations.size();
        for (int i = 0; i < annotationCount; i++) {
            Object item = ttsAnnotations.get(i);
            AnnotatedString.Range range = (AnnotatedString.Range) item;
            if (range.getItem() instanceof TtsAnnotation && AnnotatedStringKt.intersect(0, length, range.getStart(), range.getEnd())) {
                inRange.add(item);
            }
        }
        int inRangeCount = inRange.size();
        for (int i = 0; i < inRangeCount; i++) {
            AnnotatedString.Range range = (AnnotatedString.Range) inRange.get(i);
            TtsAnnotation ttsAnnotation = (TtsAnnotation) range.getItem();
            int start = range.getStart();
            int end = range.getEnd();
            Intrinsics.checkNotNullParameter(ttsAnnotation, "<this>");
            // Any text-to-speech annotation other than VerbatimTtsAnnotation throws
            // NoWhenBranchMatchedException.
            if (!(ttsAnnotation instanceof VerbatimTtsAnnotation)) {
                throw new NoWhenBranchMatchedException();
            }
            TtsSpan span = new TtsSpan.VerbatimBuilder(((VerbatimTtsAnnotation) ttsAnnotation).getVerbatim()).build();
            Intrinsics.checkNotNullExpressionValue(span, "builder.build()");
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @NonNull
    public static final Sink fileSink(@NonNull File file, boolean append) {
        try {
            // A plain Timeout is attached, so writes have no deadline of their own. append chooses
            // between appending to the file and truncating it.
            return new OutputStreamSink(new FileOutputStream(file, append), new Timeout());
        } catch (Throwable throwable) {
            // Anything thrown while opening the file, such as FileNotFoundException, is rethrown
            // unchanged, even though the method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @NonNull
    public static final Sink socketSink(@NonNull Socket socket) throws IOException {
        // The same timeout object is handed to the inner sink and also wraps it, so both layers
        // share one deadline.
        SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        return timeout.sink(new OutputStreamSink(outputStream, timeout));
    }

    @NonNull
    public static final Source socketSource(@NonNull Socket socket) throws IOException {
        // Uses the same layering as socketSink, with one timeout shared by the inner source and
        // the wrapper.
        SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        return timeout.source(new InputStreamSource(inputStream, timeout));
    }

    @NonNull
    public static final Source inputSource(@NonNull InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        // A plain Timeout is attached, so reads have no deadline of their own.
        return new InputStreamSource(inputStream, new Timeout());
    }

    @NonNull
    public static final BufferedSink toBufferedSink(@NonNull Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        // Each call creates a new buffer, and writes can stay in it until a flush or close.
        return Okio.buffer(sink);
    }

    @NonNull
    public static final BufferedSource toBufferedSource(@NonNull Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // Each call creates a new buffer, so two buffered sources over the same source can each
        // pull ahead bytes that the other then never sees.
        return Okio.buffer(source);
    }

    public static boolean equalsNullable(Object first, Object second) {
        // The same reference, including two nulls, counts as equal. Otherwise a null first
        // argument is unequal, and every other case is decided by first.equals.
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }

    /**
     * Returns the reference unchanged so the check can sit inside an expression. String.valueOf
     * makes a null message print as "null". checkNotNullMessage below behaves the same way.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static Object checkNotNullMessage(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static int checkIndex(int index, int size) {
        // An index equal to size is accepted, so valid values run from 0 to size inclusive.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Valid only when 0 <= start <= end <= size. The message names the first bad bound: start
        // outside 0..size, then end outside 0..size, otherwise end before start. For example, (5,
        // 3, 10) reports "end index (3) must not be less than start index (5)".
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                            ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start))
                            : outOfBoundsMessage(end, size, "end index")
                    : outOfBoundsMessage(start, size, "start index"));
        }
    }

    public static String outOfBoundsMessage(int index, int size, String desc) {
        // A negative index gives a "must not be negative" message. A non-negative index with a
        // negative size throws IllegalArgumentException instead of returning a message.
        if (index >= 0) {
            if (size >= 0) {
                return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
            }
            StringBuilder builder = new StringBuilder(26);
            builder.append("negative size: ");
            builder.append(size);
            throw new IllegalArgumentException(builder.toString());
        }
        return Strings.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
    }

    public static int checkElementIndex(int index, int size) {
        String message;
        // Valid only when 0 <= index < size, so unlike checkIndex an index equal to size is
        // rejected.
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else {
                if (size < 0) {
                    StringBuilder builder = new StringBuilder(26);
                    builder.append("negative size: ");
                    builder.append(size);
                    throw new IllegalArgumentException(builder.toString());
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Throws when remove is called twice with no call to next in between.
     */
    public static void checkRemoveCalled(boolean canRemove) {
        if (!canRemove) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static String interleave(String a, String b) {
        // a must be exactly as long as b or one character longer. Any other length difference
        // throws IllegalArgumentException.
        int len = a.length() - b.length();
        if (len < 0 || len > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(a.length() + b.length());
        // Characters alternate starting with a, so ("ace", "bd") gives "abcde".
        for (int i = 0; i < a.length(); i++) {
            sb.append(a.charAt(i));
            if (b.length() > i) {
                sb.append(b.charAt(i));
            }
        }
        return sb.toString();
    }

    public static byte[] longToBytes(long l) {
        // The byte order is the platform's native order, so the same long yields differently
        // ordered arrays on little-endian and big-endian hardware.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array();
    }

    // Rethrows any Throwable without declaring it; the return type only lets callers write "throw".
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        // Erasure makes the cast unchecked, so checked exceptions pass through without being
        // wrapped.
        throw (T) ex;
    }

    @NonNull
    public static final ReceiveChannel produce(
        @NonNull CoroutineScope scope,
        @NonNull CoroutineContext context,
        int capacity,
        @NonNull BufferOverflow bufferOverflow,
        @NonNull CoroutineStart coroutineStart,
        @Nullable Function1 onCompletion,
        @NonNull Function2 block) {
            // The channel gets no handler for undelivered elements.
            Channel channel = ChannelKt.Channel(capacity, bufferOverflow, null);
            // The scope's context is merged with context, and the coroutine itself is returned as
            // the receive channel.
            ProducerCoroutine coroutine = new ProducerCoroutine(CoroutineContextKt.newCoroutineContext(scope, context), channel);
            if (onCompletion != null) {
                // The completion handler is registered before the coroutine starts, so it is in
                // place before the block runs.
                coroutine.invokeOnCompletion(onCompletion);
            }
            // The coroutine serves both as the receiver and as the completion. coroutineStart
            // decides whether block runs at once or only later.
            coroutine.start(coroutineStart, coroutine, block);
            return coroutine;
    }

    /**
     * The array must be sorted in ascending order. Returns a matching index, or -(insertion point
     * + 1) when value is absent; with duplicates, any matching index may come back. For example,
     * searching 4 in {1, 3, 5} ends with low = 2 and returns -3.
     */
    public static final int binarySearchIndex(@NonNull int[] array, int value) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (value > midValue) {
                low = mid + 1;
            } else {
                if (value >= midValue) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * anchors must be sorted by absolute location. The return values follow the same convention as
     * binarySearchIndex.
     */
    public static final int binarySearchOffset(ArrayList anchors, int target, int size) {
        int high = anchors.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int location = ((runtime.Anchor) anchors.get(mid)).location;
            // A negative stored location counts back from the end, so size is added to turn it into
            // an absolute position before comparing.
            if (location < 0) {
                location += size;
            }
            int cmp = Intrinsics.compare(location, target);
            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    // Returns the found index, or the insertion point when absent.
    public static final int binarySearchInsertionPoint(ArrayList anchors, int target, int size) {
        int index = binarySearchOffset(anchors, target, size);
        if (index < 0) {
            // Turns -(low + 1) back into low. For example, -3 becomes 2.
            index = -(index + 1);
        }
        return index;
    }

    @NonNull
    public static Density defaultDensity() {
        // Creates a Density with a density of 1 and a font scale of 1.
        return DensityKt.Density(1.0F, 1.0F);
    }

    /**
     * high goes in bits 32 to 63 and low in bits 0 to 31. Masking low stops a negative float's
     * sign from filling the high word; for example, (1f, 2f) gives 0x3F800000_40000000.
     */
    public static final long packFloats(float high, float low) {
        long floatToIntBits = Float.floatToIntBits(high);
        return (Float.floatToIntBits(low) & 4294967295L) | (floatToIntBits << 32);
    }

    public static final boolean isUnspecified(long value) {
        // A zero type field in the packed value marks it as unspecified.
        return PackedTextUnit.rawType(value) == 0L;
    }

    /**
     * Halves the width searched at each step. For 0x100, the low 8 bits are zero, so the value is
     * shifted to 1 and count becomes 8, which is returned because bit 0 is then set. A zero input
     * falls through every test and returns -1.
     */
    public static final int trailingZeroBits(long value) {
        int count = 0;
        if ((4294967295L & value) == 0) {
            count = 32;
            value >>= 32;
        }
        if ((65535 & value) == 0) {
            value >>= 16;
            count += 16;
        }
        if ((255 & value) == 0) {
            value >>= 8;
            count += 8;
        }
        if ((15 & value) == 0) {
            value >>= 4;
            count += 4;
        }
        if ((1 & value) != 0) {
            return count;
        }
        if ((2 & value) != 0) {
            return count + 1;
        }
        if ((4 & value) != 0) {
            return count + 2;
        }
        return (value & 8) != 0 ? count + 3 : -1;
    }

    public static final int negatedCeil(float value) {
        // Rounds away from zero and then negates. For example, 2.3 gives -3 and -2.3 gives 3.
        return (int) (float) (value >= 0.0f ? Math.ceil(value) : Math.floor(value)) * (-1);
    }

    public boolean isLoggable(int level) {
        // Info level and above is always logged. Debug and verbose need the tag to be enabled.
        return level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logDebug(@NonNull String message) {
        if (isLoggable(Log.DEBUG)) {
            // No throwable is passed, so only the message is logged.
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logVerbose(@NonNull String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    @Override
    public void log(@NonNull String log) {
        Intrinsics.checkNotNullParameter(log, "log");
        // Every HTTP log line goes to Timber at debug level, whatever isLoggable would say.
        Timber.Forest.d(log);
    }

    public void logWarning(String message, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, tr);
        }
    }

    @NonNull
    public static final CrashlyticsLog getCrashlytics() {
        // Looks up the component in the default component container. If it is absent,
        // requireNonNull throws NullPointerException with the given message.
        CrashlyticsLog crashlytics = FirebaseComponents.getInstance().get(CrashlyticsLog.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    @NonNull
    public static final Drawable getDrawableOrThrow(@NonNull Context context, int resId) {
        // A missing drawable throws IllegalStateException naming the resource id, rather than
        // returning null.
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
            return drawable;
        }
        StringBuilder builder = new StringBuilder("Invalid resource ID: ");
        builder.append(resId);
        throw new IllegalStateException(builder.toString());
    }

    @Nullable
    public static LifecycleOwner getViewTreeLifecycleOwner(@NonNull View view) {
        // Checks the view's own tag first, then walks up through parent views until one has an
        // owner. The walk stops with null when it reaches a parent that is not a View.
        LifecycleOwner owner = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        if (owner != null) {
            return owner;
        }
        while (true) {
            ViewParent parent = view.getParent();
            if (owner != null || !(parent instanceof View)) {
                return owner;
            }
            view = (View) parent;
            owner = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
        }
    }
}
