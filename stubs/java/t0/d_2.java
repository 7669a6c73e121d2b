// Stand-in for androidx.compose.ui.Modifier (R8 name t0.d_2): q = then, which answers the chained modifier, whose parts nothing here reads.
package t0;

public interface d_2 {
    default d_2 q(d_2 other) {
        return new Chain();
    }

    final class Chain implements d_2 {
    }
}
