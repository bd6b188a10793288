/*
 * A FrameLayout overlay that, once inflated, picks a set of three guide images for the current
 * language id, shows them one at a time, and moves to the next image on each tap of the image
 * view. After the last image is tapped, it stores true under Contants.GUIDE_HOM through SPUtil and
 * hides itself. A language id with no image set leaves the view hidden and never inflates its
 * layout. isSupport accepts the same five ids that onFinishInflate maps to images.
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
import com.mideno.deliprint.yxq.databinding.LayoutHomeGuideViewBinding;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;

public class HomeGuideView extends FrameLayout {
    /**
     * Index into images of the picture being shown. It starts at 0 and only increases, once per
     * tap.
     */
    private int currentIndex = 0;

    /**
     * Returns true only for language ids 0, 2, 3, 5 and 6, which are exactly the cases in
     * onFinishInflate that assign an image set. Any other id returns false.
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
     * Stays null when no image set matched, because inflation is skipped in that case.
     */
    private LayoutHomeGuideViewBinding vb;

    /**
     * Drawable resource ids in display order. Set once in onFinishInflate and null for an
     * unsupported language.
     */
    private int[] images;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = LanguageUtil.getLanguageNoDefault(getContext()).getId();

        // There is no default branch, so any id outside the five cases leaves images null.
        switch (id) {
            case 0:
                images = new int[]{R.mipmap.home_guide_one_zh_cn,
                        R.mipmap.home_guide_two_zh_cn,
                        R.mipmap.home_guide_three_zh_cn
                };
                break;
            case 2:
                images = new int[]{R.mipmap.home_guide_one_en,
                        R.mipmap.home_guide_two_en,
                        R.mipmap.home_guide_three_en
                };
                break;
            case 3:
                images = new int[]{R.mipmap.home_guide_one_ko,
                        R.mipmap.home_guide_two_ko,
                        R.mipmap.home_guide_three_ko
                };
                break;
            case 5:
                images = new int[]{R.mipmap.home_guide_one_german,
                        R.mipmap.home_guide_two_german,
                        R.mipmap.home_guide_three_german
                };
                break;
            case 6:
                images = new int[]{R.mipmap.home_guide_one_fr,
                        R.mipmap.home_guide_two_fr,
                        R.mipmap.home_guide_three_fr
                };
                break;
        }

        // Without images there is nothing to show, so the view hides itself and returns before
        // inflating or wiring a click listener.
        if (images == null || images.length == 0) {
            setVisibility(GONE);
            return;
        }
        // attachToRoot is true, so the guide layout is added as a child of this FrameLayout.
        vb = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_home_guide_view, this, true);

        vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

        vb.viewIvHomeGuideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three images, the first two taps show index 1 and then index 2. The third
                // tap makes the index 3, which is >= 3, so the seen flag is saved and the view
                // hides.
                currentIndex++;
                if (currentIndex >= images.length) {
                    SPUtil.put(getContext(), Contants.GUIDE_HOM, true);
                    HomeGuideView.this.setVisibility(GONE);
                } else {
                    vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

                }
            }
        });
    }

    public HomeGuideView(@NonNull Context context) {
        super(context);
    }

    public HomeGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
