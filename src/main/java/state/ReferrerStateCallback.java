/*
 * Only logs how the connection to the install referrer service turned out; it reads no referrer
 * data.
 */
package state;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Logs how the install referrer connection ended.
 */
public final class ReferrerStateCallback implements InstallReferrerStateListener {
    public final int mode;

    public ReferrerStateCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any code other than OK, such as service unavailable or feature not supported, is logged
        // as a warning with its numeric value.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            Log.i("InstallReferrer", "Connected");
        } else {
            Log.w("InstallReferrer", "Unavailable: " + responseCode);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Disconnection after setup is logged as a warning and nothing reconnects here.
        Log.w("InstallReferrer", "Disconnected");
    }
}
