// Stand-in for play-services-measurement's flag registry (R8 name hb.h2): the flag whose default CrashlyticsHelper.a() supplies.
package hb;

public final class h2 {
    public static final g2_2 c = new g2_2();
}
