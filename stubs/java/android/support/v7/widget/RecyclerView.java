// Stand-in for the support library's RecyclerView, in the form the app calls it: a GridLayout that,
// when given an adapter, creates, binds and adds one view holder for every item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class RecyclerView extends GridLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** A vertical grid fills rows of spanCount columns; a horizontal one fills columns of spanCount rows. */
    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            if (grid.orientation == 1) {
                setOrientation(HORIZONTAL);
                setColumnCount(grid.spanCount);
            } else {
                setOrientation(VERTICAL);
                setRowCount(grid.spanCount);
            }
        }
    }

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.a(this);
            holder.mPosition = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** Creates a view holder for a row of parent. */
        public abstract VH a(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int mPosition = -1;
        public int mPreLayoutPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
