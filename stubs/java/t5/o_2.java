// Stand-in for androidx.navigation.NavigatorProvider (R8 name t5.o_2): navigators by name; b.a = the name a navigator class declares.
package t5;

import androidx.navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

public final class o_2 {
    public static final Names b = new Names();
    public final Map<String, Object> navigators = new HashMap<>();

    public Object b(String name) {
        Object navigator = navigators.get(name);
        if (navigator == null) {
            throw new IllegalStateException("Could not find Navigator with name \"" + name + "\". You must call NavController.addNavigator() for each navigation type.");
        }
        return navigator;
    }

    public static final class Names {
        public String a(Class<?> navigatorClass) {
            Navigator.Name name = navigatorClass.getAnnotation(Navigator.Name.class);
            if (name == null) throw new IllegalArgumentException("No @Navigator.Name annotation found for " + navigatorClass.getSimpleName());
            return name.value();
        }
    }
}
