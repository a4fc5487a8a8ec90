/*
 * Holds one row's image view and gives the delete, share and image views each an
 * ItemActionListener with codes 0, 1 and 2. A tap therefore reaches the adapter, its activity and
 * the row's position through this holder.
 */
package app.studio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.R;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public final ImageAdapter adapter;
    public final ImageView image;

    public ImageHolder(ImageAdapter imageAdapter, View view) {
        super(view);
        this.adapter = imageAdapter;
        this.image = view.findViewById(R.id.image);
        View deleteButton = view.findViewById(R.id.delete);
        View shareButton = view.findViewById(R.id.share);
        deleteButton.setOnClickListener(new ItemActionListener(this, 0));
        shareButton.setOnClickListener(new ItemActionListener(this, 1));
        this.image.setOnClickListener(new ItemActionListener(this, 2));
    }
}
