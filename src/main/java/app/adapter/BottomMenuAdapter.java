package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bottom-menu list with a selected row; only ActionClickListener variant 3 names it.
 */
public abstract class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuViewHolder> {
    /**
     * Starts at 0, so the first row counts as selected until a caller sets it.
     */
    public int selectedPosition;
}
