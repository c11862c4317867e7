package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the current page's dot is highlighted.
 */
public class CircleIndicator extends View {

    public enum Mode {
        // the highlight follows the swipe
        SLIDE,
        // the highlight jumps on page selection only
        SOLO
    }

    Mode mode = Mode.SLIDE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = 0;
    private int position = 0;
    private float offset = 0;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        count = viewPager.getAdapter().getCount();
        position = viewPager.getCurrentItem();
        offset = 0;
        viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
        requestLayout();
        invalidate();
    }

    void updateIndicator(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(count - 1, 0) * spacing + 2 * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float startX = (getWidth() - (count - 1) * spacing) / 2;
        float y = getHeight() / 2f;
        paint.setColor(0xffe1cca9);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, y, radius, paint);
        }
        paint.setColor(0xffba9351);
        canvas.drawCircle(startX + (position + offset) * spacing, y, radius, paint);
    }
}
