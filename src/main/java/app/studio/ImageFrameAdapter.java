/*
 * RecyclerView adapter over SelectFrameActivity.frames, a list of Integer values that Glide loads
 * as resource ids into each row's image view. The list is read from the activity on every call, so
 * changes to it appear once the adapter is notified. Each row is a FrameViewHolder whose imageView
 * is looked up once, in onCreateViewHolder.
 */
package app.studio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Preconditions;

public final class ImageFrameAdapter extends RecyclerView.Adapter {

    public final SelectFrameActivity activity;

    public ImageFrameAdapter(SelectFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder vh = (FrameViewHolder) holder;
        SelectFrameActivity a = this.activity;
        // The check throws NullPointerException if the adapter was built without an activity,
        // before Glide.with receives that activity.
        Preconditions.checkNotNull(a,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        List<Integer> frames = a.frames;
        Integer integer = frames.get(position);
        // Glide.with(activity) ties the request to the activity's lifecycle, and into() on a
        // recycled view cancels any earlier load for that view, so fast scrolling does not leave
        // stale frames.
        Glide.with(a).load(integer).into(vh.imageView);
    }

    @Override
    public final int getItemCount() {
        List<Integer> frames = this.activity.frames;
        return frames.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.frame_item, parent, false);
        FrameViewHolder holder = new FrameViewHolder(view);

        // The view is found once per holder here, so binding never calls findViewById.
        holder.imageView = view.findViewById(R.id.imageView);
        return holder;
    }
}
