/*
 * Replacement for the page indicator library, which no registry serves: only what the app calls.
 */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the attached ViewPager's adapter; the current page's dot is white, the
 * others grey. It follows page changes.
 */
public class IndefinitePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private ViewPager pager;

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotSize = 8 * getResources().getDisplayMetrics().density;
    }

    public void attachToViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    private int pageCount() {
        return this.pager == null || this.pager.getAdapter() == null ? 0 : this.pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for 20 dots, each with a gap of one dot beside it.
        setMeasuredDimension(resolveSize((int) (this.dotSize * 2 * 20), widthMeasureSpec), resolveSize((int) this.dotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float left = (getWidth() - this.dotSize * (2 * count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            this.paint.setColor(i == this.pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + this.dotSize * (2 * i + 0.5f), getHeight() / 2f, this.dotSize / 2, this.paint);
        }
    }
}
