/*
 * Shows a strip of drawable thumbnails. onCreateViewHolder makes a fixed-width ImageView through
 * thumbView, and onBindViewHolder sets the resource at that position from thumbIds. thumbView is
 * static and ImageAdapter uses it too, so changing it resizes both strips.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;

import java.util.ArrayList;

/**
 * The editor's frame strip (mode 0) and decor strip (mode 1): a thumbnail of each drawable.
 */
public final class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public int selectedIndex;
    public ImageEditorActivity activity;
    public ArrayList<Integer> thumbIds;

    public ThumbAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * A 64 dp wide thumbnail as tall as the strip.
     */
    static ImageView thumbView(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        // Converts 64 dp to pixels, truncating toward zero: density 2.0 gives 128 px and density
        // 1.5 gives 96 px.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The padding is 4 raw pixels, not dp, so it takes up less of the thumbnail on denser
        // screens.
        view.setPadding(4, 4, 4, 4);
        return view;
    }

    @Override
    public int getItemCount() {
        return thumbIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(thumbView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(thumbIds.get(position));
    }
}
