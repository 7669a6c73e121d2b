// Stand-in for androidx.compose.ui.Modifier: then answers the chained modifier, whose parts nothing here reads.
package ui;

public interface UiModifier {
    default UiModifier then(UiModifier other) {
        // Both parts are dropped, unlike Compose, which keeps them combined.
        return new Chain();
    }

    final class Chain implements UiModifier {
    }
}
