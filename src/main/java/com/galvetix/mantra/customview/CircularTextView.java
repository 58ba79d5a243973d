/*
 * Draws a TextView on a filled circle with a ring around it. Callers set the fill and ring colors
 * as color strings and the ring width in dp. draw paints an outer circle in the ring color, then
 * an inner one smaller by the ring width in the fill color, then the text on top.
 */
package com.galvetix.mantra.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircularTextView extends TextView {

    /**
     * Stored in pixels; it stays 0 until set, and then the fill circle fully covers the ring
     * circle.
     */
    private float strokeWidth;

    int solidColor;
    int strokeColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlebackgroundPaint = new Paint();
        circlebackgroundPaint.setColor(solidColor);
        circlebackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // The larger side becomes the diameter; a 40 by 30 view gives diameter 40, radius 20 and
        // centre (20, 20).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);

        // Ring first, then fill, then super.draw, so the text sits above both circles.
        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlebackgroundPaint);
        super.draw(canvas);
    }

    public void setSolidColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        solidColor = Color.parseColor(color);
    }

    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
    }

    public void setStrokeWidth(int dp) {
        // Converts dp to pixels; 2 dp at density 3.0 gives 6 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }
}
