/*
 * Feeds a RecyclerView one ImageView per drawable id in imageIds. Each row is built by
 * ThumbAdapter.thumbView, so both editor strips share the same thumbnail size.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The editor's effect strip: a thumbnail of each effect image.
 */
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition;
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size and each row's
     * position indexes into it.
     */
    public ArrayList<Integer> imageIds;

    @Override
    public int getItemCount() {
        return imageIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(ThumbAdapter.thumbView(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(imageIds.get(position));
    }
}
