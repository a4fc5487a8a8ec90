package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space on each side of every item.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets the full spacing, so neighbours end up twice as far apart: 8 px gives 16
        // px between items.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
