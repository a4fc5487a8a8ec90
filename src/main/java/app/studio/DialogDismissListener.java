/*
 * Dialog button handler: mode 0 ignores the click, and any other mode dismisses the dialog that
 * sent it.
 */
package app.studio;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                return;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
