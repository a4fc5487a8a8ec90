/*
 * Supplies the fullscreen viewer's pager with one ImageView per file in the activity's imageList,
 * loading each image with Glide. The list is read on each call rather than copied here. After the
 * activity removes a file and notifies, the count and the pages follow the shortened list.
 */
package app.studio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;

import java.io.File;

public final class FullscreenImageAdapter extends PagerAdapter {

    public final FullscreenImageActivity activity;

    public FullscreenImageAdapter(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    // Number of pages
    @Override
    public final int getCount() {
        return activity.imageList.size();
    }

    // One image per page
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is made for each page and the same object is returned as the page key,
        // which isViewFromObject compares by identity.
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load((File) activity.imageList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Pages are rebuilt on every change, so a deleted image's page goes away.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
