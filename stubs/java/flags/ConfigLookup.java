// Stand-in for play-services-measurement's config lookup interface.
package flags;

public interface ConfigLookup {
    String lookup(String appId, String name);
}
