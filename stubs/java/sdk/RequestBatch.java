// Stands for com.facebook.GraphRequestBatch; hands on to it.
package sdk;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import java.util.ArrayList;
import java.util.List;

public final class RequestBatch {
   public final GraphRequestBatch batch;

   public RequestBatch(List<ApiRequest> requests) {
      List<GraphRequest> graphRequests = new ArrayList<>();
      for (ApiRequest request : requests) {
         graphRequests.add(request.request);
      }
      this.batch = new GraphRequestBatch(graphRequests);
   }
}
