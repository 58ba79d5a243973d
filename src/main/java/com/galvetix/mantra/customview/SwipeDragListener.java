package com.galvetix.mantra.customview;

/**
 * Records the drag state of the row bound under id and, while the manager's lock is on, closes
 * the other open rows.
 */
class SwipeDragListener implements SwipeRevealLayout.DragStateChangeListener {

  private final SwipeLayoutManager manager;
  private final String id;
  private final SwipeRevealLayout layout;

  SwipeDragListener(SwipeLayoutManager manager, String id, SwipeRevealLayout layout) {
    this.manager = manager;
    this.id = id;
    this.layout = layout;
  }

  @Override
  public void onDragStateChanged(int state) {
    manager.dragStates.put(id, state);
    if (manager.lockEnabled) {
      // Called on every change while the lock is on, including this row's own closing.
      manager.closeOthers(id, layout);
    }
  }
}
