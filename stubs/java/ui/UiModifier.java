// Stand-in for androidx.compose.ui.Modifier: then chains this modifier before the other.
package ui;

public interface UiModifier {
    default UiModifier then(UiModifier other) {
        return new Chain(this, other);
    }

    final class Chain implements UiModifier {
        public final UiModifier outer;
        public final UiModifier inner;

        public Chain(UiModifier outer, UiModifier inner) {
            this.outer = outer;
            this.inner = inner;
        }
    }
}
