// Stand-in for androidx.compose.foundation.layout.BoxScope on the UiModifier stand-in: align.
package layout;

import androidx.compose.ui.Alignment;

import ui.UiModifier;

public interface BoxAlignScope {
    UiModifier align(UiModifier modifier, Alignment alignment);
}
