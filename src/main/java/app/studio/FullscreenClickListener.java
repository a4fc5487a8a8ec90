/*
 * Click handler for FullscreenImageActivity, with the action chosen by mode: 0 closes the screen,
 * 1 asks for confirmation before deleting the current image, and any other value shares it. Both
 * image actions read the activity's imageList and pager, and they show a toast instead when the
 * list is empty. The delete dialog passes its yes button to an ActionClickListener built from this
 * listener, and it may load a native ad into the dialog through the activity's loadNativeAd.
 */
package app.studio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.io.File;

public final class FullscreenClickListener implements View.OnClickListener {

    public final int mode;
    public final FullscreenImageActivity activity;

    public FullscreenClickListener(FullscreenImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }

            case 1: {
                FullscreenImageActivity a = this.activity;
                if (!a.imageList.isEmpty()) {
                    // The dialog is set non-cancelable, so the back key does not close it.
                    Dialog dialog = new Dialog(a, R.style.DeleteDialog);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView titleView = dialog.findViewById(R.id.title);
                    TextView messageView = dialog.findViewById(R.id.message);
                    TextView noButton = dialog.findViewById(R.id.noButton);
                    TextView yesButton = dialog.findViewById(R.id.yesButton);
                    LinearLayout adLayout = dialog.findViewById(R.id.bannerAds);
                    // The ad slot is shown and filled only when Constant.canShowAds allows it;
                    // otherwise it takes no space.
                    if (Constant.canShowAds(a)) {
                        adLayout.setVisibility(View.VISIBLE);
                        // loadNativeAd replaces the activity's nativeLoader, so each opening of
                        // this dialog starts a new loader.
                        a.loadNativeAd(adLayout);
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    titleView.setText("Delete image");
                    messageView.setText("Are you sure you want to delete this image?");
                    yesButton.setText(a.getResources().getString(R.string.yes));
                    noButton.setText(a.getResources().getString(R.string.no));
                    // ActionClickListener receives this listener and the dialog; this method
                    // itself removes no image.
                    yesButton.setOnClickListener(new ActionClickListener(this, 0, dialog));
                    noButton.setOnClickListener(new DismissClickListener(dialog, 0));
                } else {
                    Toast.makeText(a, "Image not found!", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            default: {
                FullscreenImageActivity a = this.activity;
                if (!a.imageList.isEmpty()) {
                    // The pager's current item indexes imageList, so the pager must stay in step
                    // with that list.
                    String path = ((File) a.imageList.get(a.pager.getCurrentItem())).getAbsolutePath();
                    // FileProvider.getUriForFile uses the package name as the authority, so a
                    // provider has to be declared with exactly that authority and the file has to
                    // lie under one of its configured paths, or an IllegalArgumentException is
                    // thrown.
                    Uri uri = FileProvider.getUriForFile(a, a.getPackageName(), new File(path));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // The URI is set both as the data and as the stream extra, so a receiver that
                    // reads either one finds the image.
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.addFlags(1);
                    intent.addFlags(2);
                    // Wrapping the intent in a chooser shows the app picker every time instead of
                    // a remembered default app.
                    a.startActivity(Intent.createChooser(intent, "Share image using"));
                } else {
                    Toast.makeText(a, "Image not found!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
