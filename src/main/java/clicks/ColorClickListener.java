/*
 * Turns the colour dialog's positive button into a colour result: it reads the wheel from the
 * holder's first slot and passes its current colour to the text screen through activityRef.
 */
package clicks;

import android.content.DialogInterface;

import app.studio.ActivityRef;
import picker.ColorWheelView;
import support.TripleHolder;

/**
 * The colour dialog's ok: hands the wheel's colour to the text screen.
 */
public final class ColorClickListener implements DialogInterface.OnClickListener {
    public final TripleHolder pickerHolder;
    public final ActivityRef activityRef;

    public ColorClickListener(TripleHolder pickerHolder, ActivityRef activityRef) {
        this.pickerHolder = pickerHolder;
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The holder's first slot must hold the ColorWheelView or this cast throws; the lightness
        // and alpha slots are not read here.
        activityRef.onColorChosen(((ColorWheelView) pickerHolder.first).getSelectedColor());
    }
}
