/*
 * Drives the text screen through Robolectric, either on its own or started from the editor's text
 * button, and checks what its controls do to the EditText and what Done or Cancel hand back. The
 * helpers send down, move and up touch sequences to views, open the colour dialog and press its
 * buttons, and run the main looper after each step so posted work has landed before the
 * assertions. The first test carries the PNG bytes returned under "overlay" back into the editor
 * and checks that the sticker added there draws the chosen red.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import picker.ColorWheelView;
import slider.AlphaBar;
import slider.LightnessBar;

/** The text screen (font, style, gravity, size, colour dialog, Done/Cancel) and its sticker in the editor. */
@RunWith(RobolectricTestRunner.class)
public class AddTextActiityTest {

    @Before
    public void setUp() {
        // Statics outlive a single test in the shared JVM, so every test starts from the cleared
        // app state.
        TestSupport.reset();
    }

    @Test
    public void styledTextComesBackAsStickerInChosenColour() {
        Intent frame = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("FramePosition", 0);
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, frame).setup().get();
        editor.findViewById(R.id.btn_text).performClick();
        // The editor starts the text screen for a result with request code 123; the same intent is
        // reused below to hand that result back to the editor.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);
        AddTextActiity a = open(started.intent);
        a.etSticker.setText("Hi");
        a.spinnerFonts.setSelection(1);
        idle();
        // "iiWW" mixes narrow and wide letters, so its width differs between fonts; a Paint built
        // from the second font asset at the same text size must measure the same width as the
        // EditText.
        Paint font = new Paint();
        font.setTypeface(Typeface.createFromAsset(a.getAssets(), "fonts/" + a.getResources().getStringArray(R.array.fonts_array)[1]));
        font.setTextSize(a.etSticker.getTextSize());
        assertEquals(font.measureText("iiWW"), a.etSticker.getPaint().measureText("iiWW"), 0.01f);
        a.isBold.performClick();
        assertEquals(Typeface.BOLD, a.etSticker.getTypeface().getStyle());
        a.ivLeft.performClick();
        assertEquals(Gravity.LEFT, a.etSticker.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // A touch at the bar's full width picks its top end, which the next line expects to be 100
        // sp, converted to pixels with scaledDensity.
        touch(a.seekBarTextSize, a.seekBarTextSize.getWidth(), 5);
        assertEquals(100 * a.getResources().getDisplayMetrics().scaledDensity, a.etSticker.getTextSize(), 0.01f);
        AlertDialog dialog = openPicker(a);
        ColorWheelView wheel = find(dialog.getWindow().getDecorView(), ColorWheelView.class);
        // A point one full radius right of the wheel's centre is hue 0 at full saturation, which
        // is expected to come out as opaque red 0xFFFF0000 once confirmed.
        touch(wheel, wheel.getWidth() / 2f + radius(wheel), wheel.getHeight() / 2f);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        a.txtDone.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The rendered text comes back as PNG bytes; counting pixels exactly equal to opaque red
        // proves the chosen colour reached the image.
        byte[] png = shadowOf(a).getResultIntent().getByteArrayExtra("overlay");
        assertTrue(count(BitmapFactory.decodeByteArray(png, 0, png.length), 0xFFFF0000) > 0);

        // Handing the screen's own result to the editor must add one sticker, make it the active
        // one, and draw it in red.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        idle();
        View sticker = editor.getActiveEditor();
        assertEquals(1, editor.getEditors().size());
        assertTrue(editor.getEditors().contains(sticker));
        // Drawing the sticker view into a bitmap of its own size lets its pixels be read back.
        Bitmap shown = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shown));
        assertTrue(count(shown, 0xFFFF0000) > 0);
    }

    @Test
    public void typingKeepsAtMostThreeLines() {
        AddTextActiity a = open();
        // Appending one character at a time lets the screen react to each edit as typing would,
        // rather than to one paste of the whole string.
        for (char c : "a\nb\nc\nd".toCharArray()) {
            a.etSticker.append(String.valueOf(c));
        }
        // the newline that opened a fourth line is dropped, so "d" ends the third line
        assertEquals("a\nb\ncd", a.etSticker.getText().toString());
        assertEquals(3, a.etSticker.getLayout().getLineCount());
    }

    @Test
    public void okTakesWheelLightnessAndAlphaCancelKeepsColour() {
        AddTextActiity a = open();
        AlertDialog dialog = openPicker(a);
        View root = dialog.getWindow().getDecorView();
        ColorWheelView wheel = find(root, ColorWheelView.class);
        touch(wheel, wheel.getWidth() / 2f + radius(wheel) / 2, wheel.getHeight() / 2f);
        // Lightness 0.8 and alpha 0.6 are placed along each bar's track by slide.
        slide(find(root, LightnessBar.class), 0.8f);
        slide(find(root, AlphaBar.class), 0.6f);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // hue 0, saturation 0.5, lightness 0.8, alpha 0.6: A 153, R 204, G = B 102
        assertEquals(0x99CC6666, a.etSticker.getCurrentTextColor());

        dialog = openPicker(a);
        wheel = find(dialog.getWindow().getDecorView(), ColorWheelView.class);
        // A second point on the wheel, straight below the centre, would change the colour if
        // accepted; Cancel must keep the colour from the first OK.
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + radius(wheel));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0x99CC6666, a.etSticker.getCurrentTextColor());
    }

    @Test
    public void doneWithoutTextStaysCancelReturnsCanceled() {
        AddTextActiity a = open();
        a.txtDone.performClick();
        // Done with empty text only toasts and keeps the screen open.
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.txtCancel.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // Cancel finishes with RESULT_CANCELED and no data intent at all.
        assertNull(shadowOf(a).getResultIntent());
    }

    private static AddTextActiity open(Intent intent) {
        // setup runs the activity up to resumed; the idle afterwards lets anything it posted run
        // first.
        AddTextActiity a = Robolectric.buildActivity(AddTextActiity.class, intent).setup().get();
        idle();
        return a;
    }

    private static AddTextActiity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), AddTextActiity.class));
    }

    private static void press(AlertDialog dialog, int which) {
        // After the click the looper is idled so whatever the button posted has run before the
        // caller asserts.
        dialog.getButton(which).performClick();
        idle();
    }

    private static AlertDialog openPicker(AddTextActiity a) {
        a.showColorPicker.performClick();
        idle();
        // The latest dialog is the one the colour button just opened; it is cast to read its
        // positive and negative buttons.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static float radius(View wheel) {
        // Taken as 45% of the wheel's shorter side; the taps above treat it as the outer edge of
        // the wheel.
        return Math.min(wheel.getWidth(), wheel.getHeight()) * 0.45f;
    }

    private static void slide(View bar, float value) {
        // Maps value 0 to 1 onto the track, inset by half the bar's height at each end; for a 200
        // by 40 bar, 0.6 gives x = 20 + 0.6 * 160 = 116, at mid height.
        touch(bar, bar.getHeight() / 2f + value * (bar.getWidth() - bar.getHeight()), bar.getHeight() / 2f);
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Only exact ARGB matches count, so anti-aliased edge pixels are left out.
                n += b.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, float x, float y) {
        // Down, move and up all go to one point, so views that act on any of the three see it;
        // each event is recycled after dispatch.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Depth-first search that may return the root itself; it yields the first match in child
     * order, or null when no view of the type exists.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
