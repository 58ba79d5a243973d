/*
 * Draws a light gray full circle as the track and an orange, round-capped arc over it whose sweep
 * is the progress share of 360 degrees. setProgress clamps the value and invalidates the view.
 * onDraw works out square bounds from the current size and padding on every draw, so the arc
 * follows resizes without any extra bookkeeping.
 */
package com.galvetix.mantra.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular track with an arc over it that shows a progress of 0 to 100, starting at the top and
 * running clockwise. It only displays the progress; it takes no input.
 */
public class SeekArc extends View {

  private static final int MAX = 100;

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF arcBounds = new RectF();
  private int progress;

  public SeekArc(Context context) {
    this(context, null);
  }

  public SeekArc(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The stroke is 6 dp converted to pixels. Both paints share it, so the arc lies exactly on the
    // track.
    float strokeWidth = 6 * getResources().getDisplayMetrics().density;
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setColor(Color.LTGRAY);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(Color.rgb(0xE6, 0x7E, 0x22));
  }

  /**
   * Sets the progress, kept within 0 to 100, and redraws.
   */
  public void setProgress(int progress) {
    this.progress = Math.max(0, Math.min(MAX, progress));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Half a stroke is kept inside the bounds on every side, so the stroke is not clipped at the
    // view's edge.
    float inset = trackPaint.getStrokeWidth() / 2;
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    float diameter = Math.min(width, height) - 2 * inset;
    // A view with no room left for a circle after padding and stroke draws nothing at all.
    if (diameter <= 0) {
      return;
    }
    float left = getPaddingLeft() + (width - diameter) / 2;
    float top = getPaddingTop() + (height - diameter) / 2;
    arcBounds.set(left, top, left + diameter, top + diameter);
    canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
    if (progress > 0) {
      // Starting at -90 degrees puts zero at twelve o'clock. For example, progress 25 sweeps 360 *
      // 25 / 100 = 90 degrees, ending at three o'clock.
      canvas.drawArc(arcBounds, -90, 360f * progress / MAX, false, progressPaint);
    }
  }
}
