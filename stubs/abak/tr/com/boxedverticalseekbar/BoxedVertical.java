/*
 * Replacement for the vertical seek bar library, which no registry serves: only what the app calls.
 */
package abak.tr.com.boxedverticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar from 0 to max, filled from the bottom up to its value; a drag sets the value
 * from the touch's height.
 */
public class BoxedVertical extends View {

    /**
     * Told of each new value, of a touch's start and of its end.
     */
    public interface OnBoxedPointsChangeListener {
        void onPointsChanged(BoxedVertical boxedVertical, int value);

        void onStartTrackingTouch(BoxedVertical boxedVertical);

        void onStopTrackingTouch(BoxedVertical boxedVertical);
    }

    private final Paint paint = new Paint();
    private int max = 100;
    private int value;
    private OnBoxedPointsChangeListener listener;

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(this.max, value));
        invalidate();
    }

    public int getValue() {
        return this.value;
    }

    public void setOnBoxedPointsChangeListener(OnBoxedPointsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && this.listener != null) {
            this.listener.onStartTrackingTouch(this);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int touched = Math.round(this.max * (getHeight() - event.getY()) / getHeight());
            int old = this.value;
            setValue(touched);
            if (this.value != old && this.listener != null) {
                this.listener.onPointsChanged(this, this.value);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && this.listener != null) {
            this.listener.onStopTrackingTouch(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() - getHeight() * (float) this.value / Math.max(1, this.max);
        canvas.drawRect(0, top, getWidth(), getHeight(), this.paint);
    }
}
