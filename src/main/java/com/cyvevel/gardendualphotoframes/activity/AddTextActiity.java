/*
 * Lets the user type text, set its alignment, style, font, size and colour, and returns the drawn
 * text as PNG bytes to the screen that started it. onCreate finds the views, connects the font
 * spinner, text watcher and size seek bar, and registers the activity as the click listener for
 * every button. onClick then acts on the clicked view's id. The done branch draws canvasLayout
 * into a bitmap and returns it under "overlay" with RESULT_OK, and cancel returns RESULT_CANCELED.
 * The colour button builds a dialog with a colour wheel and lightness and alpha bars, all kept in
 * one TripleHolder that is given to the dialog's OK listener.
 */
package com.cyvevel.gardendualphotoframes.activity;

import clicks.ColorClickListener;

import app.studio.ActivityRef;
import app.studio.AddTextWatcher;
import studio.ColorPickerListener;
import app.studio.DialogDismissListener;
import app.studio.FontAdapter;
import app.studio.FontSelectionListener;

import support.TripleHolder;

import render.WheelRenderer;

import rendering.RendererFactory;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvevel.gardendualphotoframes.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import paint.PaintFactory;

import picker.ColorWheelView;
import picker.PickerStyleable;
import picker.WheelType;

import slider.AlphaBar;
import slider.LightnessBar;

import values.ValueHolder;

public class AddTextActiity extends AppCompatActivity implements View.OnClickListener {
    public TextView txtCancel;
    public TextView txtDone;
    public DiscreteSeekBar seekBarTextSize;
    public ImageView ivCenter;
    public ImageView ivLeft;
    public ImageView ivRight;
    public Spinner spinnerFonts;
    public RelativeLayout canvasLayout;
    public ImageView showColorPicker;
    public Typeface typeface;
    public EditText etSticker;
    public ImageView isBold;
    public ImageView isBoldItalic;
    public ImageView isItalic;
    /**
     * Shared with the style buttons, which pass this typeface to setTypeface together with the
     * chosen style.
     */
    public ImageView isNormal;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Counter declared at method scope but used only by the alpha-bar selection loop near the
        // end of the colour-picker branch, so it is still 0 when that loop starts.
        int i = 0;
        // The alignment buttons change only the EditText's gravity; the new alignment is captured
        // when done draws the layout.
        if (view.getId() == R.id.ivRight) {
            this.etSticker.setGravity(Gravity.RIGHT);
        } else if (view.getId() == R.id.ivLeft) {
            this.etSticker.setGravity(Gravity.LEFT);
        } else if (view.getId() == R.id.ivCenter) {
            this.etSticker.setGravity(Gravity.CENTER);
        } else if (view.getId() == R.id.txtDone) {
            // Empty text keeps the screen open and shows a short toast instead of
            // returning an empty overlay.
            if (!this.etSticker.getText().toString().isEmpty()) {
                // Ends the input method's composing span and hides the cursor before drawing, so
                // neither the composing underline nor the cursor shows in the returned image.
                this.etSticker.clearComposingText();
                this.etSticker.setCursorVisible(false);
                // The bitmap takes canvasLayout's current size, and Bitmap.createBitmap throws if
                // the width or height is 0, as it is before the layout has been measured.
                Bitmap bitmap = Bitmap.createBitmap(this.canvasLayout.getWidth(), this.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.canvasLayout.draw(new Canvas(bitmap));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value has no effect, and the ARGB_8888 alpha
                // channel keeps the transparent areas around the text.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                Intent intent = new Intent();
                // The full PNG byte array travels inside the result Intent, so a larger
                // canvasLayout makes the extra larger.
                intent.putExtra("overlay", byteArray);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "Please write text.", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.txtCancel) {
            // Cancel returns no data Intent, so the caller gets only the result code.
            setResult(RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.showColorPicker) {
            // Its first, second and third fields get the wheel, the lightness bar and the alpha
            // bar below, and the OK listener reads them from here.
            TripleHolder pickerHolder = new TripleHolder(18, false);
            // Five colour slots; only slot 0 is filled later (with -1, opaque white), so the
            // selection loops below all end at index 0.
            Integer[] colors = {null, null, null, null, null};
            // Adding 0.5 before the int cast rounds the pixel size to the nearest whole number,
            // e.g. 15.6 becomes 16 instead of 15.
            int dimension = (int) (getResources().getDimension(R.dimen.margin_medium) + 0.5f);
            int dimension2 = (int) (getResources().getDimension(R.dimen.margin_small) + 0.5f);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
            LinearLayout linearLayout = new LinearLayout(this);
            // Orientation 1 is VERTICAL and gravity 1 is CENTER_HORIZONTAL, so the wheel and both
            // bars stack in one centred column.
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            linearLayout.setPadding(dimension, dimension2, dimension, 0);
            // Full width with zero height and weight 1, so the wheel takes the vertical space the
            // two fixed-height bars leave free.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0);
            layoutParams.weight = 1.0f;
            ColorWheelView pickerView = new ColorWheelView(this);
            pickerView.density = 8;
            pickerView.alphaValue = 1.0f;
            pickerView.lightnessValue = 1.0f;
            pickerView.initialColors = new Integer[]{null, null, null, null, null};
            pickerView.colorSelection = 0;
            Paint paint = (Paint) PaintFactory.newPaint().value;
            // Colour 0 is fully transparent, which is the starting colour for both the fill and
            // stroke paints.
            paint.setColor(0);
            pickerView.fillPaint = paint;
            Paint paint2 = (Paint) PaintFactory.newPaint().value;
            paint2.setColor(0);
            pickerView.strokePaint = paint2;
            pickerView.markerPaint = (Paint) PaintFactory.newPaint().value;
            pickerView.changeListeners = new ArrayList<>();
            // The same list object is kept in selectListeners so a listener can be added to it
            // later without going through the view.
            ArrayList selectListeners = pickerView.selectListeners = new ArrayList<>();
            pickerView.colorTextWatcher = new AddTextWatcher(pickerView, 1);
            // With a null AttributeSet only the theme's defaults are read; the numbers passed to
            // getInt and getResourceId are positions in PickerStyleable.attrs.
            TypedArray attributes = obtainStyledAttributes(null, PickerStyleable.attrs);
            pickerView.density = attributes.getInt(3, 10);
            pickerView.initialColor = attributes.getInt(4, -1);
            pickerView.secondColor = attributes.getInt(10, -1);
            WheelRenderer renderer = RendererFactory.rendererFor(WheelType.indexOf(attributes.getInt(12, 0)));
            pickerView.primaryResId = attributes.getResourceId(1, 0);
            pickerView.secondaryResId = attributes.getResourceId(6, 0);
            pickerView.setRenderer(renderer);
            pickerView.setDensity(pickerView.density);
            pickerView.selectColor(pickerView.initialColor, true);
            // The TypedArray must not be read after recycle, so every attribute is read before
            // this call.
            attributes.recycle();
            pickerHolder.first = pickerView;
            linearLayout.addView(pickerView, layoutParams);
            builder.setView(linearLayout);
            builder.setTitle("Choose color");
            // Opaque white as the only filled colour slot.
            colors[0] = -1;
            // Replaces the renderer and density just taken from the theme, so the dialog always
            // shows the CIRCLE wheel at density 12.
            pickerView.setRenderer(RendererFactory.rendererFor(WheelType.CIRCLE));
            pickerView.setDensity(12);
            selectListeners.add(new ColorPickerListener());
            ActivityRef activityRef = new ActivityRef(this);
            ColorClickListener positiveListener = new ColorClickListener(pickerHolder, activityRef);
            builder.setPositiveButton("ok", positiveListener);
            DialogDismissListener negativeListener = new DialogDismissListener(0);
            builder.setNegativeButton("cancel", negativeListener);
            // Index of the middle of the filled colour slots
            Integer selection = 0;
            // Each filled slot raises count, and the loop stops at the first null; three filled
            // slots would give 3 / 2 = 1, and the one filled slot here gives 1 / 2 = 0.
            int count = 0;
            while (count < 5 && colors[count] != null) {
                count++;
                selection = count / 2;
            }
            int selectedIndex = selection;
            pickerView.initialColors = colors;
            pickerView.colorSelection = selectedIndex;
            Integer selectedColor = colors[selectedIndex];
            // A null slot falls back to -1 (white), so selectColor always receives a colour.
            pickerView.selectColor(selectedColor == null ? -1 : selectedColor, true);
            pickerView.setShowBorder(true);
            Context context;
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1,
                    (int) ((context = builder.getContext()).getResources().getDimension(R.dimen.colorPickerSliderHeight) + 0.5f));
            LightnessBar lightnessBar = new LightnessBar(context);
            lightnessBar.barPaint = (Paint) PaintFactory.newPaint().value;
            lightnessBar.handlePaint = (Paint) PaintFactory.newPaint().value;
            ValueHolder clearHolder = PaintFactory.newPaint();
            // paint3 is the same Paint object as clearHolder.value, so the colour set here and the
            // CLEAR xfermode set below both land on one paint.
            Paint paint3 = (Paint) clearHolder.value;
            paint3.setColor(-1);
            PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
            ((Paint) clearHolder.value).setXfermode(new PorterDuffXfermode(mode));
            lightnessBar.clearPaint = paint3;
            pickerHolder.second = lightnessBar;
            lightnessBar.setLayoutParams(layoutParams2);
            // Added under the wheel first and then linked to it, so the wheel can update the bar
            // when its colour changes.
            linearLayout.addView((LightnessBar) pickerHolder.second);
            pickerView.setLightnessSlider((LightnessBar) pickerHolder.second);
            LightnessBar lightnessSlider = (LightnessBar) pickerHolder.second;
            Integer lightnessSelection = 0;
            // Repeats the middle-slot search from above, so the lightness bar starts at the same
            // slot as the wheel.
            int lightnessCount = 0;
            while (lightnessCount < 5 && colors[lightnessCount] != null) {
                lightnessCount++;
                lightnessSelection = lightnessCount / 2;
            }
            lightnessSlider.setColor(colors[lightnessSelection.intValue()]);
            ((LightnessBar) pickerHolder.second).setShowBorder(true);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1,
                    (int) (context.getResources().getDimension(R.dimen.colorPickerSliderHeight) + 0.5f));
            AlphaBar alphaBar = new AlphaBar(context);
            alphaBar.barPaint = (Paint) PaintFactory.newPaint().value;
            alphaBar.handlePaint = (Paint) PaintFactory.newPaint().value;
            alphaBar.solidPaint = (Paint) PaintFactory.newPaint().value;
            ValueHolder alphaClearHolder = PaintFactory.newPaint();
            Paint paint4 = (Paint) alphaClearHolder.value;
            paint4.setColor(-1);
            ((Paint) alphaClearHolder.value).setXfermode(new PorterDuffXfermode(mode));
            alphaBar.clearPaint = paint4;
            alphaBar.patternPaint = (Paint) PaintFactory.newPaint().value;
            pickerHolder.third = alphaBar;
            alphaBar.setLayoutParams(layoutParams3);
            linearLayout.addView((AlphaBar) pickerHolder.third);
            pickerView.setAlphaSlider((AlphaBar) pickerHolder.third);
            AlphaBar alphaSlider = (AlphaBar) pickerHolder.third;
            Integer alphaSelection = 0;
            // Same middle-slot search, reusing i, for the alpha bar's starting colour.
            while (i < 5 && colors[i] != null) {
                i++;
                alphaSelection = i / 2;
            }
            alphaSlider.setColor(colors[alphaSelection.intValue()]);
            ((AlphaBar) pickerHolder.third).setShowBorder(true);
            // Only shows the dialog; the picked colour is applied later by the OK button's
            // ColorClickListener, which holds pickerHolder and an ActivityRef to this activity.
            builder.create().show();
        } else if (view.getId() == R.id.isBold) {
            // Each style is applied to the current typeface field.
            this.etSticker.setTypeface(this.typeface, Typeface.BOLD);
        } else if (view.getId() == R.id.isItalic) {
            this.etSticker.setTypeface(this.typeface, Typeface.ITALIC);
        } else if (view.getId() == R.id.isBoldItalic) {
            this.etSticker.setTypeface(this.typeface, Typeface.BOLD_ITALIC);
        } else if (view.getId() == R.id.isNormal) {
            // NORMAL clears bold and italic but keeps the selected typeface.
            this.etSticker.setTypeface(this.typeface, Typeface.NORMAL);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_add_text);
        // One fonts list is given to both the adapter and the selection listener, so spinner
        // positions and list entries match.
        List fonts = Arrays.asList(getResources().getStringArray(R.array.fonts_array));
        this.canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        this.txtDone = (TextView) findViewById(R.id.txtDone);
        this.etSticker = (EditText) findViewById(R.id.etSticker);
        // 6 is IME_ACTION_DONE, and raw input type 1 is TYPE_CLASS_TEXT, which sets the keyboard
        // type without changing how the EditText shows its text.
        this.etSticker.setImeOptions(6);
        this.etSticker.setRawInputType(1);
        // The same AddTextWatcher class serves the colour wheel with 1; here it gets 0 and this
        // activity.
        this.etSticker.addTextChangedListener(new AddTextWatcher(this, 0));
        this.showColorPicker = (ImageView) findViewById(R.id.showColorPicker);
        this.txtCancel = (TextView) findViewById(R.id.txtCancel);
        this.isBold = (ImageView) findViewById(R.id.isBold);
        this.isItalic = (ImageView) findViewById(R.id.isItalic);
        this.isBoldItalic = (ImageView) findViewById(R.id.isBoldItalic);
        this.isNormal = (ImageView) findViewById(R.id.isNormal);
        this.ivLeft = (ImageView) findViewById(R.id.ivLeft);
        this.ivCenter = (ImageView) findViewById(R.id.ivCenter);
        this.ivRight = (ImageView) findViewById(R.id.ivRight);
        this.spinnerFonts = (Spinner) findViewById(R.id.spinnerFonts);
        this.spinnerFonts.setAdapter(new FontAdapter(this, this, fonts));
        this.spinnerFonts.setOnItemSelectedListener(new FontSelectionListener(this, fonts));
        this.ivRight.setOnClickListener(this);
        this.ivLeft.setOnClickListener(this);
        this.ivCenter.setOnClickListener(this);
        this.txtDone.setOnClickListener(this);
        this.txtCancel.setOnClickListener(this);
        this.showColorPicker.setOnClickListener(this);
        this.isBold.setOnClickListener(this);
        this.isItalic.setOnClickListener(this);
        this.isBoldItalic.setOnClickListener(this);
        this.isNormal.setOnClickListener(this);
        this.seekBarTextSize = (DiscreteSeekBar) findViewById(R.id.seekBarTextSize);
        // Set before the listener is attached, so this starting value of 25 triggers no change
        // callback.
        this.seekBarTextSize.setProgress(25);
        this.seekBarTextSize.setOnProgressChangeListener(new ActivityRef(this));
    }
}
