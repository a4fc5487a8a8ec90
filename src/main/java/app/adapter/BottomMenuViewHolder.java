/*
 * Abstract holder type for bottom-menu rows; it only passes the row view on to
 * RecyclerView.ViewHolder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomMenuViewHolder extends RecyclerView.ViewHolder {
    public BottomMenuViewHolder(View itemView) {
        super(itemView);
    }
}
