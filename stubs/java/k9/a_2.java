// Stand-in for accompanist's AnimatedComposeNavigator (R8 name k9.a_2): a..d hold the enter, exit, pop-enter and pop-exit transitions by route; a_3 = its Destination.
package k9;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

@Navigator.Name("animatedComposable")
public final class a_2 {
    public final Map<String, lg.l_2> a = new HashMap<>();
    public final Map<String, lg.l_2> b = new HashMap<>();
    public final Map<String, lg.l_2> c = new HashMap<>();
    public final Map<String, lg.l_2> d = new HashMap<>();

    public static final class a_3 extends NavDestination {
        public final lg.r content;

        public a_3(a_2 navigator, lg.r content) {
            super("animatedComposable");
            this.content = content;
        }
    }
}
