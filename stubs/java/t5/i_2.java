// Stand-in for androidx.navigation.NavGraphBuilder (R8 name t5.i_2): g = provider, i = destinations.
package t5;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    public final o_2 g;
    public final List i = new ArrayList();

    public i_2(o_2 provider) {
        this.g = provider;
    }
}
