// Stands for com.facebook.GraphRequest and its Companion (FACTORY); hands on to them.
package sdk;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import org.json.JSONObject;

public final class ApiRequest {
   public static final Factory FACTORY = new Factory();
   public final GraphRequest request;

   public ApiRequest(GraphRequest request) {
      this.request = request;
   }

   public static final class Factory {
      public ApiRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
         return new ApiRequest(GraphRequest.newPostRequest(accessToken, graphPath, graphObject, callback));
      }

      public void executeBatchAsync(RequestBatch batch) {
         GraphRequest.executeBatchAsync(batch.batch);
      }
   }
}
