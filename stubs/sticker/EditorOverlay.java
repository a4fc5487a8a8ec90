/* Stand-in for the sticker view library (not served by any registry): a full-size overlay view that
 * draws one bitmap through stickerMatrix and, while in edit, a border with four corner handles
 * (delete, flip, bring-to-front, resize/rotate). Touches outside the image and handles fall through
 * to the views underneath. */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the image's placement in stickerMatrix; setBitmap centres it at natural size, or defers
 * that to onSizeChanged or onDraw while the view has no size. Handle squares are recomputed from
 * the mapped corners before each draw and each touch-down. A touch-down tests delete, flip,
 * bring-to-front and resize in that order, only while in edit with drawBorder set; otherwise a
 * touch inside the image notifies onEdit and starts a drag that translates the matrix. A resize
 * drag restarts from the matrix saved at touch-down, clamps scale to minScale..maxScale and
 * rotates by the angle swept around the image centre.
 */
public class EditorOverlay extends View {
    private static final float HANDLE_DP = 24f;
    private static final int DELETE_COLOR = Color.rgb(229, 57, 53);
    private static final int FLIP_COLOR = Color.rgb(67, 160, 71);
    private static final int TOP_COLOR = Color.rgb(30, 136, 229);
    private static final int RESIZE_COLOR = Color.rgb(251, 140, 0);

    // Public state; the app assigns these fields directly.
    public PointF midPoint = new PointF();
    public boolean isPointerDown;
    public boolean isMoving;
    public Matrix stickerMatrix = new Matrix();
    public boolean drawBorder = true;
    public float minScale = 0.5f;
    public float maxScale = 1.2f;
    public float lastAngle;
    public Rect deleteRect = new Rect();
    public Rect resizeRect = new Rect();
    public Rect flipRect = new Rect();
    public Rect topRect = new Rect();
    public Paint borderPaint = new Paint();
    public int screenHeight;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint();
    private final Path borderPath = new Path();
    private final float[] corners = new float[8];
    private final Matrix downMatrix = new Matrix();
    private Bitmap bitmap;
    private OverlayListener listener;
    private boolean inEdit;
    private boolean needsPlacement;
    private boolean resizing;
    private float downDist;
    private float lastX;
    private float lastY;

    public EditorOverlay(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /** Sets the image; it is centred at its natural size once the view has a size. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        needsPlacement = bitmap != null;
        if (getWidth() > 0 && getHeight() > 0) {
            placeBitmap();
        }
        invalidate();
    }

    public void setOperationListener(OverlayListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (needsPlacement && w > 0 && h > 0) {
            placeBitmap();
        }
    }

    private void placeBitmap() {
        needsPlacement = false;
        stickerMatrix.reset();
        stickerMatrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f,
                (getHeight() - bitmap.getHeight()) / 2f);
        updateHandles();
    }

    /** Maps the bitmap corners to screen as TL, TR, BR, BL (visual order, also when mirrored). */
    private void mapCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        boolean mirrored = isMirrored();
        float left = mirrored ? w : 0f;
        float right = mirrored ? 0f : w;
        corners[0] = left;
        corners[1] = 0f;
        corners[2] = right;
        corners[3] = 0f;
        corners[4] = right;
        corners[5] = h;
        corners[6] = left;
        corners[7] = h;
        stickerMatrix.mapPoints(corners);
    }

    private boolean isMirrored() {
        float[] v = new float[9];
        stickerMatrix.getValues(v);
        return v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0;
    }

    /** Current scale of the bitmap relative to its natural size. */
    private float currentScale() {
        float[] v = new float[9];
        stickerMatrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    private void updateHandles() {
        if (bitmap == null) {
            return;
        }
        mapCorners();
        int half = Math.round(HANDLE_DP * getResources().getDisplayMetrics().density / 2f);
        setHandle(deleteRect, corners[0], corners[1], half);
        setHandle(topRect, corners[2], corners[3], half);
        setHandle(resizeRect, corners[4], corners[5], half);
        setHandle(flipRect, corners[6], corners[7], half);
    }

    private static void setHandle(Rect rect, float x, float y, int half) {
        int cx = Math.round(x);
        int cy = Math.round(y);
        rect.set(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (needsPlacement && getWidth() > 0 && getHeight() > 0) {
            placeBitmap();
        }
        canvas.drawBitmap(bitmap, stickerMatrix, bitmapPaint);
        updateHandles();
        if (!inEdit || !drawBorder) {
            return;
        }
        borderPath.reset();
        borderPath.moveTo(corners[0], corners[1]);
        borderPath.lineTo(corners[2], corners[3]);
        borderPath.lineTo(corners[4], corners[5]);
        borderPath.lineTo(corners[6], corners[7]);
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);
        drawHandle(canvas, deleteRect, DELETE_COLOR);
        drawHandle(canvas, flipRect, FLIP_COLOR);
        drawHandle(canvas, topRect, TOP_COLOR);
        drawHandle(canvas, resizeRect, RESIZE_COLOR);
    }

    private void drawHandle(Canvas canvas, Rect rect, int color) {
        handlePaint.setColor(color);
        canvas.drawRect(rect, handlePaint);
    }

    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!stickerMatrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private void updateMidPoint() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        stickerMatrix.mapPoints(c);
        midPoint.set(c[0], c[1]);
    }

    private float angleTo(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - midPoint.y, x - midPoint.x));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    resizeTo(x, y);
                } else if (isMoving) {
                    stickerMatrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    updateHandles();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resizing = false;
                isMoving = false;
                return true;
            default:
                return true;
        }
    }

    private boolean onDown(float x, float y) {
        resizing = false;
        isMoving = false;
        if (inEdit && drawBorder) {
            updateHandles();
            int ix = Math.round(x);
            int iy = Math.round(y);
            if (deleteRect.contains(ix, iy)) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
                return true;
            }
            if (flipRect.contains(ix, iy)) {
                stickerMatrix.preScale(-1f, 1f, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                updateHandles();
                invalidate();
                return true;
            }
            if (topRect.contains(ix, iy)) {
                if (listener != null) {
                    listener.onTop(this);
                }
                return true;
            }
            if (resizeRect.contains(ix, iy)) {
                updateMidPoint();
                downMatrix.set(stickerMatrix);
                downDist = (float) Math.hypot(x - midPoint.x, y - midPoint.y);
                lastAngle = angleTo(x, y);
                resizing = downDist > 0f;
                return true;
            }
        }
        if (!insideBitmap(x, y)) {
            return false;
        }
        if (listener != null) {
            listener.onEdit(this);
        }
        isMoving = true;
        lastX = x;
        lastY = y;
        return true;
    }

    /** Scales and rotates about midPoint, measured from the state at the start of the drag. */
    private void resizeTo(float x, float y) {
        float dist = (float) Math.hypot(x - midPoint.x, y - midPoint.y);
        stickerMatrix.set(downMatrix);
        float startScale = currentScale();
        float target = startScale * dist / downDist;
        target = Math.max(minScale, Math.min(maxScale, target));
        float ratio = target / startScale;
        stickerMatrix.postScale(ratio, ratio, midPoint.x, midPoint.y);
        stickerMatrix.postRotate(angleTo(x, y) - lastAngle, midPoint.x, midPoint.y);
        updateHandles();
        invalidate();
    }
}
