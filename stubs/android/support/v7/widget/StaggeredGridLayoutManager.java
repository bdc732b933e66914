// Stands in for the Android Support Library's StaggeredGridLayoutManager: gives the RecyclerView
// stand-in its number of columns.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        // Orientation is ignored; layout is always vertical.
        this.spanCount = spanCount;
    }
}
