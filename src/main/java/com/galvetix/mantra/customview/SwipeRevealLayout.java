/*
 * Slides the main view sideways between a closed edge at the left padding and an open edge one
 * secondary-view width further left, using ViewDragHelper for touch drags and settles. Both
 * open/close and the drag callback report through setState, which tells the listener only on a
 * real change. computeScroll keeps settle frames coming until the view rests. onMeasure picks the
 * children on each pass, so secondaryView and mainView stay null until the first measure. onLayout
 * puts a resting main view at its state's edge and leaves a moving one where it is.
 */
package com.galvetix.mantra.customview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row of two children: the first is the secondary view, pinned to the right edge, and the
 * second the main view drawn over it. Dragging the main view to the left reveals the secondary
 * view. Drag states: 0 closed, 1 closing, 2 open, 3 opening, 4 dragging.
 */
public class SwipeRevealLayout extends ViewGroup {

  public static final int STATE_CLOSE = 0;
  public static final int STATE_CLOSING = 1;
  public static final int STATE_OPEN = 2;
  public static final int STATE_OPENING = 3;
  public static final int STATE_DRAGGING = 4;

  /**
   * Told each time the drag state changes.
   */
  public interface DragStateChangeListener {
    void onDragStateChanged(int state);
  }

  private final ViewDragHelper dragHelper;
  private final int minFlingVelocity;
  private View secondaryView;
  private View mainView;
  private int state = STATE_CLOSE;
  private boolean lockDrag;
  private DragStateChangeListener dragStateChangeListener;

  public SwipeRevealLayout(Context context) {
    this(context, null);
  }

  public SwipeRevealLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
  }

  public void setDragStateChangeListener(DragStateChangeListener listener) {
    dragStateChangeListener = listener;
  }

  public void setLockDrag(boolean lock) {
    lockDrag = lock;
  }

  /**
   * True when the main view does not sit where the current state puts it, for example after the
   * row was recycled in the middle of a drag.
   */
  public boolean shouldRequestLayout() {
    // restLeft counts OPENING as open and CLOSING as closed. A row recycled mid-settle therefore
    // reports a pending layout while its view is not yet at the target edge.
    return mainView != null && (state == STATE_DRAGGING || mainView.getLeft() != restLeft());
  }

  /**
   * Stops a drag or settle under way; the main view stays where it is.
   */
  public void abort() {
    dragHelper.abort();
  }

  public void open(boolean animate) {
    moveTo(openLeft(), animate, STATE_OPENING, STATE_OPEN);
  }

  public void close(boolean animate) {
    moveTo(closedLeft(), animate, STATE_CLOSING, STATE_CLOSE);
  }

  /**
   * Before the first measure there is no main view, so only the state is set. If animation is off,
   * or smoothSlideViewTo finds the view already at its target, the view is offset at once and the
   * rest state is set. The abort before that stops any earlier settle, so it cannot keep moving
   * the view afterwards.
   */
  private void moveTo(int left, boolean animate, int movingState, int restState) {
    if (mainView == null) {
      setState(restState);
      return;
    }
    if (animate && dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
      setState(movingState);
      ViewCompat.postInvalidateOnAnimation(this);
    } else {
      dragHelper.abort();
      mainView.offsetLeftAndRight(left - mainView.getLeft());
      setState(restState);
    }
  }

  private void setState(int newState) {
    // Repeated states are dropped, so the listener hears each change once; for example,
    // close(false) on a closed row tells it nothing.
    if (state != newState) {
      state = newState;
      if (dragStateChangeListener != null) {
        dragStateChangeListener.onDragStateChanged(newState);
      }
    }
  }

  private int closedLeft() {
    return getPaddingLeft();
  }

  private int openLeft() {
    // With no secondary view the two edges coincide, so the row cannot open. With padding 0 and a
    // 120 px secondary view, the open left is -120.
    return closedLeft() - (secondaryView == null ? 0 : secondaryView.getWidth());
  }

  private int restLeft() {
    return state == STATE_OPEN || state == STATE_OPENING ? openLeft() : closedLeft();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A row takes the whole width its list offers, so that the closed main view covers the secondary view.
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
    }
    // With one child, that child is the main view and there is no secondary view. With more
    // children, the first is secondary and the last is main; any in between are measured but never
    // laid out.
    secondaryView = getChildCount() > 1 ? getChildAt(0) : null;
    mainView = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    int width = 0;
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      width = Math.max(width, child.getMeasuredWidth());
      height = Math.max(height, child.getMeasuredHeight());
    }
    width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
    height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
    setMeasuredDimension(width, height);
    // Children that fill the height get the row's final height.
    int innerHeight = height - getPaddingTop() - getPaddingBottom();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
        child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
            child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int top = getPaddingTop();
    if (secondaryView != null) {
      int right = r - l - getPaddingRight();
      secondaryView.layout(right - secondaryView.getMeasuredWidth(), top, right,
          top + secondaryView.getMeasuredHeight());
    }
    if (mainView != null) {
      // While opening, closing or dragging, a relayout keeps the main view's current left so it
      // does not jump mid-motion.
      int left = state == STATE_OPEN ? openLeft() : state == STATE_CLOSE ? closedLeft() : mainView.getLeft();
      mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // With drag locked, touches take the default ViewGroup path and reach the children as usual.
    if (lockDrag) {
      return super.onInterceptTouchEvent(ev);
    }
    return dragHelper.shouldInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (lockDrag) {
      return super.onTouchEvent(event);
    }
    dragHelper.processTouchEvent(event);
    return true;
  }

  @Override
  public void computeScroll() {
    // continueSettling(true) moves the settle on by one frame. Asking for another frame while it
    // returns true keeps the animation going until the view rests.
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  private class DragCallback extends ViewDragHelper.Callback {

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      // Only the main view can be captured, and only when a secondary view exists to reveal.
      return !lockDrag && child == mainView && secondaryView != null;
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
      // The list must not take the gesture over once the row is being dragged sideways.
      if (getParent() != null) {
        getParent().requestDisallowInterceptTouchEvent(true);
      }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      return closedLeft() - openLeft();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      // Keeps the main view between the two edges. With edges -120 and 0, a left of -150 becomes
      // -120 and a left of 30 becomes 0.
      return Math.max(openLeft(), Math.min(left, closedLeft()));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      return child.getTop();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
      // A fast leftward fling opens the row and a fast rightward one closes it. A slower release
      // opens the row only past the midpoint: with edges 0 and -120 the midpoint is -60, so a
      // release at -70 opens and one at -50 closes.
      boolean open = xvel < -minFlingVelocity
          || (xvel <= minFlingVelocity && releasedChild.getLeft() < (closedLeft() + openLeft()) / 2);
      if (open) {
        setState(STATE_OPENING);
        dragHelper.settleCapturedViewAt(openLeft(), releasedChild.getTop());
      } else {
        setState(STATE_CLOSING);
        dragHelper.settleCapturedViewAt(closedLeft(), releasedChild.getTop());
      }
      ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
    }

    @Override
    public void onViewDragStateChanged(int dragState) {
      if (dragState == ViewDragHelper.STATE_DRAGGING) {
        setState(STATE_DRAGGING);
      } else if (dragState == ViewDragHelper.STATE_IDLE && mainView != null) {
        // When the helper goes idle, the final state comes from where the view came to rest. A row
        // without a secondary view counts as closed, since both edges are equal.
        setState(mainView.getLeft() == openLeft() && openLeft() != closedLeft() ? STATE_OPEN : STATE_CLOSE);
      }
    }
  }
}
