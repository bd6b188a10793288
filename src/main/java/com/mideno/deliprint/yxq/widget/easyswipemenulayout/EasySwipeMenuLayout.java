/*
 * Shows child 0 as the row's content and places every further visible child in a line to its
 * right, past the visible edge, then scrolls the container itself to reveal them.
 * onInterceptTouchEvent takes over a gesture once it moves mostly sideways past the touch slop.
 * onTouchEvent then follows the finger within 0..menu width. On release, a Scroller animates to
 * fully open or fully closed, applied frame by frame in computeScroll. Children must carry
 * MarginLayoutParams, which the generateLayoutParams overrides provide.
 */
package com.mideno.deliprint.yxq.widget.easyswipemenulayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children form a menu laid out to
 * the right of it; dragging the row to the left uncovers the menu.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Drives the settle animation after release; its positions are applied in computeScroll.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * When false, dragging can only close an open menu, never open it.
     */
    private boolean canLeftSwipe = true;
    private float downX;
    private float downY;
    /**
     * The previous move position, so each move scrolls by the distance since the last event and
     * not since the touch began.
     */
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
        // Turning swipe off closes an open menu at once, without animation.
        if (!canLeftSwipe) {
            close();
        }
    }

    public boolean isCanLeftSwipe() {
        return canLeftSwipe;
    }

    /**
     * Hides the menu again.
     */
    public void close() {
        // Stops a running settle so it cannot move the row again after the jump to 0.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    /**
     * The largest allowed scrollX: the sum of visible menu children's widths plus horizontal
     * margins, for example 160 for two 80 px buttons without margins.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            maxHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // When the width is not exact, such as wrap_content, the row is as wide as its content
            // plus margins.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        // Once the content is measured, its height becomes the exact height for the menu children;
        // otherwise they get the parent's spec.
        int childHeightSpec = maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // An UNSPECIFIED base lets each menu child take its own width, independent of the row,
            // since it lies outside the visible area anyway.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            // match_parent menu children are stretched to the content's height less their own
            // vertical margins: with content 120 px tall and 10 px top and bottom margins, a child
            // measures 100.
            int heightSpec = lp.height == LayoutParams.MATCH_PARENT && maxHeight > 0
                    ? MeasureSpec.makeMeasureSpec(maxHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(childHeightSpec, lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(widthSpec, heightSpec);
            // A menu child taller than the content makes the whole row taller.
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // The width leaves out the menu, which is why it sits beyond the right edge until scrolled
        // in.
        setMeasuredDimension(width, resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in order from the left padding, each after the previous child's
        // right margin, so the menu starts exactly at the content's right edge.
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every new gesture; the intercept sees DOWN before any child does.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes the gesture only when the sideways move beats both the slop and the
                // vertical move; with swipe off it still does so while the menu is open, so it can
                // be pushed closed.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (canLeftSwipe || getScrollX() != 0)) {
                    dragging = true;
                    // Stops the parent, such as a list, from intercepting the rest of the gesture
                    // to scroll vertically.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming DOWN keeps the rest of the gesture here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                // Moving the finger left makes lastX - x positive, so the row scrolls further
                // open: scrollX 40, lastX 300 and x 280 give a target of 60.
                int target = (int) (getScrollX() + (lastX - x));
                lastX = x;
                if (!canLeftSwipe) {
                    // With swipe off, the target may only move toward closed.
                    target = Math.min(target, getScrollX());
                }
                // Clamped to 0..menu width: with a 160 px menu, 200 becomes 160 and -10 becomes 0.
                scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int menuWidth = getMenuWidth();
                // The row snaps open past half the menu width: with a 160 px menu, scrollX 90 ends
                // at 160 and 70 ends at 0. With swipe off it always closes.
                int end = canLeftSwipe && getScrollX() > menuWidth / 2 ? menuWidth : 0;
                // The settle takes 250 ms from the current scroll to the chosen end; invalidate
                // starts the computeScroll frames.
                scroller.startScroll(getScrollX(), 0, end - getScrollX(), 0, 250);
                invalidate();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current position and asks for another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Inflated children get MarginLayoutParams, so the casts in onMeasure, onLayout and
     * getMenuWidth hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Any other params are converted by generateLayoutParams(LayoutParams) when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
