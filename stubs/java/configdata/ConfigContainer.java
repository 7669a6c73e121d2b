// Stands for Firebase Remote Config's ConfigContainer (firebase-config is not served): a set of configs and when it was fetched.
package configdata;

import org.json.JSONObject;

public final class ConfigContainer {
   public final JSONObject configs;
   public final long fetchTimeMs;

   public ConfigContainer(JSONObject configs, long fetchTimeMs) {
      this.configs = configs;
      this.fetchTimeMs = fetchTimeMs;
   }
}
