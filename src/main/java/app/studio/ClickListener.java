package app.studio;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;

import m.b1;

/**
 * variant 0: finish the studio screen
 * variant 1: finish the frame selection screen
 * variant 2: send the clicked alert dialog button's message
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
            case 2:
                {
                    g.i_2 controller = (g.i_2) this.target;
                    Message positiveMessage;
                    Message message;
                    // The clicked view is compared with three fields in turn. A message is sent
                    // only on a match whose stored message is non-null.
                    if (view == controller.k && (positiveMessage = controller.m) != null) {
                        // A copy is sent because a Message is recycled after delivery; the stored
                        // one stays usable for later clicks.
                        message = Message.obtain(positiveMessage);
                    } else {
                        Message negativeMessage;
                        if (view == controller.o && (negativeMessage = controller.q) != null) {
                            message = Message.obtain(negativeMessage);
                        } else {
                            Message neutralMessage;
                            if (view == controller.s && (neutralMessage = controller.u) != null) {
                                message = Message.obtain(neutralMessage);
                            } else {
                                message = null;
                            }
                        }
                    }
                    if (message != null) {
                        message.sendToTarget();
                    }
                    // Sent after any button message, and even when no button matched.
                    controller.K.obtainMessage(1, controller.b).sendToTarget();
                    return;
                }
            case 3:
                ((k.b_2) this.target).a();
                return;
            default:
                {
                    b1 presenter = ((Toolbar) this.target).O;
                    l.p_2 item;
                    // A null toolbar field or a null item means the click does nothing.
                    if (presenter == null) {
                        item = null;
                    } else {
                        item = presenter.c;
                    }
                    if (item != null) {
                        item.collapseActionView();
                    }
                    return;
                }
        }
    }
}
