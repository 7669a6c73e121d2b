// Stand-in for a play-services-measurement flag (R8 name hb.g2_2): CrashlyticsHelper.a() reads only that it is there.
package hb;

public final class g2_2 {
}
