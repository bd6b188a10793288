// Stand-in for Android-PickerView's wheelview (com.contrarywind) WheelView, not served here: a
// vertical wheel drawing the adapter's items, scrolled by dragging or flinging and settling on one
// item between two divider lines.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Rows are drawn flat at even spacing, with only the colour and size of the centre row changed;
 * the library's WheelView draws its items on a simulated curved drum.
 */
public class WheelView extends View {

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisibleCount = 7;
    private int currentItem;
    /** Scroll distance in pixels from the top of item 0 (may run outside the range while cyclic). */
    private float scrollY;
    private final float itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = textSize * 2.2f;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, getCount() - 1) * itemHeight);
                scroller.fling(0, (int) scrollY, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the centre moves that many items
                float offset = e.getY() - getHeight() / 2f;
                int steps = Math.round(offset / itemHeight);
                if (steps != 0) smoothScrollTo(Math.round(scrollY / itemHeight) + steps);
                return true;
            }
        });
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getCount();
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        scrollY = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        // an odd count keeps one item in the middle
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count > 0) index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        currentItem = Math.max(0, index);
        scrollY = currentItem * itemHeight;
        invalidate();
    }

    private void scrollBy(float dy) {
        scrollY += dy;
        if (!cyclic) {
            scrollY = Math.max(0, Math.min(scrollY, Math.max(0, getCount() - 1) * itemHeight));
        }
        invalidate();
    }

    private int indexAt(int position) {
        int count = getCount();
        if (count == 0) return -1;
        if (cyclic) return ((position % count) + count) % count;
        return position >= 0 && position < count ? position : -1;
    }

    private void smoothScrollTo(int position) {
        if (!cyclic) position = Math.max(0, Math.min(position, getCount() - 1));
        scroller.startScroll(0, (int) scrollY, 0, (int) (position * itemHeight - scrollY), 250);
        postInvalidateOnAnimation();
    }

    private void settle() {
        int position = Math.round(scrollY / itemHeight);
        if (Math.abs(position * itemHeight - scrollY) > 0.5f) {
            smoothScrollTo(position);
            return;
        }
        scrollY = position * itemHeight;
        int index = indexAt(position);
        if (index >= 0 && index != currentItem) {
            currentItem = index;
            // The listener is called at once, and only when the index changes; the library's
            // WheelView posts its onItemSelected call to run after a short delay.
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
        } else if (index >= 0) {
            currentItem = index;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            if (!cyclic) scrollY = Math.max(0, Math.min(scrollY, Math.max(0, getCount() - 1) * itemHeight));
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (itemHeight * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        for (int i = 0; i < getCount(); i++) {
            widest = Math.max(widest, centerPaint.measureText(text(i)));
        }
        int wantedWidth = (int) (widest + itemHeight) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        if (getCount() == 0) return;
        int first = (int) Math.floor(scrollY / itemHeight) - itemsVisibleCount / 2 - 1;
        int last = first + itemsVisibleCount + 2;
        for (int position = first; position <= last; position++) {
            int index = indexAt(position);
            if (index < 0) continue;
            float y = centerY + position * itemHeight - scrollY;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
