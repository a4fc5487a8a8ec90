/*
 * Runs one of several click actions, picked by the int variant fixed at construction, casting host
 * and target to the types that branch expects. The delete branches dismiss the confirm dialog held
 * in target and delete the file on disk. Only when the delete succeeds do they update the screen's
 * list and adapter, show a toast and hand the path to the media scanner. The selection branches
 * move an adapter's selectedPosition to the clicked holder and refresh both the old row and the
 * new one. A host or target of the wrong type for its variant throws ClassCastException when
 * clicked.
 */
package app.studio;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;
import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;
import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;

import java.io.File;

import app.adapter.BottomMenuAdapter;
import app.adapter.BottomMenuViewHolder;
import app.adapter.FilterViewHolder;
import app.adapter.FrameAdapter;

/**
 * Click actions that work on a host object and a second target.
 * variant 0: confirm deleting the image shown in the fullscreen viewer
 * variant 1: close the editor
 * variant 2: confirm deleting an image from the studio list
 * variant 3: select an item of the bottom menu
 * other variants: select an item of the frame list
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Read on every click to choose the branch; it never changes after construction.
     */
    public final int variant;
    /**
     * Cast per branch to FullscreenClickListener, ImageEditorActivity, ItemActionListener,
     * BottomMenuAdapter or FrameAdapter.
     */
    public final Object host;
    /**
     * A Dialog for variants 0 to 2, and a view holder for the selection branches.
     */
    public final Object target;

    public ActionClickListener(Object host, int variant, Object target) {
        this.variant = variant;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.variant) {
            case 0:
                {
                    ((Dialog) target).dismiss();
                    FullscreenImageActivity activity = ((FullscreenClickListener) host).activity;
                    // The file is taken at the pager's current page before anything is removed, so
                    // the file and the index refer to the same entry.
                    File file = (File) activity.imageList.get(activity.pager.getCurrentItem());
                    // If delete returns false, nothing else happens: the list, the pager and the
                    // toast are all left out.
                    if (file.delete()) {
                        // getCurrentItem has not moved yet, because the adapter is only notified
                        // further down, so this removes the entry that was just deleted.
                        activity.imageList.remove(activity.pager.getCurrentItem());
                        Toast.makeText(activity, "Image deleted successfully", Toast.LENGTH_SHORT).show();
                        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                                new String[]{file.getAbsolutePath()}, null, new MediaScanListener(0));
                        // Notify the pager adapter that its data changed
                        activity.adapter.notifyDataSetChanged();
                        // With no images left the viewer has nothing to page through, so it
                        // closes. For example, one image is deleted, the list size drops to 0, and
                        // finish runs.
                        if (activity.imageList.isEmpty()) {
                            activity.finish();
                        }
                    }
                    return;
                }
            case 1:
                ((Dialog) target).dismiss();
                ((ImageEditorActivity) host).finish();
                return;
            case 2:
                {
                    ((Dialog) target).dismiss();
                    ItemActionListener listener = (ItemActionListener) host;
                    ImageHolder holder = listener.holder;
                    // The holder's absolute position at click time indexes the studio adapter's
                    // images list.
                    File file = (File) holder.adapter.images.get(holder.getAbsoluteAdapterPosition());
                    if (file.delete()) {
                        MyStudioActivity activity = holder.adapter.activity;
                        activity.refreshFiles();
                        holder.adapter.notifyDataSetChanged();
                        Toast.makeText(activity, "Image deleted successfully", Toast.LENGTH_SHORT).show();
                        MediaScannerConnection.scanFile(activity.getApplicationContext(),
                                new String[]{file.getAbsolutePath()}, null, new MediaScanListener(2));
                    }
                    return;
                }
            case 3:
                {
                    BottomMenuAdapter adapter = (BottomMenuAdapter) host;
                    // The old row is refreshed first so it redraws unselected, then the clicked
                    // row is refreshed. For example, if 2 is selected and 5 is clicked, rows 2 and
                    // 5 both rebind.
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = ((BottomMenuViewHolder) target).getBindingAdapterPosition();
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    return;
                }
            case 4:
                {
                    FrameAdapter adapter = (FrameAdapter) host;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = ((FrameViewHolder) target).getBindingAdapterPosition();
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    return;
                }
            default:
                {
                    // Same selection step as variant 4, but the clicked holder is cast to
                    // FilterViewHolder while the host is still a FrameAdapter.
                    FrameAdapter adapter = (FrameAdapter) host;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = ((FilterViewHolder) target).getBindingAdapterPosition();
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    return;
                }
        }
    }
}
