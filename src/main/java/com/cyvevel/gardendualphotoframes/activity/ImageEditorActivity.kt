/*
 * Lets the user place two photos inside a chosen decorative frame, add sticker and text overlays
 * on top, and save the whole canvas as a PNG. onCreate loads the view references, the data lists,
 * the image picker and three horizontal pickers (images, frames, decorations), and starts a
 * LoadTask on its own thread. Picked photos and text overlays come back through onActivityResult,
 * which passes them to a ModeCallback or to addEditor. Each overlay is an EditorOverlay stacked on
 * canvasLayout and kept in editors. The done button draws canvasLayout into a bitmap, writes it to
 * the save directory and opens ResultActivity, sometimes behind an interstitial ad.
 */
package com.cyvevel.gardendualphotoframes.activity

import imagepicker.ImagePicker
import imagepicker.PickSource
import imagepicker.PickedFile
import imagepicker.PickerError
import imagepicker.PickerStateHandler

import app.studio.ActionClickListener
import app.studio.AdActivity
import app.studio.AdBannerListener
import app.studio.DismissClickListener
import app.studio.ImageTouchListener
import app.studio.MediaScanListener
import studio.ModeCallback
import app.studio.ToggleClickListener

import adapters.ImageAdapter
import adapters.ThumbAdapter

import runner.TaskRunner

import sticker.EditorOverlay

import tasks.LoadTask

import dispatch.PendingTask

import recycler.RecyclerItemClickListener

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.cyvevel.gardendualphotoframes.R
import com.cyvevel.gardendualphotoframes.utils.Constant
import com.startapp.sdk.adsbase.StartAppAd

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

import common.OperationListener
import common.PickerBuilder

open class ImageEditorActivity : AdActivity(), View.OnClickListener {

    /**
     * Banner made each time the back dialog opens with ads allowed; onDestroy releases the last
     * one.
     */
    var adView: MaxAdView? = null
    lateinit var decorRecycler: RecyclerView
    lateinit var flipButton: ImageView
    lateinit var colorPanel: RelativeLayout
    lateinit var filterPanel: RelativeLayout
    lateinit var frameView: RelativeLayout
    /**
     * Every overlay added by addEditor, in the order added; assigned in onCreate and needed before
     * any addEditor call.
     */
    lateinit var editors: ArrayList<EditorOverlay>
    /**
     * The overlay most recently added by addEditor, null until the first one; the done button
     * takes it out of edit mode before drawing.
     */
    var activeEditor: EditorOverlay? = null

    /**
     * Frame list from Constant.getFrames(); framePosition indexes it and the frame ThumbAdapter
     * shows it.
     */
    lateinit var frameBackgrounds: ArrayList<Int>
    lateinit var decorIds: ArrayList<Int>
    lateinit var imageIds: ArrayList<Int>
    /**
     * Read from the "FramePosition" intent extra, default 0; it must be a valid index into
     * frameBackgrounds or the get in onCreate throws.
     */
    var framePosition: Int = 0

    lateinit var leftArrow: ImageView
    lateinit var rightArrow: ImageView
    lateinit var canvasLayout: RelativeLayout
    var interstitialAd: MaxInterstitialAd? = null
    lateinit var filterButton: ImageView
    lateinit var colorButton: ImageView
    lateinit var pickButton: ImageView
    lateinit var decorButton: ImageView
    lateinit var textButton: ImageView
    lateinit var doneButton: ImageView
    lateinit var backButton: ImageView
    lateinit var imageLeft: ImageView
    lateinit var imageRight: ImageView
    lateinit var leftBitmap: Bitmap
    lateinit var rightBitmap: Bitmap
    /**
     * When set, the flip button mirrors this instead of leftBitmap and stores the result back
     * here, so each press undoes the previous one.
     */
    var leftFlipped: Bitmap? = null
    var rightFlipped: Bitmap? = null
    /**
     * Chooses which side the flip button acts on; true starts on the left image.
     */
    var leftSelected = true
    lateinit var loadTask: LoadTask
    lateinit var executor: TaskRunner
    lateinit var slideInAnim: Animation
    lateinit var slideOutAnim: Animation
    lateinit var imageRecycler: RecyclerView
    lateinit var frameRecycler: RecyclerView
    /**
     * Shown right after ResultActivity starts when ads are allowed but the interstitial is not
     * ready.
     */
    val startAppAd = StartAppAd(this)
    /**
     * Path of the last saved PNG, set only by the done button and passed on as the "imageUri"
     * extra.
     */
    lateinit var imagePath: String
    /**
     * Built in onCreate from PickerBuilder; opens the chooser and holds lastCameraFile between the
     * chooser and onActivityResult.
     */
    lateinit var imagePicker: ImagePicker

    /**
     * Wraps a bitmap in a new EditorOverlay, resets its touch state, transform matrix and handle
     * rectangles, gives it a blue 2 px anti-aliased stroke border, stacks it on top of
     * canvasLayout and makes it the one in edit mode.
     */
    fun addEditor(bitmap: Bitmap?) {
        val editor = EditorOverlay(this)
        editor.midPoint = PointF()
        editor.isPointerDown = false
        editor.isMoving = false
        editor.stickerMatrix = Matrix()
        editor.drawBorder = true
        // Scale bounds for the sticker: half size up to 1.2 times its size.
        editor.minScale = 0.5f
        editor.maxScale = 1.2f
        editor.lastAngle = 0.0f
        editor.deleteRect = Rect()
        editor.resizeRect = Rect()
        editor.flipRect = Rect()
        editor.topRect = Rect()
        editor.borderPaint = Paint()
        editor.borderPaint.color = editor.resources.getColor(R.color.blue)
        editor.borderPaint.isAntiAlias = true
        editor.borderPaint.isDither = true
        editor.borderPaint.style = Paint.Style.STROKE
        editor.borderPaint.strokeWidth = 2.0f
        val metrics: DisplayMetrics = editor.resources.getDisplayMetrics()
        val screenWidth = metrics.widthPixels
        // Screen height in raw pixels, taken from the overlay's own resources.
        editor.screenHeight = metrics.heightPixels

        editor.setBitmap(bitmap)
        // Registers an OperationListener that links this overlay back to this activity.
        editor.setOperationListener(OperationListener(2, this, editor, false))
        // -1 is MATCH_PARENT for both sides, so each overlay covers the whole canvas and later
        // overlays lie above earlier ones.
        val params = RelativeLayout.LayoutParams(-1, -1)
        canvasLayout.addView(editor, params)
        editors.add(editor)
        // Runs before activeEditor is replaced so the old overlay leaves edit mode; on the first
        // call the safe call does nothing.
        activeEditor?.setInEdit(false)
        activeEditor = editor
        editor.setInEdit(true)
    }

    /**
     * Handles two kinds of result: the image picker's codes 34961 to 34965 and the text editor's
     * code 123. A new ModeCallback(this, 0) is built on each call and receives whatever media the
     * picker delivers.
     */
    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picker = imagePicker
        val callback = ModeCallback(this, 0)
        // Request codes of the image picker
        if (requestCode in 34961..34965) {
            val state = Bundle()
            picker.lastCameraFile = picker.lastCameraFile ?: state.getParcelable<PickedFile>("last-camera-file-key")
            val source = when (requestCode) {
                34961 -> PickSource.GALLERY
                34962 -> PickSource.GALLERY
                34964 -> PickSource.GALLERY
                34965 -> PickSource.GALLERY
                else -> PickSource.GALLERY
            }
            // Any other result, such as a cancel, drops the pending camera file.
            if (resultCode == RESULT_OK) {
                // For 34961 and 34962 the returned intent goes straight to handlePickedFiles; with
                // no intent, nothing is delivered and the pending camera file stays.
                if (requestCode == 34961 && data != null) {
                    picker.handlePickedFiles(data, this, callback)
                } else if (requestCode == 34962 && data != null) {
                    picker.handlePickedFiles(data, this, callback)
                } else if (requestCode == 34963) {
                    Log.d("EasyImage", "File returned from chooser")
                    if (data != null && (data.data != null || data.clipData != null)) {
                        picker.handlePickedFiles(data, this, callback)
                        picker.removeCameraFile()
                    } else if (picker.lastCameraFile != null) {
                        picker.handleCameraPicture(this, callback)
                    }
                } else if (requestCode == 34964) {
                    // 34964 is handled as a camera photo, whatever the intent holds.
                    picker.handleCameraPicture(this, callback)
                } else if (requestCode == 34965) {
                    Log.d("EasyImage", "Video returned from camera")
                    // The pending camera file is delivered as a one-element array; failures are
                    // only printed, and clearCameraFile runs in either case.
                    val cameraFile = picker.lastCameraFile
                    if (cameraFile != null) {
                        val uri = cameraFile.uri
                        try {
                            if (uri.toString().length == 0) {
                                revokeUriPermission(uri, 3)
                            }
                            callback.onMediaPicked(mutableListOf(cameraFile).toTypedArray())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            val error: Throwable = PickerError("Unable to get the picture returned from camera.", e)
                            error.printStackTrace()
                        }
                    }
                    picker.clearCameraFile()
                }
            } else {
                picker.removeCameraFile()
            }
        }
        // Text overlay returned from AddTextActiity
        if (requestCode != 1 && requestCode == 123 && resultCode == RESULT_OK) {
            // The text screen returns the rendered overlay as encoded image bytes under "overlay";
            // a missing extra makes the !! throw, and bytes that cannot be decoded give a null
            // bitmap that addEditor still passes to setBitmap.
            val imgByteArr = data!!.getByteArrayExtra("overlay")
            addEditor(BitmapFactory.decodeByteArray(imgByteArr, 0, imgByteArr!!.size))
        }
    }

    /**
     * Replaces the default back action with a confirm dialog and does not call super, so leaving
     * depends on what the yes listener does.
     */
    final override fun onBackPressed() {
        val dialog = Dialog(this, R.style.DialogFadeAnimation)
        // 1 is Window.FEATURE_NO_TITLE, so the dialog has no system title bar.
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.dialogbox_one)
        // Back presses and outside touches cannot dismiss it; the user must choose yes or no.
        dialog.setCancelable(false)
        dialog.show()
        val tv_title = dialog.findViewById<View>(R.id.tv_title) as TextView
        val tv_desc = dialog.findViewById<View>(R.id.tv_desc) as TextView
        val canc = dialog.findViewById<View>(R.id.canc) as TextView
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        var adLayout = dialog.findViewById<View>(R.id.dialog_banner_layout) as LinearLayout

        // Reserves 60 dp before the banner loads; at density 2.0 that is 120 px.
        val adHeight = (60 * resources.displayMetrics.density).toInt()
        adLayout.minimumHeight = adHeight

        if(Constant.canShowAds(this)) {
            adLayout.visibility = View.VISIBLE
            if (Constant.canShowAds(this)) {
                adLayout.visibility = View.VISIBLE
                // The banner of an earlier back dialog is released before it is replaced.
                adView?.destroy()
                adView = MaxAdView(Constant.bannerAdId, this)
                adView?.setListener(AdBannerListener(this, adLayout))
                // The banner's own height comes from the banner_height dimension, not from the 60
                // dp minimum.
                val heightPx = resources.getDimensionPixelSize(R.dimen.banner_height)
                adView?.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
                adLayout.addView(adView)
                adView?.loadAd()
            } else {
                adLayout.visibility = View.GONE
            }
        }else{
            adLayout.visibility = View.GONE
        }


        tv_title.text = "Warning!"
        tv_desc.text = "Are you sure you want to exit?"
        ok.text = resources.getString(R.string.yes)
        canc.text = resources.getString(R.string.no)
        // Yes goes to ActionClickListener in mode 1 with the dialog; no only dismisses it through
        // DismissClickListener.
        ok.setOnClickListener(ActionClickListener(this, 1, dialog))
        canc.setOnClickListener(DismissClickListener(dialog, 1))
    }

    /**
     * The order matters: the layout is set before any findViewById, the picker is built before the
     * pick button can be pressed, and framePosition is read before it indexes the frame
     * background.
     */
    final override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        setContentView(R.layout.activity_image_editor)
        interstitialAd = MaxInterstitialAd(Constant.interstitialAdId, this)
        // Starts loading the interstitial early so it may be ready by the time the done button is
        // pressed.
        interstitialAd!!.loadAd()

        frameBackgrounds = Constant.getFrames()
        // Handed unchanged to the decoration ThumbAdapter as thumbIds, so the order and count here
        // are the adapter's.
        decorIds = arrayListOf(2131230963, 2131230974, 2131230985, 2131230996, 2131231007, 2131231018,
            2131231020, 2131231021, 2131231022, 2131230964, 2131230965, 2131230966, 2131230967, 2131230968,
            2131230969, 2131230970, 2131230971, 2131230972, 2131230973, 2131230975, 2131230976, 2131230977,
            2131230978, 2131230979, 2131230980, 2131230981, 2131230982, 2131230983, 2131230984, 2131230986,
            2131230987, 2131230988, 2131230989, 2131230990, 2131230991, 2131230992, 2131230993, 2131230994,
            2131230995, 2131230997, 2131230998, 2131230999, 2131231000, 2131231001, 2131231002, 2131231003,
            2131231004, 2131231005, 2131231006, 2131231008, 2131231009, 2131231010, 2131231011, 2131231012,
            2131231013, 2131231014, 2131231015, 2131231016, 2131231017, 2131231019)
        // Handed unchanged to ImageAdapter as imageIds.
        imageIds = arrayListOf(2131231050, 2131231061, 2131231071, 2131231072, 2131231073, 2131231074,
            2131231075, 2131231076, 2131231077, 2131231051, 2131231052, 2131231053, 2131231054, 2131231055,
            2131231056, 2131231057, 2131231058, 2131231059, 2131231060, 2131231062, 2131231063, 2131231064,
            2131231065, 2131231066, 2131231067, 2131231069, 2131231070)


        canvasLayout = findViewById(R.id.canvasLayout)
        imageLeft = findViewById(R.id.imageLeft)
        imageRight = findViewById(R.id.imageRight)
        frameView = findViewById(R.id.fv)
        filterButton = findViewById(R.id.btn_filter)
        colorButton = findViewById(R.id.btn_color)
        pickButton = findViewById(R.id.btn_pick)
        decorButton = findViewById(R.id.btn_decro)
        textButton = findViewById(R.id.btn_text)
        doneButton = findViewById(R.id.btn_done)
        backButton = findViewById(R.id.btn_back)
        flipButton = findViewById(R.id.btn_flip)
        colorPanel = findViewById(R.id.colorPanel)
        filterPanel = findViewById(R.id.filterPanel)
        leftArrow = findViewById(R.id.left_arrow_btn_color)
        rightArrow = findViewById(R.id.right_arrow_btn_color)
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in)
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out)


        val builder = PickerBuilder(this, 1)
        // Both casts throw ClassCastException if the builder returns other types.
        val stateHandler = builder.stateHandler as PickerStateHandler
        val folderName = builder.folderName as String
        imagePicker = ImagePicker(folderName, stateHandler)




        leftArrow.setOnClickListener(ToggleClickListener(this, 0))
        rightArrow.setOnClickListener(ToggleClickListener(this, 1))
        filterButton.setOnClickListener(this)
        colorButton.setOnClickListener(this)
        pickButton.setOnClickListener(this)
        decorButton.setOnClickListener(this)
        textButton.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        flipButton.setOnClickListener(this)
        framePosition = getIntent().getIntExtra("FramePosition", 0)
        imageLeft.setOnTouchListener(ImageTouchListener(this, 0))
        imageRight.setOnTouchListener(ImageTouchListener(this, 1))
        // The frame view is disabled here.
        frameView.isEnabled = false
        // Shows the chosen frame; FramePosition 3 uses frameBackgrounds[3].
        frameView.setBackgroundResource(frameBackgrounds.get(framePosition))

        try {
            // The TaskRunner runs each task on a new Thread; setup exceptions are only printed.
            executor = TaskRunner { Thread(it).start() }
            loadTask = LoadTask()
            // Queues the loader through a PendingTask.
            executor.execute(PendingTask(5, executor, loadTask, false))
        } catch (th: Exception) {
            th.printStackTrace()
        }
        editors = ArrayList()

        imageRecycler = findViewById(R.id.recyclerView_one)
        val linearLayoutManager = LinearLayoutManager(this)
        // 0 is the horizontal orientation, so the image strip scrolls sideways; the other two
        // strips use the same setting.
        linearLayoutManager.setOrientation(0)
        imageRecycler.setLayoutManager(linearLayoutManager)
        val imageAdapter = ImageAdapter()
        imageAdapter.selectedPosition = 0
        imageAdapter.imageIds = imageIds
        imageRecycler.setAdapter(imageAdapter)
        imageRecycler.setItemAnimator(DefaultItemAnimator())
        // Taps on the image strip go to ModeCallback mode 1; the frame and decoration strips use
        // modes 2 and 3.
        imageRecycler.addOnItemTouchListener(RecyclerItemClickListener(this, imageRecycler, ModeCallback(this, 1)))


        frameRecycler = findViewById(R.id.recyclerView_two)
        val LManager = LinearLayoutManager(this)
        LManager.setOrientation(0)
        frameRecycler.setLayoutManager(LManager)
        // The argument 0 marks this ThumbAdapter as the frame strip; the decoration strip below
        // passes 1.
        val frameAdapter = ThumbAdapter(0)
        frameAdapter.selectedIndex = 0
        frameAdapter.activity = this
        frameAdapter.thumbIds = frameBackgrounds
        frameRecycler.setAdapter(frameAdapter)
        frameRecycler.setItemAnimator(DefaultItemAnimator())
        frameRecycler.addOnItemTouchListener(RecyclerItemClickListener(this, frameRecycler, ModeCallback(this, 2)))

        decorRecycler = findViewById(R.id.recyclerView_three)
        val lManager = LinearLayoutManager(this)
        lManager.setOrientation(0)
        decorRecycler.setLayoutManager(lManager)
        val decorAdapter = ThumbAdapter(1)
        decorAdapter.selectedIndex = 0
        decorAdapter.activity = this
        decorAdapter.thumbIds = decorIds
        decorRecycler.setAdapter(decorAdapter)
        decorRecycler.setItemAnimator(DefaultItemAnimator())
        decorRecycler.addOnItemTouchListener(RecyclerItemClickListener(this, decorRecycler, ModeCallback(this, 3)))

    }

    /**
     * Sends each button to its action by view id; the arrows and the two images use their own
     * listeners set in onCreate.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btn_back) {
            onBackPressed()
        } else if (id == R.id.btn_pick) {
            imagePicker.openChooser(this)
        } else if (id == R.id.btn_filter) {
            // The filter, color and decoration panels exclude one another: opening or closing one
            // hides the other two and clears their animations, so at most one stays visible.
            if (filterPanel.visibility == View.VISIBLE) {
                filterPanel.startAnimation(slideOutAnim)
                filterPanel.visibility = View.GONE
                colorPanel.clearAnimation()
                colorPanel.visibility = View.GONE
                decorRecycler.clearAnimation()
                decorRecycler.visibility = View.GONE
            } else {
                filterPanel.startAnimation(slideInAnim)
                filterPanel.visibility = View.VISIBLE
                colorPanel.clearAnimation()
                colorPanel.visibility = View.GONE;
                decorRecycler.clearAnimation();
                decorRecycler.visibility = View.GONE;
            }
        } else if (id == R.id.btn_color) {
            if (colorPanel.visibility == View.VISIBLE) {
                colorPanel.visibility = View.GONE
                colorPanel.startAnimation(slideOutAnim)
                filterPanel.clearAnimation()
                filterPanel.visibility = View.GONE
                decorRecycler.clearAnimation()
                decorRecycler.visibility = View.GONE
            } else {
                colorPanel.visibility = View.VISIBLE
                colorPanel.startAnimation(slideInAnim)
                filterPanel.clearAnimation()
                filterPanel.visibility = View.GONE
                decorRecycler.clearAnimation()
                decorRecycler.visibility = View.GONE
            }
        } else if (id == R.id.btn_decro) {
            if (decorRecycler.visibility == View.VISIBLE) {
                decorRecycler.visibility = View.GONE
                decorRecycler.startAnimation(slideOutAnim)
                filterPanel.clearAnimation()
                filterPanel.visibility = View.GONE
                colorPanel.clearAnimation()
                colorPanel.visibility = View.GONE
            } else {
                decorRecycler.visibility = View.VISIBLE
                decorRecycler.startAnimation(slideInAnim)
                filterPanel.clearAnimation()
                filterPanel.visibility = View.GONE
                colorPanel.clearAnimation()
                colorPanel.visibility = View.GONE
            }
        } else if (id == R.id.btn_text) {
            // Opens the text editor with code 123, the code onActivityResult checks for a returned
            // overlay.
            startActivityForResult(
                Intent(this, AddTextActiity::class.java),
                123
            )
        } else if (id == R.id.btn_done) {
            var saved: File? = null
            // The active overlay leaves edit mode before canvasLayout is drawn into the saved
            // bitmap.
            activeEditor?.setInEdit(false)
            // A canvas with no size yet is not drawn, because createBitmap rejects zero width or
            // height.
            if (canvasLayout.height > 0 && canvasLayout.width > 0) {
                // ARGB_8888 uses 4 bytes per pixel; a 1080×1080 canvas needs about 4.7 MB.
                val bitmap = Bitmap.createBitmap(
                    canvasLayout.width,
                    canvasLayout.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvasLayout.draw(canvas)
                // The name comes from the current time in milliseconds, so saves made in different
                // milliseconds never overwrite one another.
                var name =
                    "image" + Calendar.getInstance().getTimeInMillis() + ".png"
                saved = File(Constant.getSaveDirectory(this), name)
                try {
                    // use closes the stream even if compress throws; PNG is lossless, so the
                    // quality value 100 has no effect.
                    FileOutputStream(saved).use { foss ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, foss)
                        foss.flush()
                    }
                    // Asks the media scanner to index the new file so other apps can list it.
                    MediaScannerConnection.scanFile(
                        getApplicationContext(),
                        arrayOf<String>(saved.absolutePath),
                        null,
                        MediaScanListener(1)
                    )
                    Toast.makeText(this, "Image save successfully", Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed write leaves no partial file and opens no result screen.
                    saved.delete()
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            imagePath=saved!!.absolutePath

            // With ads allowed and the interstitial loaded, the ad is shown and ModeCallback mode
            // 4 is set as its listener, so opening ResultActivity is left to that listener;
            // otherwise ResultActivity opens at once with the file path under "imageUri".
            if(Constant.canShowAds(this)) {
                val ad = interstitialAd
                if (ad != null && ad.isReady()) {
                    interstitialAd!!.showAd()
                    interstitialAd!!.setListener(ModeCallback(this, 4))

                } else {
                    val intent = Intent(
                        this, ResultActivity::class.java
                    )
                    intent.putExtra("imageUri", imagePath)
                    startActivity(intent)
                    startAppAd.showAd()
                }
            }else{
                val intent = Intent(
                    this, ResultActivity::class.java
                )
                intent.putExtra("imageUri", imagePath)
                startActivity(intent)
            }

        } else if (id == R.id.btn_flip) {
            // Mirrors the selected side horizontally, using its flipped bitmap when one exists and
            // otherwise its base bitmap, then stores the new bitmap in the same field and shows
            // it.
            try {
                val matrix = Matrix()
                // Scale -1 on x mirrors left to right; createBitmap moves the result back to the
                // origin, so a 400×300 source gives a 400×300 mirrored copy.
                matrix.postScale(-1.0f, 1.0f)
                if (leftSelected) {
                    if (this.leftFlipped != null) {
                        val bitmap = Bitmap.createBitmap(
                            this.leftFlipped!!,
                            0,
                            0,
                            this.leftFlipped!!.width,
                            this.leftFlipped!!.height,
                            matrix,
                            true
                        )
                        this.leftFlipped = bitmap
                        this.imageLeft.setImageBitmap(this.leftFlipped)
                    } else {
                        val bitmap2 =
                            Bitmap.createBitmap(
                                this.leftBitmap,
                                0,
                                0,
                                this.leftBitmap.width,
                                this.leftBitmap.height,
                                matrix,
                                true
                            )
                        this.leftBitmap = bitmap2
                        this.imageLeft.setImageBitmap(this.leftBitmap)
                    }
                } else if (this.rightFlipped != null) {
                    val bitmap3 = Bitmap.createBitmap(
                        this.rightFlipped!!,
                        0,
                        0,
                        this.rightFlipped!!.width,
                        this.rightFlipped!!.height,
                        matrix,
                        true
                    )
                    this.rightFlipped = bitmap3
                    this.imageRight.setImageBitmap(this.rightFlipped)
                } else {
                    val bitmap4 =
                        Bitmap.createBitmap(
                            this.rightBitmap,
                            0,
                            0,
                            this.rightBitmap.width,
                            this.rightBitmap.height,
                            matrix,
                            true
                        )
                    this.rightBitmap = bitmap4
                    this.imageRight.setImageBitmap(this.rightBitmap)
                }
            } catch (th2: Exception) {
                // Any error, including a base bitmap not yet assigned, is only printed and the
                // image stays as it was.
                th2.printStackTrace()
            }
        }
    }

    /**
     * Releases the last banner before the activity is torn down.
     */
    final override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }



}
