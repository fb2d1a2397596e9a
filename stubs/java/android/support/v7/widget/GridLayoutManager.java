// Stand-in for the support library's GridLayoutManager, in the form the app calls it: a span count
// and an orientation (0 horizontal, 1 vertical) that the RecyclerView stand-in lays its rows out by.
package android.support.v7.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;
    final int orientation;

    public GridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }
}
