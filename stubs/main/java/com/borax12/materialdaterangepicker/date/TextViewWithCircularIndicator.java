package com.borax12.materialdaterangepicker.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the date-range picker library (materialdaterangepicker, served by no registry): a
 * year label that draws a filled circle in the accent colour behind its text while selected.
 */
public class TextViewWithCircularIndicator extends TextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selected;

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAccentColor(int color) {
        circlePaint.setColor(color);
    }

    /**
     * Shows or hides the selection circle.
     */
    public void drawIndicator(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        }
        super.onDraw(canvas);
    }
}
