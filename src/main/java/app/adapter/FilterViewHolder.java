/*
 * Abstract holder type for filter rows; it only hands the row view to RecyclerView.ViewHolder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterViewHolder extends RecyclerView.ViewHolder {
    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
