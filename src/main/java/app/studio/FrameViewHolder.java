/*
 * RecyclerView holder whose imageView is filled in by ImageFrameAdapter after construction, not by
 * the constructor.
 */
package app.studio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public FrameViewHolder(View itemView) {
        super(itemView);
    }
}
