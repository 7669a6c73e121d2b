// Stand-in for androidx.compose.ui.Modifier (R8 name t0.d_2): q = then, which chains this modifier before the other.
package t0;

public interface d_2 {
    default d_2 q(d_2 other) {
        return new Chain(this, other);
    }

    final class Chain implements d_2 {
        public final d_2 outer;
        public final d_2 inner;

        public Chain(d_2 outer, d_2 inner) {
            this.outer = outer;
            this.inner = inner;
        }
    }
}
