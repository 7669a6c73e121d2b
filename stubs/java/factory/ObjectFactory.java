// Stand-in for Gson's ObjectConstructor: create = construct.
package factory;

public interface ObjectFactory {
    Object create();
}
