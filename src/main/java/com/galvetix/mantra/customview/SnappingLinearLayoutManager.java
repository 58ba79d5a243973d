/*
 * Makes each smooth scroll stop with the target item aligned to the start of the list.
 * smoothScrollToPosition hands every request to an inner LinearSmoothScroller. That scroller takes
 * its direction from this manager and prefers the start edge when scrolling vertically.
 */
package com.galvetix.mantra.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Every smooth scroll goes through a SnapScroller built from this manager.
        RecyclerView.SmoothScroller smoothScroller = new SnapScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class SnapScroller extends LinearSmoothScroller {

        public SnapScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Uses the enclosing manager's vector, which already accounts for orientation and
            // reverse layout.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Puts the target's top edge at the top of the RecyclerView; the horizontal preference
            // keeps the inherited default.
            return SNAP_TO_START;
        }
    }
}
