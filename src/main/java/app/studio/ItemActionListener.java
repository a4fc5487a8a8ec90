/*
 * Handles taps on a studio row by action code. Code 0 asks for deletion in a dialog, code 1 shares
 * the file through a chooser, and any other code opens the list full screen, possibly behind an
 * interstitial ad. Each branch reaches the activity and the file list through the holder's
 * adapter. The tapped item is found from the holder's absolute adapter position at click time
 * rather than at bind time.
 */
package app.studio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.main.MainNavHolder;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;
import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.io.File;

public final class ItemActionListener implements View.OnClickListener {
    // 0 = ask to delete, 1 = share, anything else = open full screen
    public final int action;
    public final ImageHolder holder;

    public ItemActionListener(ImageHolder imageHolder, int action) {
        this.action = action;
        this.holder = imageHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                ImageHolder imageHolder = this.holder;
                // If ads are allowed and the interstitial is ready, the ad is shown and given a
                // MainNavHolder listener with code 3, and no activity is started here. Otherwise
                // the full-screen activity opens directly, and the ad is followed by startAppAd.
                if (Constant.canShowAds(imageHolder.adapter.activity)) {
                    MaxInterstitialAd maxInterstitialAd = imageHolder.adapter.activity.interstitialAd;
                    if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                        imageHolder.adapter.activity.interstitialAd.showAd();
                        imageHolder.adapter.activity.interstitialAd.setListener(new MainNavHolder(this, 3));
                    } else {
                        Intent intent = new Intent(imageHolder.adapter.activity, FullscreenImageActivity.class);
                        // The whole ArrayList goes in as a Serializable extra together with the
                        // tapped index, not as a single path.
                        intent.putExtra("imageList", imageHolder.adapter.images);
                        intent.putExtra("position", imageHolder.getAbsoluteAdapterPosition());
                        imageHolder.adapter.activity.startActivity(intent);
                        imageHolder.adapter.activity.startAppAd.showAd();
                    }
                } else {
                    Intent intent = new Intent(imageHolder.adapter.activity, FullscreenImageActivity.class);
                    intent.putExtra("imageList", imageHolder.adapter.images);
                    intent.putExtra("position", imageHolder.getAbsoluteAdapterPosition());
                    imageHolder.adapter.activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                ImageHolder imageHolder = this.holder;
                // If the holder is no longer bound, its position is -1 and ArrayList.get throws
                // IndexOutOfBoundsException.
                File file = (File) imageHolder.adapter.images.get(imageHolder.getAbsoluteAdapterPosition());
                Context context = imageHolder.adapter.activity;
                // The authority passed is the package name, so a FileProvider must be registered
                // under that authority or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), new File(file.getAbsolutePath()));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flags 1 and 2 are the read and write URI permission grants, which let the chosen
                // app open the content URI.
                intent.addFlags(1);
                intent.addFlags(2);
                context.startActivity(Intent.createChooser(intent, "Share image using"));
                return;
            }
            case 0: {
                ImageHolder imageHolder = this.holder;
                MyStudioActivity activity = imageHolder.adapter.activity;
                Dialog dialog = new Dialog(activity, R.style.DeleteDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView adds content.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.delete_dialog);
                // Back presses and outside taps cannot close the dialog, so only the listeners on
                // its buttons can act on it.
                dialog.setCancelable(false);
                dialog.show();
                TextView titleText = dialog.findViewById(R.id.title);
                TextView messageText = dialog.findViewById(R.id.message);
                TextView cancelButton = dialog.findViewById(R.id.noButton);
                TextView confirmButton = dialog.findViewById(R.id.yesButton);
                LinearLayout adContainer = dialog.findViewById(R.id.bannerAds);
                if (Constant.canShowAds(activity)) {
                    // Without ads the slot is GONE, which also frees the space the banner would take.
                    adContainer.setVisibility(View.VISIBLE);
                    activity.loadBanner(adContainer);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
                titleText.setText("Delete image");
                messageText.setText("Are you sure you want to delete this image?");
                confirmButton.setText(activity.getResources().getString(R.string.yes));
                cancelButton.setText(activity.getResources().getString(R.string.no));
                // Both button listeners receive the dialog: yes gets ActionClickListener with code
                // 2, and no gets DismissClickListener with code 2.
                confirmButton.setOnClickListener(new ActionClickListener(this, 2, dialog));
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
            }
        }
    }
}
