// Stand-in for IndexBarLayout's IndexBar (com.github.qdxxxx:IndexBarLayout, not served here): a
// vertical strip of index letters; touching or dragging over it reports the letter under the finger.
package qdx.indexbarlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    public interface IndexChangeListener {
        void indexChanged(String index);
    }

    private final List<String> mIndexs = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexChangeListener mListener;
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexsList(List<String> indexs) {
        mIndexs.clear();
        if (indexs != null) {
            mIndexs.addAll(indexs);
        }
        mTouchedIndex = -1;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexs.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / mIndexs.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexs.size(); i++) {
            mPaint.setColor(i == mTouchedIndex ? Color.parseColor("#FF5F59") : Color.parseColor("#666666"));
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexs.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexs.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / getHeight() * mIndexs.size());
                index = Math.max(0, Math.min(mIndexs.size() - 1, index));
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.indexChanged(mIndexs.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
