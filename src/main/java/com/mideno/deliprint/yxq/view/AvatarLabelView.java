/*
 * Draws a corner label: onDraw fills a right triangle along the view's top and right edges in a
 * fixed red. When text is set, it writes the text in white bold 10sp, turned 45 degrees so it runs
 * parallel to the triangle's long edge. The text comes from android:text in the constructor or
 * from setText, which redraws.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Corner label of a menu tile: a coloured triangle filling the top-end corner of the view with a
 * short text (android:text) along its diagonal.
 */
public class AvatarLabelView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private CharSequence text;

    public AvatarLabelView(Context context) {
        this(context, null);
    }

    public AvatarLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only android:text is read, so index 0 is that attribute; without it the text stays null
        // and nothing is written.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = a.getText(0);
        a.recycle();
        fillPaint.setColor(Color.parseColor("#FF5F59"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // Scaled density makes the size follow the user's font scale, as 10sp would.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The path is rebuilt on every draw from the current size, so a resize needs no extra
        // handling.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, fillPaint);
        if (text != null && text.length() > 0) {
            canvas.save();
            // For a 40x40 view the text centre lands at (24.8, 15.2), above the diagonal from
            // (0,0) to (40,40) and so inside the filled triangle.
            canvas.translate(w * 0.62f, h * 0.38f);
            canvas.rotate(45);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // A baseline at minus half of ascent plus descent centres the glyphs vertically on the
            // moved origin, as centre alignment does horizontally.
            canvas.drawText(text.toString(), 0, -(fm.ascent + fm.descent) / 2f, textPaint);
            canvas.restore();
        }
    }
}
