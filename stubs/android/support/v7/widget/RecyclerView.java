// Stands in for the Android Support Library's RecyclerView: creates and binds an item view for
// each adapter position, again after each notify call (on the next pass of the main looper), and
// lays them out in rows of the layout manager's span count of columns inside a vertical scroll
// view. Views are not recycled.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean populateScheduled;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        schedulePopulate();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        schedulePopulate();
    }

    /**
     * Like the real one, items are bound on the next pass of the main looper, not inside the
     * notify call.
     */
    private void schedulePopulate() {
        if (!populateScheduled) {
            populateScheduled = true;
            post(new Runnable() {
                @Override
                public void run() {
                    populateScheduled = false;
                    populate();
                }
            });
        }
    }

    private void populate() {
        rows.removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % layoutManager.spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = adapter.createBoundView(this, position);
            row.addView(item);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
            // Items sit in rows, so a short item leaves a gap the library's staggered columns
            // would fill.
            params.width = 0;
            params.weight = 1;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.schedulePopulate();
            }
        }

        public final void notifyItemRemoved(int position) {
            // Rebuilds every item without animation, unlike the library.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        private View createBoundView(ViewGroup parent, int position) {
            // View type is always 0; the library asks getItemViewType.
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        int spanCount = 1;
    }
}
