package app.studio;

import com.cyvevel.gardendualphotoframes.activity.AddTextActiity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import callbacks.ActivityCallback;

/**
 * Holds the AddTextActiity reference for an ActivityCallback implementation.
 */
public final class ActivityRef implements ActivityCallback {

    public final AddTextActiity activity;

    public ActivityRef(AddTextActiity activity) {
        this.activity = activity;
    }

    // The size bar's value is the text size in sp.
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        activity.etSticker.setTextSize(value);
    }

    // The colour dialog's ok
    @Override
    public void onColorChosen(int color) {
        activity.etSticker.setTextColor(color);
    }
}
