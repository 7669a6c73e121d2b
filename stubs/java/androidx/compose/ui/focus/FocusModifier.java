// Stand-in for Compose 1.3's FocusModifier (gone from the served Compose): E = focus state, F = focused child, D = children.
package androidx.compose.ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusModifier {
    public FocusStateImpl E = FocusStateImpl.Inactive;
    public FocusModifier F;
    public final j0.e_2 D = new j0.e_2();
    public Function1<FocusModifier, Unit> properties;
    public boolean canFocus = true;

    // Re-reads the focus properties; a modifier that can no longer take focus gives it up.
    public void refreshFocusProperties() {
        canFocus = true;
        if (properties != null) properties.invoke(this);
        if (!canFocus && E != FocusStateImpl.Inactive) {
            E = FocusStateImpl.Inactive;
            F = null;
        }
    }
}
