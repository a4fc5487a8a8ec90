package studio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;
import com.cyvevel.gardendualphotoframes.activity.ResultActivity;

import java.io.IOException;
import java.io.InputStream;

import imagepicker.PickCallback;
import imagepicker.PickedFile;
import recycler.RecyclerItemClickListener;

/**
 * The editor's answers, by mode:
 * 0: a picked photo fills the selected side
 * 1: a tap in the effect strip lays that image over the selected photo
 * 2: a tap in the frame strip changes the frame
 * 3: a tap in the decor strip adds that decor as a sticker
 * 4: the interstitial shown on save; the result screen opens when it closes
 */
public final class ModeCallback implements PickCallback, RecyclerItemClickListener.OnItemClickListener, MaxAdListener {
    public final ImageEditorActivity editor;
    public final int mode;

    /**
     * mode selects the onItemClick branch. Every mode except 1 and 2 falls through to the decor
     * branch.
     */
    public ModeCallback(ImageEditorActivity editor, int mode) {
        this.editor = editor;
        this.mode = mode;
    }

    @Override
    public void onMediaPicked(PickedFile[] files) {
        Bitmap bitmap;
        // Only the first picked file is used, so an empty array throws.
        try (InputStream in = editor.getContentResolver().openInputStream(files[0].uri)) {
            // decodeStream returns null for data it cannot decode; that case is handled below.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (bitmap == null) {
            return;
        }
        // A new photo drops the effect version of the old one.
        if (editor.getLeftSelected()) {
            editor.leftBitmap = bitmap;
            // Clearing the flipped copy makes the new photo the one shown and the base for later
            // effects.
            editor.setLeftFlipped(null);
            editor.imageLeft.setImageBitmap(bitmap);
        } else {
            editor.rightBitmap = bitmap;
            editor.setRightFlipped(null);
            editor.imageRight.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (mode) {
            case 1: {
                boolean left = editor.getLeftSelected();
                Bitmap photo = left ? editor.leftBitmap : editor.rightBitmap;
                // Java reads the lateinit field directly: null until a photo is picked.
                if (photo == null) {
                    return;
                }
                // A mutable ARGB_8888 copy: the effect draws onto it, and the picked photo stays
                // unchanged for the next effect.
                Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap effect = BitmapFactory.decodeResource(editor.getResources(), editor.imageIds.get(position));
                // The effect is stretched over the whole photo. For example, a 200×100 effect on a
                // 1000×500 photo is scaled 5×.
                new Canvas(result).drawBitmap(effect, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
                if (left) {
                    // Every effect starts from the picked photo and replaces the flipped copy, so
                    // effects replace each other instead of stacking.
                    editor.setLeftFlipped(result);
                    editor.imageLeft.setImageBitmap(result);
                } else {
                    editor.setRightFlipped(result);
                    editor.imageRight.setImageBitmap(result);
                }
                return;
            }
            case 2:
                editor.setFramePosition(position);
                // frameBackgrounds must share its indexes with the frame strip, because one
                // position selects both.
                editor.frameView.setBackgroundResource(editor.frameBackgrounds.get(position));
                return;
            default:
                // Modes 0, 3 and 4 all land here if used as a click listener; only mode 3 has
                // decor to add.
                editor.addEditor(BitmapFactory.decodeResource(editor.getResources(), editor.decorIds.get(position)));
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Intent intent = new Intent(editor, ResultActivity.class);
        // The saved file's path is passed under the key imageUri.
        intent.putExtra("imageUri", editor.imagePath);
        editor.startActivity(intent);
    }

    /**
     * Only closing matters. A failed load or display never opens the result screen from here.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
