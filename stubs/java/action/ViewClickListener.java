// Stands for androidx.core's AccessibilityViewCommand in its R8-shrunk one-argument form: perform hands on to onClick.
package action;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewClickListener extends AccessibilityViewCommand {
    boolean onClick(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return onClick(view);
    }
}
