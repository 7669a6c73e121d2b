// Stand-in for play-services-measurement's flag default supplier (R8 name hb.f2_2).
package hb;

public interface f2_2 {
    Object a();
}
