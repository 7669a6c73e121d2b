// Stand-in for androidx.compose.ui.text.AnnotatedStringKt (R8 name s1.b_2): c = intersect of two ranges.
package s1;

import androidx.compose.ui.text.AnnotatedStringKt;

public final class b_2 {
    public static boolean c(int lStart, int lEnd, int rStart, int rEnd) {
        return AnnotatedStringKt.intersect(lStart, lEnd, rStart, rEnd);
    }
}
