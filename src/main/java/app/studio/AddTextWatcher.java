/*
 * One TextWatcher class serves two editors, chosen by mode: mode 0 treats its callback as
 * AddTextActiity and trims etSticker after each edit, and every other mode treats it as
 * ColorWheelView and parses the typed text as a colour on each change. The callback has to match
 * the mode; a wrong type throws a ClassCastException in mode 0 but is only printed in the other
 * modes, where the cast sits inside the try.
 */
package app.studio;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.cyvevel.gardendualphotoframes.activity.AddTextActiity;

import picker.ColorWheelView;

/**
 * Mode 0 limits line count in AddTextActiity; other modes feed typed text into a ColorWheelView.
 */
public final class AddTextWatcher implements TextWatcher {

    public final int mode;
    public final KeyEvent.Callback callback;

    public AddTextWatcher(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                AddTextActiity a = (AddTextActiity) callback;
                // Keep the input at no more than three lines by dropping the last character
                if (a.etSticker.getLayout() != null && a.etSticker.getLayout().getLineCount() > 3) {
                    String text = a.etSticker.getText().toString();
                    a.etSticker.getText().delete(text.length() - 1, text.length());
                }
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0: {
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                break;
            default: {
                try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name.
                    // Partial input like "#12" throws IllegalArgumentException, which the catch
                    // swallows, so the wheel moves only once a complete colour has been typed.
                    int colorEditText = Color.parseColor(s.toString());
                    ColorWheelView vc = (ColorWheelView) callback;
                    vc.setColor(colorEditText, false);
                    vc.refresh();
                    vc.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
