package app.studio;

import com.cyvevel.gardendualphotoframes.activity.AddTextActiity;

import callbacks.ActivityCallback;

/**
 * Holds the AddTextActiity reference for an ActivityCallback implementation.
 */
public final class ActivityRef implements ActivityCallback {

    public final AddTextActiity activity;

    public ActivityRef(AddTextActiity activity) {
        this.activity = activity;
    }
}
