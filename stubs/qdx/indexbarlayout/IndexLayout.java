// Stand-in for IndexBarLayout's IndexLayout (com.github.qdxxxx:IndexBarLayout, not served here): a
// frame holding its children with an IndexBar along the right edge.
package qdx.indexbarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

public class IndexLayout extends FrameLayout {
    private final IndexBar mIndexBar;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndexBar = new IndexBar(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mIndexBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from the layout file come after the bar; keep the bar on top of them.
        mIndexBar.bringToFront();
    }

    public IndexBar getIndexBar() {
        return mIndexBar;
    }
}
