// Plain stand-in for Compose 1.3's FocusModifier (gone from the served Compose, and with it the layout node it reads its focus properties from): E = focus state, F = focused child, D = children.
package androidx.compose.ui.focus;

public final class FocusModifier {
    public FocusStateImpl E = FocusStateImpl.Inactive;
    public FocusModifier F;
    public final j0.e_2 D = new j0.e_2();

    // The real one re-reads the focus properties of the modifiers on its layout node; this one sits in no layout, so there are none to apply.
    public void refreshFocusProperties() {
    }
}
