package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import ui.UiModifier;

public class ComposeColorUtilsTest {
    private static long pair(int first, int second) {
        return ((long) first << 32) | second;
    }

    @Test
    public void pairArraysShiftAroundTheIndex() {
        Object[] src = {"a", "b", "c"};
        assertArrayEquals(new Object[] {"a", "x", "y", "b", "c"}, ComposeColorUtils.insertPair(src, 1, "x", "y"));
        assertArrayEquals(new Object[] {"c"}, ComposeColorUtils.removePair(src, 0));
        assertArrayEquals(new Object[] {"a", "c"}, ComposeColorUtils.removeAt(src, 1));
    }

    @Test
    public void binarySearchLooksOnlyAtTheFirstEntries() {
        assertEquals(-3, ComposeColorUtils.binarySearch(new int[] {1, 3, 5}, 3, 4));
        assertEquals(-3, ComposeColorUtils.binarySearch(new int[] {1, 3, 9, 4}, 2, 4));
    }

    @Test
    public void pagePairsFollowTheDirection() {
        assertEquals(pair(2, 2), ComposeColorUtils.getVisiblePagePair(2, 0, false, false));
        assertEquals(pair(1, 0), ComposeColorUtils.getVisiblePagePair(0, 5, true, false));
        assertEquals(pair(5, 4), ComposeColorUtils.getVisiblePagePair(5, 5, false, false));
        assertEquals(pair(3, 2), ComposeColorUtils.getVisiblePagePair(3, 5, false, true));
        assertEquals(pair(2, 3), ComposeColorUtils.getVisiblePagePair(3, 5, true, false));
        assertThrows(IllegalArgumentException.class, () -> ComposeColorUtils.getVisiblePagePair(-1, 0, false, false));
    }

    @Test
    public void aNullLayerShapePassesOnlyWhenTheMaskSwapsInARectangle() {
        UiModifier base = new UiModifier() {
        };
        ComposeColorUtils.clipNone(base);
        assertThrows(NullPointerException.class, () -> ComposeColorUtils.graphicsLayer(base, 1f, 1f, 1f, null, true, 0));
    }

    @Test
    public void colorAndRangeHelpers() {
        assertEquals(0xFF000000, ComposeColorUtils.lstarToArgb(0.5f));
        assertEquals(0xFFFFFFFF, ComposeColorUtils.lstarToArgb(99.5f));
        assertEquals(100f, ComposeColorUtils.channelToLinearPercent(255), 1e-3f);
        assertEquals(-1, ComposeColorUtils.compareRanges(ComposeColorUtils.packFloats(9f, 1f), ComposeColorUtils.packFloats(1f, 0f)));
        assertEquals(1, ComposeColorUtils.compareRanges(ComposeColorUtils.packFloats(3f, 1f), ComposeColorUtils.packFloats(1f, 1f)));
        assertEquals(3, ComposeColorUtils.combineFlags(true, true));
    }
}
