// Stands for Facebook's instrument-upload GraphRequest.Callback lambda: a report acknowledged with success is cleared.
package sdk;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import org.json.JSONObject;

public final class InstrumentUploadCallback implements GraphRequest.Callback {
   public final InstrumentData data;

   public InstrumentUploadCallback(InstrumentData data, int kind) {
      this.data = data;
   }

   @Override
   public void onCompleted(GraphResponse response) {
      JSONObject body = response.getJSONObject();
      if (response.getError() == null && body != null && body.optBoolean("success")) {
         data.clear();
      }
   }
}
