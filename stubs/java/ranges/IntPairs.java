// Stand-in for Compose's TextRange(start, end): start in the high 32 bits, end in the low; neither may be negative.
package ranges;

public final class IntPairs {
    public static long pack(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
