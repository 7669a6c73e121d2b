// Stand-in for the route-keyed transition maps that older accompanist kept in AnimatedNavHostKt; the served 0.34 keeps none: enter, exit, pop-enter and pop-exit transitions by route.
package navigation;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AnimatedNavTransitions {
    public static final Map<String, Function1> enterTransitions = new HashMap<>();
    public static final Map<String, Function1> exitTransitions = new HashMap<>();
    public static final Map<String, Function1> popEnterTransitions = new HashMap<>();
    public static final Map<String, Function1> popExitTransitions = new HashMap<>();
}
