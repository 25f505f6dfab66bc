/*
 * Gives each grid cell insets so that the columns, and the space around the grid, get the same
 * gap. The gap is 8dp turned into pixels once, from the system display density: at density 2.75
 * that is Math.round(22.0) = 22px.
 */
package decorations;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a grid with spanCount columns, and at its edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
        // 8dp in pixels.
        this.spacing = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes every item takes one column. Position 7 with 3 columns is column 1. The products
        // use integer division, so 1 * 8 / 3 gives 2.
        int column = position % spanCount;

        // A cell's right gap and its neighbour's left gap add up to spacing, and every cell gives
        // up about the same width: with 3 columns and 8px, left/right are 8/2, 6/5 and 3/8.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap. Because every row gets a bottom gap, each gap between
        // rows is spacing exactly once.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
