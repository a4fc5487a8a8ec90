/*
 * Holds one ProgressBar reference, set once at construction.
 */
package app.studio;

import android.widget.ProgressBar;

public final class ProgressHolder {

    public final ProgressBar progressBar;

    public ProgressHolder(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
