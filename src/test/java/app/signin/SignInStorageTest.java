/*
 * Checks that SignInStorage.getInstance returns one shared instance whatever context it is given,
 * that it reads values stored in the sign-in preferences file, and that a null context throws.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SignInStorage is one per process and reads the sign-in preferences file. */
@RunWith(RobolectricTestRunner.class)
public class SignInStorageTest {

    @After
    public void tearDown() {
        // Clearing the static instance after each test stops a cached storage from one test
        // reaching the next.
        SignInStorage.instance = null;
    }

    @Test
    public void oneInstanceReadsSignInPreferences() {
        SignInStorage.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before the storage instance is first
        // created.
        app.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("account", "a@b").commit();
        SignInStorage storage = SignInStorage.getInstance(new ContextWrapper(app));
        // Passing a different context still returns the first instance.
        assertSame(storage, SignInStorage.getInstance(app));
        assertEquals("a@b", storage.getString("account"));
        assertNull(storage.getString("missing"));
        assertThrows(NullPointerException.class, () -> SignInStorage.getInstance(null));
    }
}
