/*
 * Immutable holder of an id, a token and an opted-in flag, written to JSON under the keys "id",
 * "token" and "optedIn". A null id or token leaves its key out, because JSONObject.put with a null
 * value removes that name.
 */
package app.userstate;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserState {
   private final String id;
   private final boolean optedIn;
   private final String token;

   public UserState(String id, String token, boolean optedIn) {
      this.id = id;
      this.token = token;
      this.optedIn = optedIn;
   }

   public final String getId() {
      return this.id;
   }

   public final boolean getOptedIn() {
      return this.optedIn;
   }

   public final String getToken() {
      return this.token;
   }

   public final JSONObject toJSONObject() throws JSONException {
      JSONObject object = (new JSONObject()).put("id", this.id).put("token", this.token).put("optedIn", this.optedIn);
      return object;
   }
}
