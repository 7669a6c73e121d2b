/*
 * Standalone helpers shared across the app: Compose modifier builders that fill a graphics layer
 * from a bitmask of defaults, color conversions from an L* value or an sRGB channel, packing two
 * floats into one long and ordering such longs, splicing of Object arrays with a matching int
 * binary search, and card shadow updates that read and write a ShadowDrawable reached through a
 * CardDelegate host. Most members are static. The INSTANCE singleton also serves as a
 * ValueSupplier and an ObjectConstructor, and its card methods keep no state of their own but read
 * and write the drawable.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.cardview.widget.CardDelegate;
import androidx.cardview.widget.ShadowDrawable;
import androidx.cardview.widget.ShadowPadding;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.VectorConvertersKt;
import graphics.BlockGraphicsLayerModifier;
import graphics.SimpleGraphicsLayerModifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.font.AndroidFontLoader;
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor_androidKt;
import androidx.core.graphics.ColorUtils;
import fonts.FontFamilyResolverImpl;

import androidx.compose.animation.core.TwoWayConverter;
import animation.VectorValue;

import card.CardHost;

import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.google.gson.internal.ObjectConstructor;
import com.wesport.kh.R;

import flags.ValueSupplier;

import fonts.FontFamilies;

import geometry.CornerRadii;
import geometry.RoundedBox;

import graphics.PivotPoint;

import java.util.LinkedHashMap;

import kotlinx.coroutines.internal.Symbol;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import ui.UiModifier;

public final class ComposeColorUtils implements ValueSupplier, ObjectConstructor {
  public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
  public static final ComposeColorUtils INSTANCE = new ComposeColorUtils();
  public static final int[] EMPTY_INT_ARRAY = new int[0];
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final float[][] XYZ_TO_CAT16 = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
  public static final float[][] CAT16_INVERSE = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
  /**
   * Reference white used by lstarToArgb: each normalized X, Y and Z value is multiplied by its
   * entry before conversion to a color int.
   */
  public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
  public static final float[][] SRGB_TO_XYZ = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};

  @Override // com.google.gson.internal.ObjectConstructor
  public Object construct() {
    // A new insertion-ordered map on each call, so no two callers share one instance.
    return new LinkedHashMap();
  }

  @Override // flags.ValueSupplier
  public Object get() {
    // Reads the flag value on every call rather than caching it.
    return MeasurementFlags.INSTANCE.flags().value();
  }

  public static final boolean isUniform(RoundedBox box) {
    Intrinsics.checkNotNullParameter(box, "<this>");
    // Every radius component, x and y of all four corners, must equal the top-left x; a box whose
    // corners are all x 8, y 4 fails even though the corners match each other.
    return CornerRadii.x(box.topLeftRadius) == CornerRadii.y(box.topLeftRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.x(box.topRightRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.y(box.topRightRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.x(box.bottomRightRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.y(box.bottomRightRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.x(box.bottomLeftRadius) && CornerRadii.x(box.topLeftRadius) == CornerRadii.y(box.bottomLeftRadius);
  }

  public static final Rect toAndroidRect(androidx.compose.ui.geometry.Rect bounds) {
    Intrinsics.checkNotNullParameter(bounds, "<this>");
    // Each edge is cast to int, which truncates toward zero: a left of 10.7 becomes 10 and a top
    // of -0.5 becomes 0, so fractional edges lose their fraction.
    return new Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
  }

  public static Animatable createFloatAnimatable(float value) {
    TwoWayConverter converter = VectorConvertersKt.getVectorConverter(kotlin.jvm.internal.FloatCompanionObject.INSTANCE);
    // The third argument is the visibility threshold, 0.01, and "Animatable" is the debug label.
    return new Animatable(Float.valueOf(value), converter, Float.valueOf(0.01f), "Animatable");
  }

  public static final VectorValue copyWithElements(VectorValue vector) {
    Intrinsics.checkNotNullParameter(vector, "<this>");
    VectorValue copy = vector.newInstance();
    // The copy's size drives the loop, so the source must hold at least that many elements.
    int size = copy.size();
    for (int index = 0; index < size; index++) {
      copy.set(index, vector.get(index));
    }
    return copy;
  }

  public static final String getIconContentDescription(int type, Composer composer) {
    String string;
    // Every return path must call endReplaceableGroup to match this startReplaceableGroup, including the fallback for an
    // unknown type.
    composer.startReplaceableGroup(-726638443);
    // The configuration value is read and discarded; reading it makes this group depend on the
    // configuration local, so a configuration change recomposes it and the strings are fetched
    // again from current resources.
    composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    Resources resources = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getResources();
    if (type == 0) {
      string = resources.getString(R.string.navigation_menu);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.navigation_menu)");
    } else if (type == 1) {
      string = resources.getString(R.string.close_drawer);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.close_drawer)");
    } else if (type == 2) {
      string = resources.getString(R.string.close_sheet);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.close_sheet)");
    } else if (type == 3) {
      string = resources.getString(R.string.default_error_message);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.default_error_message)");
    } else if (type == 4) {
      string = resources.getString(R.string.dropdown_menu);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.dropdown_menu)");
    } else if (type == 5) {
      string = resources.getString(R.string.range_start);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.range_start)");
    } else {
      // Types outside 0 to 6 close the group and yield an empty string rather than throwing.
      if (type != 6) {
        composer.endReplaceableGroup();
        return "";
      }
      string = resources.getString(R.string.range_end);
      Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.range_end)");
    }
    composer.endReplaceableGroup();
    return string;
  }

  public static UiModifier graphicsLayer(UiModifier modifier, float scaleX, float scaleY, float alpha, Shape shape, boolean clip, int mask) {
    // Each set bit in mask replaces one argument with its default: bit 1 resets scaleX, bit 2
    // scaleY and bit 4 alpha, each to 1; clear bits keep the passed value.
    float layerScaleX = (mask & 1) != 0 ? 1.0f : scaleX;
    float layerScaleY = (mask & 2) != 0 ? 1.0f : scaleY;
    float layerAlpha = (mask & 4) != 0 ? 1.0f : alpha;
    // With bit 512 clear the camera distance is 0, not the default; likewise the pivot and both
    // shadow colors fall to 0 unless bits 1024, 16384 and 32768 are set.
    float cameraDistance = (mask & 512) != 0 ? GraphicsLayerScopeKt.DefaultCameraDistance : 0.0f;
    long pivot = 0;
    if ((mask & 1024) != 0) {
      pivot = PivotPoint.CENTER;
    }
    Shape resolvedShape = shape;
    // Bit 2048 swaps in the rectangle shape, which lets callers pass null; the null check below
    // runs on the resolved shape, so it only fails when this bit is clear and shape is null.
    if ((mask & 2048) != 0) {
      resolvedShape = RectangleShapeKt.getRectangleShape();
    }
    boolean resolvedClip = clip;
    if ((mask & 4096) != 0) {
      resolvedClip = false;
    }
    long ambientColor = (mask & 16384) != 0 ? GraphicsLayerScopeKt.getDefaultShadowColor() : 0L;
    long spotColor = (mask & 32768) != 0 ? GraphicsLayerScopeKt.getDefaultShadowColor() : 0L;
    Intrinsics.checkNotNullParameter(modifier, "$this$graphicsLayer");
    Intrinsics.checkNotNullParameter(resolvedShape, "shape");
    // The six zeros fill constructor slots this method never varies.
    return modifier.then(new SimpleGraphicsLayerModifier(layerScaleX, layerScaleY, layerAlpha, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, cameraDistance, pivot, resolvedShape, resolvedClip, ambientColor, spotColor));
  }

  public void setCardShadowSize(CardHost host, float size) {
    ShadowDrawable shadowDrawable = getShadowDrawable(host);
    CardDelegate delegate = (CardDelegate) host;
    // The drawable is rebuilt and invalidated only when the size, compat-padding flag or
    // corner-overlap flag differs from what it already holds, so repeated calls with the same
    // values do no drawing work.
    boolean useCompatPadding = delegate.card.getUseCompatPadding();
    boolean cornerOverlap = delegate.preventsCornerOverlap();
    if (size != shadowDrawable.shadowSize || shadowDrawable.compatPadding != useCompatPadding || shadowDrawable.cornerOverlap != cornerOverlap) {
      shadowDrawable.shadowSize = size;
      shadowDrawable.compatPadding = useCompatPadding;
      shadowDrawable.cornerOverlap = cornerOverlap;
      shadowDrawable.rebuild(null);
      shadowDrawable.invalidateSelf();
    }
    // Without compat padding the card gets no shadow padding at all.
    if (!delegate.card.getUseCompatPadding()) {
      delegate.setShadowPadding(0, 0, 0, 0);
      return;
    }
    // Both reads go through the drawable, so they see the size stored above; updating the drawable
    // first keeps the padding in step with the new shadow.
    float shadowSize = getShadowSize(host);
    float cornerRadius = getCornerRadius(host);
    // Padding rounds up, so an extent of 3.2 gives 4 pixels; the horizontal value goes to left and
    // right, the vertical to top and bottom.
    int horizontalPadding = (int) Math.ceil(ShadowPadding.horizontal(shadowSize, cornerRadius, delegate.preventsCornerOverlap()));
    int verticalPadding = (int) Math.ceil(ShadowPadding.vertical(shadowSize, cornerRadius, delegate.preventsCornerOverlap()));
    delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
  }

  public ShadowDrawable getShadowDrawable(CardHost host) {
    // The host must be a CardDelegate whose background is a ShadowDrawable; any other host fails a
    // cast with ClassCastException.
    return (ShadowDrawable) ((CardDelegate) host).background;
  }

  public static int lstarToArgb(float lstar) {
    // L* below 1 or above 99 short-circuits to pure black or white.
    if (lstar < 1.0f) {
      return Color.BLACK;
    }
    if (lstar > 99.0f) {
      return Color.WHITE;
    }
    // X, Y and Z all come from the same fy: for L* 50, fy is 66/116, about 0.569, and its cube is
    // about 0.184 for each, then scaled by the white point.
    float fy = (lstar + 16.0f) / 116.0f;
    // At or below L* 8, Y comes from the linear segment, L* divided by 903.2963, instead of the
    // cube.
    float yNormalized = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
    float cubed = fy * fy * fy;
    boolean aboveEpsilon = cubed > 0.008856452f;
    float xNormalized = aboveEpsilon ? cubed : (fy * 116.0f - 16.0f) / 903.2963f;
    float zNormalized = !aboveEpsilon ? (fy * 116.0f - 16.0f) / 903.2963f : cubed;
    return ColorUtils.XYZToColor(xNormalized * WHITE_POINT_D65[0], yNormalized * WHITE_POINT_D65[1], zNormalized * WHITE_POINT_D65[2]);
  }

  public static final void invokeComposable(Composer composer, Function2 composable) {
    Intrinsics.checkNotNullParameter(composer, "composer");
    Intrinsics.checkNotNullParameter(composable, "composable");
    // Confirms the object is a two-argument function before invoking it; the second argument
    // passed is 1.
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(composable, 2);
    composable.invoke(composer, 1);
  }

  public static final boolean isHeightNonZero(long packed) {
    // Shifting left then arithmetically right keeps only the low 32 bits, so the test is whether
    // the low half is nonzero; after packFloats that is the second float's bit pattern, and -0.0f
    // counts as nonzero because its sign bit is set.
    return ((packed << 32) >> 32) != 0;
  }

  public static float channelToLinearPercent(int channel) {
    // Channel 10 gives 0.0392, at or below 0.04045, so it takes the linear branch: 0.0392 / 12.92
    // * 100 is about 0.30; channel 255 gives 1.0 and so 100.
    float normalized = channel / 255.0f;
    return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d)) * 100.0f;
  }

  public static final VectorValue copyList(VectorValue vector) {
    Intrinsics.checkNotNullParameter(vector, "<this>");
    return vector.newInstance();
  }

  public static final Object runWithMonotonicClock(Function1 block, Continuation continuation) {
    // Throws IllegalStateException through getMonotonicFrameClock when the continuation's context
    // carries no clock.
    return getMonotonicFrameClock(continuation.getContext()).withFrameNanos(block, continuation);
  }

  public static float getYForLstar50() {
    // (66 / 116) cubed times 100 is about 18.42, the same Y that lstarToArgb produces for L* 50.
    return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
  }

  public static final androidx.compose.ui.graphics.Path createPath() {
    return new AndroidPath(new Path());
  }

  public static final int combineFlags(boolean first, boolean second) {
    // true, true gives 3; false, true gives 2.
    return (first ? 1 : 0) | (second ? 2 : 0);
  }

  public static final RoundedBox createRoundRect(float left, float top, float right, float bottom, long radius) {
    float radiusX = CornerRadii.x(radius);
    float radiusY = CornerRadii.y(radius);
    long corner = CornerRadiusKt.CornerRadius(radiusX, radiusY);
    // All four corners share one radius value.
    return new RoundedBox(left, top, right, bottom, corner, corner, corner, corner);
  }

  public static final long packFloats(float first, float second) {
    long highBits = Float.floatToIntBits(first);
    // The mask drops the sign extension that widening a negative int to long adds; without it the
    // high half would be overwritten with ones. packFloats(1f, 2f) gives 0x3F800000 high and
    // 0x40000000 low.
    long lowBits = Float.floatToIntBits(second) & 4294967295L;
    return (highBits << 32) | lowBits;
  }

  public static final Object[] insertPair(Object[] source, int index, Object first, Object second) {
    // index must lie in 0 to source.length; elements from index on shift right by two, so
    // inserting at 1 into [a, b] gives [a, first, second, b].
    Object[] result = new Object[source.length + 2];
    ArraysKt.copyInto(source, result, 0, 0, index);
    ArraysKt.copyInto(source, result, index + 2, index, source.length);
    result[index] = first;
    result[index + 1] = second;
    return result;
  }

  public static final Object[] removePair(Object[] source, int index) {
    // source needs at least two elements and index at most length minus 2; the slots at index and
    // index + 1 are dropped and the tail shifts left, so removing at 1 from [a, b, c, d] gives [a,
    // d].
    Object[] result = new Object[source.length - 2];
    ArraysKt.copyInto(source, result, 0, 0, index);
    ArraysKt.copyInto(source, result, index, index + 2, source.length);
    return result;
  }

  public static final Object[] removeAt(Object[] source, int index) {
    // The same splice with one slot: removing at 0 from [a, b] gives [b].
    Object[] result = new Object[source.length - 1];
    ArraysKt.copyInto(source, result, 0, 0, index);
    ArraysKt.copyInto(source, result, index, index + 1, source.length);
    return result;
  }

  public static final int binarySearch(int[] array, int size, int value) {
    Intrinsics.checkNotNullParameter(array, "<this>");
    // Only the first size elements are searched, and they must be in ascending order.
    int high = size - 1;
    int low = 0;
    while (low <= high) {
      // The unsigned shift keeps the midpoint correct even if low + high overflows int.
      int mid = (low + high) >>> 1;
      int midValue = array[mid];
      if (midValue < value) {
        low = mid + 1;
      } else {
        if (midValue <= value) {
          return mid;
        }
        high = mid - 1;
      }
    }
    // A miss returns the bitwise complement of the insertion point, which is negative: searching 4
    // in [1, 3, 5] ends with low 2 and returns -3, and ~result recovers 2. With duplicates, any
    // matching index may be returned.
    return ~low;
  }

  public static final int ceilToInt(float value) {
    // 2.1 gives 3 and -2.1 gives -2.
    return (int) Math.ceil(value);
  }

  public static final UiModifier clip(UiModifier modifier, Shape shape) {
    Intrinsics.checkNotNullParameter(modifier, "<this>");
    Intrinsics.checkNotNullParameter(shape, "shape");
    // 59391 is 0xE7FF: every default bit is set except 2048 and 4096, so scales and alpha become
    // 1, the pivot is centered and the default camera distance and shadow colors apply, while the
    // passed shape is kept and clip stays true.
    return graphicsLayer(modifier, 0.0f, 0.0f, 0.0f, shape, true, 59391);
  }

  public static final UiModifier clipNone(UiModifier modifier) {
    Intrinsics.checkNotNullParameter(modifier, "<this>");
    // 61439 is 0xEFFF, which also sets 2048, so the null shape is replaced by the rectangle shape;
    // 4096 is clear, so clip stays true.
    return graphicsLayer(modifier, 0.0f, 0.0f, 0.0f, null, true, 61439);
  }

  public static final int compareRanges(long first, long second) {
    boolean firstNonZero = isHeightNonZero(first);
    // A value with a nonzero low half sorts first; only when both agree are the high floats
    // compared by the sign of their difference, and a NaN difference casts to 0.
    if (firstNonZero != isHeightNonZero(second)) {
      return firstNonZero ? -1 : 1;
    }
    return (int) Math.signum(unpackFirstFloat(first) - unpackFirstFloat(second));
  }

  public static final FontFamilies.Resolver createFontFamilyResolver(Context context) {
    return new FontFamilyResolverImpl(new AndroidFontLoader(context), AndroidFontResolveInterceptor_androidKt.AndroidFontResolveInterceptor(context));
  }

  public static final long getVisiblePagePair(int index, int count, boolean reversed, boolean forward) {
    if (count == 0) {
      // With count 0 both ends are the index itself.
      return TextRangeKt.TextRange(index, index);
    }
    if (index == 0) {
      return reversed ? TextRangeKt.TextRange(1, 0) : TextRangeKt.TextRange(0, 1);
    }
    // An index equal to count pairs count with count - 1.
    if (index == count) {
      int last = count - 1;
      return reversed ? TextRangeKt.TextRange(last, count) : TextRangeKt.TextRange(count, last);
    }
    // Otherwise forward picks the neighbor: index 3 unreversed gives (3, 2) when forward and (3,
    // 4) when not; reversed gives (4, 3) when forward and (2, 3) when not.
    return reversed ? TextRangeKt.TextRange(forward ? index + 1 : index - 1, index) : TextRangeKt.TextRange(index, forward ? index - 1 : index + 1);
  }

  public static final float unpackFirstFloat(long packed) {
    // The arithmetic shift and narrowing to int keep exactly the high 32 bits, the first float
    // stored by packFloats.
    return Float.intBitsToFloat((int) (packed >> 32));
  }

  public static final MonotonicFrameClock getMonotonicFrameClock(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // The clock is looked up by its context key; when it is absent the method throws instead of
    // falling back.
    MonotonicFrameClock clock = context.get(MonotonicFrameClock.Key);
    if (clock != null) {
      return clock;
    }
    throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.".toString());
  }

  public static final UiModifier graphicsLayerBlock(UiModifier modifier, Function1 block) {
    Intrinsics.checkNotNullParameter(modifier, "<this>");
    Intrinsics.checkNotNullParameter(block, "block");
    return modifier.then(new BlockGraphicsLayerModifier(block));
  }

  public float getShadowSize(CardHost host) {
    return getShadowDrawable(host).shadowSize;
  }

  public float getCornerRadius(CardHost host) {
    return getShadowDrawable(host).cornerRadius;
  }
}
