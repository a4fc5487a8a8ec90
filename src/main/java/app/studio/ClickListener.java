package app.studio;

import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;

/**
 * variant 0: finish the studio screen
 * variant 1: finish the frame selection screen
 * variant 3: forward to the action mode
 * other variants: collapse the toolbar's expanded action view
 */
public final class ClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    /**
     * The variant must match the type of target, or the cast in onClick throws ClassCastException.
     */
    public ClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((MyStudioActivity) this.target).finish();
                return;
            case 1:
                ((SelectFrameActivity) this.target).finish();
                return;
            case 3:
                ((ActionMode) this.target).finish();
                return;
            default:
                {
                    ((Toolbar) this.target).collapseActionView();
                    return;
                }
        }
    }
}
