package callbacks;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * What the text screen's size bar and colour dialog report.
 */
public interface ActivityCallback extends DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Receives the final colour once the colour dialog's ok is pressed.
     */
    void onColorChosen(int color);
}
