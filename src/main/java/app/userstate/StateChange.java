/*
 * Pairs a previous and a current UserState and serialises both as nested objects under the
 * "previous" and "current" keys. Neither state may be null when converting, because each one's
 * toJSONObject is called directly.
 */
package app.userstate;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateChange {
   private final UserState current;
   private final UserState previous;

   public StateChange(UserState previous, UserState current) {
      this.previous = previous;
      this.current = current;
   }

   public final UserState getCurrent() {
      return this.current;
   }

   public final UserState getPrevious() {
      return this.previous;
   }

   public final JSONObject toJSONObject() throws JSONException {
      JSONObject object = (new JSONObject()).put("previous", this.previous.toJSONObject()).put("current", this.current.toJSONObject());
      return object;
   }
}
