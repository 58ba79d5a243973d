/*
 * RecyclerView decoration that adds the same spacing in pixels on all four sides of every item, so
 * spacing 8 leaves 16 px between neighbours and 8 px at the list edges.
 */
package com.galvetix.mantra.constants;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  public SpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.bottom = spacing;
    outRect.top = spacing;
  }

}
