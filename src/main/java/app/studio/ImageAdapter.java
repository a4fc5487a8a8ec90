/*
 * Binds a list of image files to studio rows. Each row is inflated from the studio item layout and
 * wrapped in an ImageHolder, which wires the row's buttons. On bind, the file's absolute path is
 * loaded through Glide into the holder's image view. The list is stored by reference, and
 * ItemActionListener reads the same list at click time.
 */
package app.studio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

import java.io.File;
import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MyStudioActivity activity;
    /**
     * Raw list whose elements are cast to File on bind, so any other element type fails with
     * ClassCastException at that position.
     */
    public final ArrayList images;

    public ImageAdapter(MyStudioActivity myStudioActivity, ArrayList arrayList) {
        this.activity = myStudioActivity;
        this.images = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        MyStudioActivity activity = this.activity;
        // Stops with this message if the activity is null, before any Glide load is started.
        Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        String path = ((File) this.images.get(position)).getAbsolutePath();
        Glide.with(activity).load(path).into(imageHolder.image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.studio_item, viewGroup, false));
    }
}
