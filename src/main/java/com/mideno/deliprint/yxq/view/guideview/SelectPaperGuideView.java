/*
 * A FrameLayout overlay for paper selection that shows one guide image chosen by language id once
 * inflated. Tapping the image pushes the index past the end of the one-element array, so a single
 * tap stores true under Contants.GUIDE_PAPERSIZE through SPUtil and hides the view. An unmatched
 * language id leaves images null, so the view hides without inflating. isSupport accepts the same
 * ids that have an image here.
 */
package com.mideno.deliprint.yxq.view.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.databinding.LayoutPaperGuideViewBinding;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;

public class SelectPaperGuideView extends FrameLayout {
    /**
     * Shown image index. With a single image, the first tap moves it to 1 and ends the guide.
     */
    private int currentIndex = 0;

    /**
     * Returns true for language ids 0, 2, 3, 5 and 6 only, the ids given an image in
     * onFinishInflate.
     */
    public boolean isSupport() {
        int id = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        if (id == 0
                || id == 2
                || id == 3
                || id == 5
                || id == 6
        ) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Binding for the paper guide layout. It is null if no image matched.
     */
    private LayoutPaperGuideViewBinding vb;

    /**
     * Holds one drawable id per supported language, or null for any other id.
     */
    private int[] images;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        // Each case yields a one-element array, and the switch has no default, so other ids leave
        // images null.
        switch (id) {
            case 0:
                images = new int[]{R.mipmap.select_paper_guide_zh_cn};
                break;
            case 2:
                images = new int[]{R.mipmap.select_paper_guide_en};
                break;
            case 3:
                images = new int[]{R.mipmap.select_paper_guide_ko};
                break;
            case 5:
                images = new int[]{R.mipmap.select_paper_guide_german};
                break;
            case 6:
                images = new int[]{R.mipmap.select_paper_guide_fr};
                break;
        }

        // Hides the overlay and skips inflation when the language has no image, which also avoids
        // indexing a null array.
        if (images == null || images.length == 0) {
            setVisibility(GONE);
            return;
        }
        // Adds the paper guide layout as a child of this view and keeps its binding.
        vb = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_paper_guide_view, this, true);

        vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

        vb.viewIvHomeGuideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After incrementing, the index is 1, which equals images.length, so the else
                // branch is never reached with one image. The first tap always saves the flag and
                // hides the view.
                currentIndex++;
                if (currentIndex >= images.length) {
                    SPUtil.put(getContext(), Contants.GUIDE_PAPERSIZE, true);
                    SelectPaperGuideView.this.setVisibility(GONE);
                } else {
                    vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

                }
            }
        });
    }

    public SelectPaperGuideView(@NonNull Context context) {
        super(context);
    }

    public SelectPaperGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPaperGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectPaperGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
