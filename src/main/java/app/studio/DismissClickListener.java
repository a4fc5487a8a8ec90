/*
 * Closes a dialog when a view is clicked. Every branch calls dismiss on the dialog given at
 * construction, so the variant changes nothing.
 */
package app.studio;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog hosting this listener; every variant does the same.
 */
public final class DismissClickListener implements View.OnClickListener {
    /**
     * Stored only; onClick acts the same for every value.
     */
    public final int variant;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
