/*
 * Keeps a copy of the list and the index of the selected entry. onDraw lays the entries in slots
 * one fifth of the view wide around the centre, shifted by the current drag offset. A drag moves
 * the selection one entry per slot width passed and carries the remainder as offset. Lifting the
 * finger snaps the row back to the selection.
 */
package com.mideno.deliprint.yxq.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal text picker: the entries lie in a row, the one in the middle is the selected one
 * (drawn larger and darker); dragging sideways moves the selection.
 */
public class HorizontalSelectedView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> strings = new ArrayList<>();
    /**
     * Number of slots across the view; itemWidth divides the width by it.
     */
    private final int seeSize = 5;
    private int selected;
    private float downX;
    private float offset;

    public HorizontalSelectedView(Context context) {
        this(context, null);
    }

    public HorizontalSelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * sp);
        textPaint.setColor(Color.parseColor("#999999"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(17 * sp);
        selectedPaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<String> data) {
        strings.clear();
        if (data != null) {
            strings.addAll(data);
        }
        // Keeps the index inside the new list; an empty list gives 0, and getSelectedString then
        // returns null.
        selected = Math.min(selected, Math.max(0, strings.size() - 1));
        invalidate();
    }

    public String getSelectedString() {
        return strings.isEmpty() ? null : strings.get(selected);
    }

    private float itemWidth() {
        return getWidth() / (float) seeSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Claims the gesture so that the move events come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getX() - downX;
                float w = itemWidth();
                if (w > 0 && Math.abs(offset) >= w) {
                    // Dragging right gives positive steps and so earlier entries; the cast
                    // truncates toward zero. Example: slot width 100 and a drag of +250 give 2
                    // steps, selection 5 becomes 3, downX moves 200 and an offset of 50 remains.
                    int steps = (int) (offset / w);
                    // Clamped to the list ends; downX still advances, so the offset never reaches
                    // a full slot.
                    int target = Math.max(0, Math.min(strings.size() - 1, selected - steps));
                    if (target != selected) {
                        selected = target;
                    }
                    downX += steps * w;
                    offset = event.getX() - downX;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the offset snaps the selected entry back to the centre.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strings.isEmpty()) {
            return;
        }
        float w = itemWidth();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < strings.size(); i++) {
            float x = centerX + (i - selected) * w + offset;
            // Entries more than one slot beyond either edge are skipped.
            if (x < -w || x > getWidth() + w) {
                continue;
            }
            Paint paint = i == selected ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Half of ascent plus descent centres each entry vertically, whichever text size its
            // paint has.
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(strings.get(i), x, y, paint);
        }
    }
}
