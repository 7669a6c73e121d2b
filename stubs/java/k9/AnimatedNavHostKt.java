// Stand-in for the route-keyed transition maps (R8 fields a..d) that older accompanist kept in AnimatedNavHostKt; the served 0.34 keeps none: a..d = enter, exit, pop-enter and pop-exit transitions by route.
package k9;

import java.util.HashMap;
import java.util.Map;

public final class AnimatedNavHostKt {
    public static final Map<String, lg.l_2> a = new HashMap<>();
    public static final Map<String, lg.l_2> b = new HashMap<>();
    public static final Map<String, lg.l_2> c = new HashMap<>();
    public static final Map<String, lg.l_2> d = new HashMap<>();
}
