// Stand-in for androidx.compose.ui.text.AnnotatedStringKt (R8 name s1.b_2): c = intersect of two ranges, empty ranges included.
package s1;

public final class b_2 {
    public static boolean c(int lStart, int lEnd, int rStart, int rEnd) {
        return Math.max(lStart, rStart) < Math.min(lEnd, rEnd)
                || (lStart <= rStart && rEnd <= lEnd) || (rStart <= lStart && lEnd <= rEnd);
    }
}
