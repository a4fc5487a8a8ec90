/*
 * Checks the JSON form of a state change: the change holds exactly two keys, previous and current,
 * and each state always writes optedIn but leaves out id and token when they are null, so a state
 * with neither serializes to a single key.
 */
package app.userstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserState and StateChange JSON keys; a null id or token is left out. */
@RunWith(RobolectricTestRunner.class)
public class UserStateTest {

    @Test
    public void jsonKeysLeaveOutNullIdAndToken() throws Exception {
        JSONObject change = new StateChange(new UserState(null, null, false),
                new UserState("u1", "t1", true)).toJSONObject();
        // Exactly two keys, so the change carries nothing besides the previous and current states.
        assertEquals(2, change.length());
        JSONObject previous = change.getJSONObject("previous");
        assertEquals(1, previous.length());
        assertFalse(previous.getBoolean("optedIn"));
        JSONObject current = change.getJSONObject("current");
        assertEquals("u1", current.getString("id"));
        assertEquals("t1", current.getString("token"));
        assertTrue(current.getBoolean("optedIn"));
    }
}
