/*
 * A FrameLayout overlay for the label editor that picks three guide images by language id once
 * inflated. The first image is shown, and each tap on it moves to the next. When the index runs
 * past the last image, the view records true under Contants.GUIDE_LABELEDITOR through SPUtil and
 * hides. If the language id has no images, the view hides at once and inflates nothing. isSupport
 * reports the same five ids that onFinishInflate covers, so both agree on when a guide can appear.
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
import com.mideno.deliprint.yxq.databinding.LayoutLabelEditorGuideViewBinding;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;

public class LabelEditorGuideView extends FrameLayout {
    /**
     * Position of the current image in images. It is advanced only by the click listener and never
     * reset.
     */
    private int currentIndex = 0;

    /**
     * True only when the language id is 0, 2, 3, 5 or 6, the same ids for which onFinishInflate
     * builds an image array.
     */
    public  boolean isSupport() {
        int id = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        if (id == 0
                || id == 2
                || id == 3
                || id == 5
                || id == 6
        ) {
            return true;
        }else {
            return false;
        }


    }

    /**
     * Binding for the inflated guide layout. It stays null when images is null, since inflation
     * happens only after that check.
     */
    private LayoutLabelEditorGuideViewBinding vb;

    /**
     * Label editor guide drawables in the order they are shown. They are chosen once per inflation
     * from the language id.
     */
    private int[] images;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = LanguageUtil.getLanguageNoDefault(getContext()).getId();
        // Unmatched ids fall through with no default, so images stays null and the check below
        // hides the view.
        switch (id) {
            case 0:
                images = new int[]{R.mipmap.label_editor_guide_one_zh_cn,
                        R.mipmap.label_editor_guide_two_zh_cn,
                        R.mipmap.label_editor_guide_three_zh_cn
                };
                break;
            case 2:
                images = new int[]{R.mipmap.label_editor_guide_one_en,
                        R.mipmap.label_editor_guide_two_en,
                        R.mipmap.label_editor_guide_three_en
                };
                break;
            case 3:
                images = new int[]{R.mipmap.label_editor_guide_one_ko,
                        R.mipmap.label_editor_guide_two_ko,
                        R.mipmap.label_editor_guide_three_ko
                };
                break;
            case 5:
                images = new int[]{R.mipmap.label_editor_guide_one_german,
                        R.mipmap.label_editor_guide_two_german,
                        R.mipmap.label_editor_guide_three_german
                };
                break;
            case 6:
                images = new int[]{R.mipmap.label_editor_guide_one_fr,
                        R.mipmap.label_editor_guide_two_fr,
                        R.mipmap.label_editor_guide_three_fr
                };
                break;
        }
        // An empty or missing image set would make images[0] fail, so the view is hidden and setup
        // stops here.
        if (images == null || images.length == 0) {
            setVisibility(GONE);
            return;
        }
        // Inflates the guide layout straight into this view (attachToRoot true). The binding's
        // image view is then used for every frame.
        vb = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_label_editor_guide_view, this, true);

        vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

        vb.viewIvHomeGuideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is incremented before it is checked. With three images, the third tap
                // gives index 3, which reaches the length, so the flag is written and the overlay
                // goes away. Taps before that load images[1] and images[2].
                currentIndex++;
                if (currentIndex >= images.length) {
                    SPUtil.put(getContext(), Contants.GUIDE_LABELEDITOR, true);
                    LabelEditorGuideView.this.setVisibility(GONE);
                } else {
                    vb.viewIvHomeGuideView.setImageResource(images[currentIndex]);

                }
            }
        });
    }

    public LabelEditorGuideView(@NonNull Context context) {
        super(context);
    }

    public LabelEditorGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelEditorGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelEditorGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
