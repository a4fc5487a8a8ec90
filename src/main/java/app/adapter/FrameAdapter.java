package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A frame or filter list with a selected row; only ActionClickListener variants 4 and up name it.
 */
public abstract class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row counts as selected until a caller sets it.
     */
    public int selectedPosition;
}
