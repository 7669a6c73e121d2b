// Stand-in for androidx.compose.foundation.layout.BoxChildData (not public): the modifier CrashlyticsHelper.align() chains on; nothing reads its alignment.
package layout;

import androidx.compose.ui.Alignment;

import ui.UiModifier;

public final class BoxChildData implements UiModifier {
    public BoxChildData(Alignment alignment, boolean matchParentSize) {
    }
}
