// Stand-in for play-services-measurement's config lookup interface (R8 name hb.e_2).
package hb;

public interface e_2 {
    String b(String appId, String name);
}
