/*
 * Unit tests for CrashlyticsHelper's static helpers: field packing in an int table, packing of
 * values into longs, registering an animated navigation destination, ordered sets, index checks
 * and searches. Each test calls the helpers directly and checks the exact values, messages and
 * exception types they give.
 */
package r8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;

import com.google.accompanist.navigation.animation.AnimatedComposeNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import navigation.AnimatedNavTransitions;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsHelperTest {
    @Test
    public void groupFieldsPackIntoFiveInts() {
        // Ten ints hold two groups of five; group 1 uses indexes 5 to 9.
        int[] table = new int[10];
        CrashlyticsHelper.setNodeFlags(table, 1, 7);
        // Index 6 is group 1's flags word; setting bits 28 and 29 by hand shows that a later
        // setNodeFlags keeps them.
        table[6] |= 0x30000000;
        // 67108862 is the largest value stored here, and 67108863 is refused below.
        CrashlyticsHelper.setNodeFlags(table, 1, 67108862);
        CrashlyticsHelper.setSpanEnd(table, 1, 10);
        assertEquals(67108862, CrashlyticsHelper.getNodeFlags(table, 1));
        assertTrue(CrashlyticsHelper.hasFlagBit28(table, 1) && CrashlyticsHelper.hasFlagBit29(table, 1));
        // Set to 10, the span end reads back as 12, so getNodeEnd does not just return what
        // setSpanEnd stored.
        assertEquals(12, CrashlyticsHelper.getNodeEnd(table, 1));
        assertEquals(3, CrashlyticsHelper.normalizeStyle(-8));
        assertThrows(IllegalArgumentException.class, () -> CrashlyticsHelper.setNodeFlags(table, 1, 67108863));
        // A negative span start is refused.
        assertThrows(IllegalArgumentException.class, () -> CrashlyticsHelper.setSpanStart(table, 0, -1));
    }

    @Test
    public void packingKeepsTheHighWord() {
        // Each pack puts 1 in the high word; packInt(2) and packDouble(-1.0) keep their values in
        // the low word.
        assertEquals(0x1_40000000L, CrashlyticsHelper.packInt(2));
        // The low word matches the one packFloats gives for -1f, so the double is stored as a
        // float.
        assertEquals(0x1_BF800000L, CrashlyticsHelper.packDouble(-1.0));
        assertEquals(0x3F800000_BF800000L, CrashlyticsHelper.packFloats(1f, -1f));
        assertFalse(CrashlyticsHelper.isUnspecified(CrashlyticsHelper.packInt(2)));
        // A zero high word counts as unspecified, whatever the low word holds.
        assertTrue(CrashlyticsHelper.isUnspecified(0x3F800000L));
        long size = CrashlyticsHelper.packFloats(10f, 4f);
        // Scaling multiplies each half on its own: 10 × 2 = 20 and 4 × 0.5 = 2.
        assertEquals(CrashlyticsHelper.packFloats(20f, 2f), CrashlyticsHelper.scaleSize(size, CrashlyticsHelper.packFloats(2f, 0.5f)));
        // A scale whose halves are both 0x7FC00000 is refused.
        assertThrows(IllegalStateException.class, () -> CrashlyticsHelper.scaleSize(size, 0x7FC000007FC00000L));
    }

    @Test
    public void animatedDestinationJoinsARealGraphWithItsTransitions() {
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        // The graph needs both a graph navigator and the animated compose navigator before the
        // builder can add this kind of destination.
        provider.addNavigator(AnimatedComposeNavigator.Companion.invoke());
        NavGraphBuilder builder = new NavGraphBuilder(provider, "home", null);
        Function1<Object, Object> enter = scope -> null;
        CrashlyticsHelper.addAnimatedDestination(builder, "home", enter, null, (scope, entry, composer, changed) -> null, 2 | 4 | 32);
        assertTrue(builder.build().findNode("home") instanceof AnimatedComposeNavigator.Destination);
        // The function given as enter is also stored in the shared popEnterTransitions map under
        // the route "home".
        assertSame(enter, AnimatedNavTransitions.popEnterTransitions.get("home"));
    }

    @Test
    public void setsKeepOrderAndShareTheEmptySet() {
        // With no elements, the same EmptySet instance is returned each time.
        assertSame(EmptySet.INSTANCE, CrashlyticsHelper.setOfArray());
        assertEquals(Collections.singleton("a"), CrashlyticsHelper.setOfArray("a"));
        // Duplicates are dropped and the order of first appearance kept: c, a, c, b gives c, a, b.
        assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<>(CrashlyticsHelper.setOfArray("c", "a", "c", "b")));
    }

    @Test
    public void indexChecksNameTheFailingBound() {
        // An index equal to the size is allowed here, while checkElementIndex(3, 3) is refused.
        assertEquals(3, CrashlyticsHelper.checkIndex(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> CrashlyticsHelper.checkElementIndex(3, 3));
        // Each message names the bound that failed, checked in the order start, end against size,
        // then end against start.
        assertEquals("start index (-1) must not be negative",
                assertThrows(IndexOutOfBoundsException.class, () -> CrashlyticsHelper.checkPositionIndexes(-1, 2, 5)).getMessage());
        assertEquals("end index (6) must not be greater than size (5)",
                assertThrows(IndexOutOfBoundsException.class, () -> CrashlyticsHelper.checkPositionIndexes(1, 6, 5)).getMessage());
        assertEquals("end index (1) must not be less than start index (2)",
                assertThrows(IndexOutOfBoundsException.class, () -> CrashlyticsHelper.checkPositionIndexes(2, 1, 5)).getMessage());
        // A negative size is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CrashlyticsHelper.outOfBoundsMessage(1, -1, "index"));
        assertThrows(IllegalStateException.class, () -> CrashlyticsHelper.checkRemoveCalled(false));
    }

    @Test
    public void searchesGiveInsertionPoints() {
        // 5 would go at index 2 between 4 and 9, and the result is −(2) − 1 = −3.
        assertEquals(-3, CrashlyticsHelper.binarySearchIndex(new int[] {1, 4, 9}, 5));
        ArrayList<runtime.Anchor> anchors = new ArrayList<>(Arrays.asList(new runtime.Anchor(2), new runtime.Anchor(5), new runtime.Anchor(-3)));
        // Offset 7 at size 10 is matched to the third anchor, the one created with −3.
        assertEquals(2, CrashlyticsHelper.binarySearchOffset(anchors, 7, 10));
        // Offset 4 lies between the anchors at 2 and 5, so its insertion point is 1.
        assertEquals(1, CrashlyticsHelper.binarySearchInsertionPoint(anchors, 4, 10));
        assertEquals(8, CrashlyticsHelper.trailingZeroBits(0x100));
        // Zero has no set bit, so the result is −1.
        assertEquals(-1, CrashlyticsHelper.trailingZeroBits(0));
        assertEquals("abcde", CrashlyticsHelper.interleave("ace", "bd"));
        // The second string may be at most one shorter than the first: "ace" and "bd" alternate
        // into "abcde", while "a" and "bcd" are refused.
        assertThrows(IllegalArgumentException.class, () -> CrashlyticsHelper.interleave("a", "bcd"));
    }
}
