/*
 * Background thread with two uses chosen by mode: 0 holds the splash screen for a while and then
 * opens MainActivity, and any other value only calls invoke() on an Action target. In mode 0 the
 * wait depends on SplashActivity.adsEnabled and splashDelay.
 */
package app.studio;

import android.content.Intent;

import com.cyvevel.gardendualphotoframes.activity.MainActivity;
import com.cyvevel.gardendualphotoframes.activity.SplashActivity;

import functions.Action;

public final class SplashDelayThread extends Thread {

    public final int mode;
    public final Object target;

    public SplashDelayThread(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {

                SplashActivity activity = (SplashActivity) target;
                try {
                    // Wait in 100 ms steps while the flag stays set, up to the splash delay
                    int delay = 0;
                    while (activity.adsEnabled && delay < activity.splashDelay) {
                        Thread.sleep(100);
                        // The delay advances only while adsEnabled is still set, and clearing the
                        // flag ends the loop at the next check; with splashDelay 3000 and the flag
                        // staying set, the loop sleeps 30 times.
                        if (activity.adsEnabled) {
                            delay += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block opens MainActivity and finishes the splash whether the
                    // wait runs out, the flag clears or the sleep is interrupted.
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }

            default: {
                ((Action) target).invoke();
            }
        }
    }
}
