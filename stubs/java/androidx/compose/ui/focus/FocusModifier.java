// Plain stand-in for Compose 1.3's FocusModifier (gone from the served Compose, and with it the layout node it reads its focus properties from): its focus state, focused child and children.
package androidx.compose.ui.focus;

import androidx.compose.runtime.collection.MutableVector;

public final class FocusModifier {
    public FocusStateImpl focusState = FocusStateImpl.Inactive;
    public FocusModifier focusedChild;
    public final MutableVector<FocusModifier> children = new MutableVector<>(new FocusModifier[16], 0);

    // The real one re-reads the focus properties of the modifiers on its layout node; this one sits in no layout, so there are none to apply.
    public void refreshFocusProperties() {
    }
}
