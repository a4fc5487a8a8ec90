/*
 * Exercises the two-photo editor through Robolectric by clicking its buttons, dispatching
 * hand-built multi-pointer touch events, and answering its gallery and text requests with results.
 * Photos are one-colour PNGs written to the cache directory and returned as file URIs, so any
 * pixel read back can be tied to its source. The first test walks the whole path from picking both
 * photos to the PNG saved in the save folder and the result screen that opens it; the others check
 * gestures, sticker handles, picker results, flipping, panels and leaving. The helpers at the end
 * read scale and rotation from a matrix's first column.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import sticker.EditorOverlay;

/** The two-photo editor (pick, touch, effects, frames, stickers, flip, panels, back) and saving the composed image. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {
    static final int RED = Color.RED, BLUE = Color.BLUE;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void doneSavesPhotosFrameEffectAndStickerThenOpensResult() throws Exception {
        ImageEditorActivity a = launch();
        assertNotNull(a.getExecutor()); // the load task was handed to a runner
        pick(a, a.leftArrow, RED);
        pick(a, a.rightArrow, BLUE);
        // The picked photo is shown on its side straight away.
        assertEquals(RED, shown(a.imageLeft).getPixel(5, 5));
        a.colorButton.performClick();
        // The colour panel lists frames; item 2 is expected to be frame_3, whose pixel is checked
        // in the output below.
        tapItem(a.frameRecycler, 2);
        a.filterButton.performClick();
        tapItem(a.imageRecycler, 0);
        // The first filter lands on the right photo; its output is kept as the right-flipped
        // bitmap, shown in place of the photo and no longer plain blue.
        Bitmap washed = a.getRightFlipped();
        assertSame(washed, shown(a.imageRight));
        assertNotEquals(BLUE, washed.getPixel(5, 5));
        a.decorButton.performClick();
        tapItem(a.decorRecycler, 0);
        assertEquals(1, a.editors.size());
        // Idled so the new sticker is laid out before Done composes the image.
        shadowOf(getMainLooper()).idle();
        a.doneButton.performClick();

        // Done must write exactly one file, named image followed by digits and .png, and pass its
        // path to the media scanner.
        File[] saved = new File(Constant.getSaveDirectory(a)).listFiles();
        assertEquals(1, saved.length);
        String path = saved[0].getAbsolutePath();
        assertTrue(saved[0].getName().matches("image\\d+\\.png"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap out = BitmapFactory.decodeStream(new FileInputStream(path));
        // Samples across the 320 px wide output: x 4 is frame border, x 60 the red left photo, x
        // 260 the filtered right photo, and x 160 the centred sticker.
        assertEquals(pixel(a, R.drawable.frame_3, 2, 50), out.getPixel(4, 120));
        assertEquals(RED, out.getPixel(60, 120));
        assertEquals(washed.getPixel(100, 120), out.getPixel(260, 120));
        assertEquals(pixel(a, R.drawable.decor_1, 32, 32), out.getPixel(160, 120));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The saved file's path travels as the imageUri extra, and the result screen shows an
        // image of the same width.
        assertEquals(path, result.getStringExtra("imageUri"));
        ResultActivity r = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(320, r.resultImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void photoTouchDragsZoomsAndTurns() throws Exception {
        ImageEditorActivity a = launch();
        pick(a, a.rightArrow, BLUE);
        // Left is selected and the colour panel open, so the touch on the right photo can be seen
        // to switch sides and close the panel.
        a.setLeftSelected(true);
        a.colorButton.performClick();
        ImageView v = a.imageRight;
        v.dispatchTouchEvent(ev(ACTION_DOWN, 10, 10));
        v.dispatchTouchEvent(ev(ACTION_MOVE, 40, 30));
        assertFalse(a.getLeftSelected());
        assertEquals(View.GONE, a.colorPanel.getVisibility());
        float[] m = values(v);
        // Dragging from (10,10) to (40,30) moves the image by (30,20).
        assertEquals(30, m[Matrix.MTRANS_X], 0.01);
        assertEquals(20, m[Matrix.MTRANS_Y], 0.01);
        v.dispatchTouchEvent(ev(ACTION_UP, 40, 30));
        v.dispatchTouchEvent(ev(ACTION_DOWN, 50, 100));
        v.dispatchTouchEvent(ev(ACTION_POINTER_DOWN, 50, 100, 150, 100));
        v.dispatchTouchEvent(ev(ACTION_MOVE, 0, 100, 200, 100));
        // Fingers 100 px apart on a line, spread to 200 px apart: scale 2, angle 0.
        assertEquals(2, scale(values(v)), 0.01);
        assertEquals(0, angle(values(v)), 0.01);
        v.dispatchTouchEvent(ev(ACTION_MOVE, 100, 50, 100, 150));
        // Fingers now 100 px apart on a vertical line: the distance matches the start, so scale is
        // back to 1, and the line turned 90 degrees; both are measured against the spacing at
        // pointer down.
        assertEquals(1, scale(values(v)), 0.01);
        assertEquals(90, angle(values(v)), 0.01);
        v.dispatchTouchEvent(ev(ACTION_POINTER_UP, 100, 50, 100, 150));
        // fingers 10 px apart or less: still a drag by the first finger
        Matrix before = new Matrix(v.getImageMatrix());
        v.dispatchTouchEvent(ev(ACTION_DOWN, 10, 10));
        v.dispatchTouchEvent(ev(ACTION_POINTER_DOWN, 10, 10, 15, 10));
        v.dispatchTouchEvent(ev(ACTION_MOVE, 20, 10, 100, 10));
        // Only the first finger counts: it moved 10 px right, so the matrix is the old one shifted
        // 10 px, whatever the second finger did.
        before.postTranslate(10, 0);
        assertEquals(before, v.getImageMatrix());
    }

    @Test
    public void stickerHandlesDeleteTopFlipResizeAndSwitchEdit() {
        ImageEditorActivity a = launch();
        // The same disc bitmap is added twice as two stickers.
        Bitmap disc = BitmapFactory.decodeResource(a.getResources(), R.drawable.decor_1);
        a.addEditor(disc);
        shadowOf(getMainLooper()).idle();
        EditorOverlay s1 = a.getActiveEditor();
        View c = a.canvasLayout;
        // Dragging the first sticker 100 px left moves it off the centre, where the second one is
        // added.
        c.dispatchTouchEvent(ev(ACTION_DOWN, 160, 120));
        c.dispatchTouchEvent(ev(ACTION_MOVE, 60, 120));
        c.dispatchTouchEvent(ev(ACTION_UP, 60, 120));
        a.addEditor(disc);
        shadowOf(getMainLooper()).idle();
        EditorOverlay s2 = a.getActiveEditor();
        // s1 left edit: its delete handle only selects it
        tap(c, s1.deleteRect);
        assertEquals(2, a.editors.size());
        assertSame(s1, a.getActiveEditor());
        // The top handle moves s1 to the end of the editors list and makes it the last child,
        // drawn above s2.
        tap(c, s1.topRect);
        assertSame(s1, a.editors.get(1));
        assertSame(s1, a.canvasLayout.getChildAt(a.canvasLayout.getChildCount() - 1));
        tap(c, s2.deleteRect);
        assertSame(s2, a.getActiveEditor());
        tap(c, s1.deleteRect);
        assertSame(s1, a.getActiveEditor());
        tap(c, s2.deleteRect);
        // The delete taps only switched the active sticker back and forth, so both still exist.
        assertEquals(2, a.editors.size());
        // resize from (192,152) about the centre (160,120)
        c.dispatchTouchEvent(ev(ACTION_DOWN, s2.resizeRect.centerX(), s2.resizeRect.centerY()));
        // The handle starts 32,32 from the centre, about 45.3 px; at 300,300 the ratio would be
        // about 9.4, yet the scale reads 1.2, so growth stops at 1.2.
        c.dispatchTouchEvent(ev(ACTION_MOVE, 460, 420));
        assertEquals(1.2, scale(values(s2.stickerMatrix)), 0.001);
        // An offset of 5,5 is about 7.1 px, a ratio near 0.16, but the scale holds at 0.5.
        c.dispatchTouchEvent(ev(ACTION_MOVE, 165, 125));
        assertEquals(0.5, scale(values(s2.stickerMatrix)), 0.001);
        // Offset -32,32 has the starting length at 135 degrees instead of 45, giving scale 1
        // turned 90 degrees, again measured from the start of the drag.
        c.dispatchTouchEvent(ev(ACTION_MOVE, 128, 152));
        c.dispatchTouchEvent(ev(ACTION_UP, 128, 152));
        float[] m = values(s2.stickerMatrix);
        assertEquals(1, scale(m), 0.001);
        assertEquals(90, angle(m), 0.01);
        tap(c, s2.flipRect);
        m = values(s2.stickerMatrix);
        // A negative determinant of the 2x2 part means the sticker is now mirrored.
        assertTrue(m[Matrix.MSCALE_X] * m[Matrix.MSCALE_Y] - m[Matrix.MSKEW_X] * m[Matrix.MSKEW_Y] < 0);
        // s2 is active now, so its delete handle removes it from the list and the canvas and
        // leaves no active sticker.
        tap(c, s2.deleteRect);
        assertEquals(1, a.editors.size());
        assertEquals(-1, a.canvasLayout.indexOfChild(s2));
        assertNull(a.getActiveEditor());
        // outside the stickers the touch reaches the photo beneath
        tap(c, new Rect(290, 210, 310, 230));
        // That point lies over the right photo, so the right side becomes selected.
        assertFalse(a.getLeftSelected());
    }

    @Test
    public void pickerResultsFillSelectedSideOnlyWithData() throws Exception {
        ImageEditorActivity a = launch();
        a.pickButton.performClick();
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The pick button uses code 34963 and a chooser, unlike the arrows' 34962.
        assertEquals(34963, req.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, req.intent.getAction());
        Intent red = photo(a, RED);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, red);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
        // A cancelled result, a null intent and an intent without a URI are all ignored, so the
        // left side stays empty.
        assertNull(a.leftBitmap);
        assertNull(a.imageLeft.getDrawable());
        // A valid result fills the selected side, left here, and leaves the right one empty.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, red);
        assertSame(a.leftBitmap, shown(a.imageLeft));
        assertEquals(RED, a.leftBitmap.getPixel(0, 0));
        assertNull(a.rightBitmap);

        a.textButton.performClick();
        req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(123, req.requestCode);
        assertEquals(AddTextActiity.class.getName(), req.intent.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A text result with PNG bytes under overlay becomes a sticker, made active and put on top
        // of the canvas.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("overlay", png.toByteArray()));
        assertEquals(1, a.editors.size());
        assertSame(a.editors.get(0), a.getActiveEditor());
        assertSame(a.editors.get(0), a.canvasLayout.getChildAt(a.canvasLayout.getChildCount() - 1));
    }

    @Test
    public void flipMirrorsSelectedPhotoOrItsEffect() {
        ImageEditorActivity a = launch();
        // A two-pixel red and blue row, so a horizontal mirror puts blue at x 0.
        Bitmap two = Bitmap.createBitmap(new int[] {RED, BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
        a.leftBitmap = two;
        a.rightBitmap = two;
        // With the left side selected, the flip makes a new mirrored left bitmap and shows it,
        // leaving the right bitmap as the same instance.
        a.flipButton.performClick();
        assertEquals(BLUE, a.leftBitmap.getPixel(0, 0));
        assertSame(a.leftBitmap, shown(a.imageLeft));
        assertSame(two, a.rightBitmap);
        a.setLeftSelected(false);
        // With the right side selected and an effect bitmap set, the flip mirrors that effect
        // bitmap and shows it, not the plain right photo.
        a.setRightFlipped(two);
        a.flipButton.performClick();
        assertEquals(BLUE, a.getRightFlipped().getPixel(0, 0));
        assertSame(a.getRightFlipped(), shown(a.imageRight));
        assertSame(two, a.rightBitmap);
    }

    @Test
    public void panelsOpenOneAtATime() {
        ImageEditorActivity a = launch();
        // Panels and buttons pair by index; each pass opens one panel, checks the others are
        // closed, closes it with a second click and reopens it with a third.
        View[] panels = {a.filterPanel, a.colorPanel, a.decorRecycler};
        View[] buttons = {a.filterButton, a.colorButton, a.decorButton};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
            buttons[i].performClick();
            assertEquals(View.GONE, panels[i].getVisibility());
            buttons[i].performClick();
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        ImageEditorActivity a = launch();
        // The back button and system back both show a confirm dialog; its cancel button only
        // closes it, ok closes it and finishes.
        a.backButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.canc).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    static ImageEditorActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        // FramePosition 0 is passed; the idle lets the editor's startup work run before the tests
        // touch it.
        ImageEditorActivity a = Robolectric.buildActivity(ImageEditorActivity.class, intent.putExtra("FramePosition", 0)).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    static Intent photo(Activity a, int color) throws Exception {
        // The file is named by the colour value, 400 by 400 px, and returned as a file URI, as a
        // gallery would return data.
        return new Intent().setData(Uri.fromFile(TestSupport.png(new File(a.getCacheDir(), color + ".png"), color, 400, 400)));
    }

    /** Opens the gallery with an arrow and answers it with a photo of one colour. */
    static void pick(ImageEditorActivity a, View arrow, int color) throws Exception {
        arrow.performClick();
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(34962, req.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        assertEquals("image/*", req.intent.getType());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, photo(a, color));
    }

    static void tapItem(RecyclerView list, int position) {
        // Idled so the list is laid out and the item's view exists; its x and y are in the list's
        // own coordinates.
        shadowOf(getMainLooper()).idle();
        View child = list.getLayoutManager().findViewByPosition(position);
        tap(list, child.getX() + child.getWidth() / 2f, child.getY() + child.getHeight() / 2f);
    }

    static void tap(View v, Rect r) {
        tap(v, r.centerX(), r.centerY());
    }

    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(ev(ACTION_DOWN, x, y));
        v.dispatchTouchEvent(ev(ACTION_UP, x, y));
    }

    /** A touch event with one pointer per x,y pair. */
    static MotionEvent ev(int action, float... xy) {
        // Pointer ids run 0 to n-1 in pair order; the action is passed as given, with no
        // pointer-index bits set.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Precision 1 on both axes, all else zero.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static Bitmap shown(ImageView v) {
        // Assumes the view holds a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static int pixel(Activity a, int drawable, int x, int y) {
        return BitmapFactory.decodeResource(a.getResources(), drawable).getPixel(x, y);
    }

    static float[] values(ImageView v) {
        return values(v.getImageMatrix());
    }

    static float[] values(Matrix matrix) {
        float[] m = new float[9];
        matrix.getValues(m);
        return m;
    }

    static double scale(float[] m) {
        // The length of the matrix's first column, the mapped x axis, which is the scale when
        // scaling is uniform.
        return Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]);
    }

    static double angle(float[] m) {
        // The angle of that first column, in degrees, which is the rotation.
        return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }
}
