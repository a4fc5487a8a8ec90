/*
 * Keeps one shared SharedPreferences wrapper, created lazily under a static lock from the
 * application context, and reads string values under a per-instance lock. Callers share it only
 * through getInstance, because the public constructor builds a separate wrapper each time.
 */
package app.signin;

import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStorage {
    public static SignInStorage instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInStorage getInstance(Context context) {
        // A null context fails here, before the static lock is taken.
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInStorage(context.getApplicationContext());
            }
            return instance;
        }
        finally {
            instanceLock.unlock();
        }
    }

    public final String getString(String key) {
        lock.lock();
        try {
            // Returns null when the key has never been stored.
            return this.preferences.getString(key, null);
        }
        finally {
            lock.unlock();
        }
    }

}
