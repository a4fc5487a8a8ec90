/*
 * Turns touches on one editor photo into its image matrix: one finger drags, and two fingers scale
 * about their midpoint and rotate about the view's mapped centre. Every touch also selects this
 * photo, takes the active sticker out of edit mode and hides the colour and filter panels. A
 * gesture copies matrix into savedMatrix when it starts. Each move then rebuilds matrix from that
 * copy plus the total change since the start, so changes do not pile up from one move to the next.
 * The matrix is applied to the ImageView after every event.
 */
package app.studio;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;

import sticker.EditorOverlay;

/**
 * Drags, pinch-zooms and rotates one photo of the editor.
 * variant 0 marks the first photo as selected, other variants the second.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    /**
     * 0 makes each touch call setLeftSelected(true), and any other value calls
     * setLeftSelected(false); the gesture code is the same in both branches.
     */
    public final int variant;
    public final ImageEditorActivity activity;
    /**
     * Current transform of the photo; it is kept between gestures, so a new drag starts where the
     * last one ended.
     */
    public final Matrix matrix;
    /**
     * Copy of matrix taken at ACTION_DOWN and when a zoom starts; every move is applied on top of
     * this copy.
     */
    public final Matrix savedMatrix;
    /**
     * 0 none, 1 drag, 2 zoom; set by down events and reset to 0 when any finger lifts.
     */
    public int touchMode;
    /**
     * Where the single finger went down; the drag offset is measured from here.
     */
    public final PointF startPoint;
    public final PointF midPoint;
    /**
     * Finger spread at the start of a zoom and the divisor of the scale ratio; zoom is only
     * entered when it is over 10, so it is never near zero there.
     */
    public float oldDist;
    /**
     * Angle in degrees of the line between the two fingers when the second finger went down.
     */
    public float oldRotation;
    /**
     * Both fingers' positions when the second went down, stored as x0, x1, y0, y1. It is null
     * outside a two-finger gesture, and being non-null is what lets rotation run.
     */
    public float[] touchCoords;

    public ImageTouchListener(ImageEditorActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
        matrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        startPoint = new PointF();
        midPoint = new PointF();
        oldDist = 1.0F;
        oldRotation = 0.0F;
        touchCoords = null;
    }

    // Calculate distance between two points for scaling
    public static float calculateSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    // Calculate distance between two points for scaling
    public static float spacingOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (variant) {
            case 0:
                {
                    ImageEditorActivity editor = activity;
                    // The photo is selected before the action is read, so even a tap with no
                    // movement changes the selection.
                    editor.setLeftSelected(true);
                    EditorOverlay stickerView = editor.getActiveEditor();
                    if (stickerView != null) {
                        stickerView.setInEdit(false);
                    }
                    // Each panel is handled only if present; any running animation on it is
                    // cleared before it is set to GONE.
                    View optionsPanel = editor.colorPanel;
                    if (optionsPanel != null) {
                        optionsPanel.clearAnimation();
                        editor.colorPanel.setVisibility(View.GONE);
                    }
                    View toolsPanel = editor.filterPanel;
                    if (toolsPanel != null) {
                        toolsPanel.clearAnimation();
                        editor.filterPanel.setVisibility(View.GONE);
                    }
                    ImageView view = (ImageView) v;

                    // ACTION_MASK strips the pointer index bits, so a second finger's down and up
                    // arrive as POINTER_DOWN and POINTER_UP.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            savedMatrix.set(matrix);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1; // DRAG
                            touchCoords = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Zoom starts only when the fingers are more than 10 px apart; below
                            // that the mode stays as it was, usually drag.
                            oldDist = calculateSpacing(event);
                            if (oldDist > 10f) {
                                savedMatrix.set(matrix);
                                midPoint.set((event.getX(0) + event.getX(1)) / 2.0F,
                                        (event.getY(0) + event.getY(1)) / 2.0F);
                                touchMode = 2; // ZOOM
                            }
                            // The rotation baseline is recorded even when zoom did not start, but
                            // rotation itself only runs in zoom mode.
                            touchCoords = new float[4];
                            touchCoords[0] = event.getX(0);
                            touchCoords[1] = event.getX(1);
                            touchCoords[2] = event.getY(0);
                            touchCoords[3] = event.getY(1);
                            // atan2 of (y0 - y1, x0 - x1) in degrees is the angle of the line from
                            // pointer 1 to pointer 0, between -180 and 180; for example dy 10 and
                            // dx 10 give 45.
                            oldRotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                                    (double) (event.getX(0) - event.getX(1))));
                            break;

                        case MotionEvent.ACTION_UP:
                        // Lifting any finger ends the gesture, so moves of a remaining finger do
                        // nothing until a new ACTION_DOWN.
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = 0; // NONE
                            touchCoords = null;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (touchMode == 1) { // DRAG
                                // Rebuilt from the copy each time, so the offset is the total
                                // distance from the start point. For example, down at (100,200)
                                // and a move to (130,180) translate by (30,-20).
                                matrix.set(savedMatrix);
                                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                            } else if (touchMode == 2 && event.getPointerCount() == 2) {
                                float newDist = calculateSpacing(event);
                                matrix.set(savedMatrix);
                                // The scale is the current spread over the starting spread, about
                                // the starting midpoint, so 100 px at start and 150 px now scales
                                // by 1.5. At 10 px or less the scale step is skipped and the photo
                                // shows the copy's size.
                                if (newDist > 10f) {
                                    float scale = newDist / oldDist;
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }

                                // Handle rotation
                                if (touchCoords != null && event.getPointerCount() == 2) {
                                    // The photo turns by the change in finger angle since the
                                    // second finger went down; going from 30 to 75 degrees turns
                                    // it by 45.
                                    float deltaRotate = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                                            (double) (event.getX(0) - event.getX(1)))) - oldRotation;
                                    float[] pivot = {view.getWidth() / 2, view.getHeight() / 2};
                                    // The pivot is the view's centre point as the matrix places
                                    // it, after the scale above and any earlier rotation.
                                    matrix.mapPoints(pivot);
                                    matrix.postRotate(deltaRotate, pivot[0], pivot[1]);
                                }
                            }
                            break;
                    }

                    // Applied after every action, including down and up, so the view always shows
                    // the current matrix.
                    view.setImageMatrix(matrix);
                    return true;
                }
            default:
                {
                    ImageEditorActivity editor = activity;
                    // Same gesture handling as the first branch, except that the touch selects the
                    // second photo.
                    editor.setLeftSelected(false);
                    EditorOverlay stickerView = editor.getActiveEditor();
                    if (stickerView != null) {
                        stickerView.setInEdit(false);
                    }
                    View optionsPanel = editor.colorPanel;
                    if (optionsPanel != null) {
                        optionsPanel.clearAnimation();
                        editor.colorPanel.setVisibility(View.GONE);
                    }
                    View toolsPanel = editor.filterPanel;
                    if (toolsPanel != null) {
                        toolsPanel.clearAnimation();
                        editor.filterPanel.setVisibility(View.GONE);
                    }
                    ImageView view = (ImageView) v;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            savedMatrix.set(matrix);
                            startPoint.set(event.getX(), event.getY());
                            touchMode = 1; // DRAG
                            touchCoords = null;
                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:
                            // spacingOf returns the same value calculateSpacing would.
                            oldDist = spacingOf(event);
                            if (oldDist > 10f) {
                                savedMatrix.set(matrix);
                                midPoint.set((event.getX(0) + event.getX(1)) / 2.0F,
                                        (event.getY(0) + event.getY(1)) / 2.0F);
                                touchMode = 2; // ZOOM
                            }
                            touchCoords = new float[4];
                            touchCoords[0] = event.getX(0);
                            touchCoords[1] = event.getX(1);
                            touchCoords[2] = event.getY(0);
                            touchCoords[3] = event.getY(1);
                            oldRotation = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                                    (double) (event.getX(0) - event.getX(1))));
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            touchMode = 0; // NONE
                            touchCoords = null;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (touchMode == 1) { // DRAG
                                matrix.set(savedMatrix);
                                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                            } else if (touchMode == 2 && event.getPointerCount() == 2) {
                                float newDist = spacingOf(event);
                                matrix.set(savedMatrix);
                                if (newDist > 10f) {
                                    float scale = newDist / oldDist;
                                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                }

                                // Handle rotation
                                if (touchCoords != null && event.getPointerCount() == 2) {
                                    float deltaRotate = (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
                                            (double) (event.getX(0) - event.getX(1)))) - oldRotation;
                                    float[] pivot = {view.getWidth() / 2, view.getHeight() / 2};
                                    matrix.mapPoints(pivot);
                                    matrix.postRotate(deltaRotate, pivot[0], pivot[1]);
                                }
                            }
                            break;
                    }

                    view.setImageMatrix(matrix);
                    return true;
                }
        }
    }
}
