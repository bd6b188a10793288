/*
 * Bottom sheet that offers import sources in a grid and plays a paged carousel of tip images with
 * dot indicators. The app language id, read in initViews, picks both the tip image set and the
 * grid column count, and later decides which import type each grid position reports. initViews
 * must therefore run before initData, which builds the grid adapter, the click handlers and the
 * indicator dots. A tapped position becomes an OverseasImportType value passed to Callback, after
 * which the dialog closes.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.adapter.CarouselAdapter;
import com.mideno.deliprint.yxq.editor.adapter.ImportGridadApter;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.tools.DpTools;
import com.mideno.deliprint.yxq.widget.BaseDialog;

public class ImportFileDialog extends BaseDialog {
    public LinearLayout indicator;
    /**
     * One dot per tip image, in the same order; filled by initIndicator.
     */
    public ImageView[] mImageView;
    private TextView tvPrompt;
    private ImageView ivClose;
    private GridView gvImport;
    private ViewPager viewPager;
    private Callback callback;
    // 内容图片
    private static int[] mImageArr = {
            R.mipmap.import_file_tips_one_default,
            R.mipmap.import_file_tips_two_default,
            R.mipmap.import_file_tips_three_default
    };

    /**
     * This id and the tip image array are both static, so they are shared by every instance; each
     * initViews overwrites both, and the id stays -1 until the first call.
     */
    private static int languageID = -1;
    private Context mContext;

    public ImportFileDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initViews() {
        super.initViews();
        languageID = LanguageUtil.getLanguageNoDefault(mContext).getId();

        // Ids 0 and 1 choose the _zhcn images, 3 chooses the _korea images, and any other id
        // chooses the default set.
        switch (languageID) {
            case 0:
            case 1:
                mImageArr = new int[]{
                        R.mipmap.import_file_tips_one_zhcn,
                        R.mipmap.import_file_tips_two_zhcn,
                        R.mipmap.import_file_tips_three_zhcn
                };
                break;
            case 3:
                mImageArr = new int[]{
                        R.mipmap.import_file_tips_one_korea,
                        R.mipmap.import_file_tips_two_korea,
                        R.mipmap.import_file_tips_three_korea
                };
                break;
            default:
                mImageArr = new int[]{
                        R.mipmap.import_file_tips_one_default,
                        R.mipmap.import_file_tips_two_default,
                        R.mipmap.import_file_tips_three_default
                };
                break;
        }


        tvPrompt = findViewById(R.id.tv_prompt);
        ivClose = findViewById(R.id.iv_close);
        gvImport = findViewById(R.id.gv_import);
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
    }

    @Override
    public int setLayoutResId() {
        return R.layout.dialog_import_file;
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Ids 0 and 1 lay the grid out in 3 columns, and any other id in 5.
        switch (languageID) {
            case 0:
            case 1:
                gvImport.setNumColumns(3);
                break;
            default:
                gvImport.setNumColumns(5);
        }
        ImportGridadApter gridadApter = new ImportGridadApter(getContext());
        gvImport.setAdapter(gridadApter);
        onItemClick();
        initIndicator();
    }

    // 初始化指示器
    private void initIndicator() {
        // The array is rebuilt on each call, so it has one slot per image; only the first dot
        // starts selected.
        mImageView = new ImageView[mImageArr.length];

        CarouselAdapter adapter = new CarouselAdapter(getContext(), mImageArr);
        viewPager.setAdapter(adapter);

        for (int i = 0; i < mImageArr.length; i++) {
            ImageView imageView1 = new ImageView(getContext());
            mImageView[i] = imageView1;
            imageView1.setBackgroundResource(R.drawable.import_file_dialog_indicator);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10dp left margin spaces the dots apart.
            params.setMargins(DpTools.dp2px(10), 0, 0, 0);
            imageView1.setLayoutParams(params);

            if (i == 0) {
                imageView1.setSelected(true);
            }
            indicator.addView(mImageView[i]);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 点点点跟随移动的方法
    private void setIndicator(int position) {
        // The modulo keeps the index in range if the pager reports a position past the last image;
        // with 3 images, position 4 selects dot 1.
        int selectedIndex = position % (mImageArr.length);
        for (int i = 0; i < mImageArr.length; i++) {
            if (selectedIndex == i) {
                mImageView[i].setSelected(true);
            } else {
                mImageView[i].setSelected(false);
            }
        }
    }

    /**
     * For ids 0 and 1, positions 0, 1 and 2 report WECHAT, QQ and LOCALFILES; for other ids they
     * report WHATSAPP, LINE and TALK. Positions 3 to 5 report GMAIL, WECHAT and LOCALFILES in any
     * language. Each handled position closes the dialog even without a callback, and any other
     * position is ignored.
     */
    public void itemCallBack(int position) {
        switch (position) {
            case 0:
                if (callback != null) {
                    switch (languageID) {
                        case 0:
                        case 1:
                            callback.onResult(OverseasImportType.WECHAT);
                            break;
                        default:
                            callback.onResult(OverseasImportType.WHATSAPP);
                    }
                }
                dismiss();
                break;
            case 1:
                if (callback != null) {
                    switch (languageID) {
                        case 0:
                        case 1:
                            callback.onResult(OverseasImportType.QQ);
                            break;
                        default:
                            callback.onResult(OverseasImportType.LINE);
                    }
                }
                dismiss();
                break;
            case 2:
                if (callback != null) {
                    switch (languageID) {
                        case 0:
                        case 1:
                            callback.onResult(OverseasImportType.LOCALFILES);
                            break;
                        default:
                            callback.onResult(OverseasImportType.TALK);
                    }
                }
                dismiss();
                break;
            case 3:
                if (callback != null) {
                    callback.onResult(OverseasImportType.GMAIL);
                }
                dismiss();
                break;
            case 4:
                if (callback != null) {
                    callback.onResult(OverseasImportType.WECHAT);
                }
                dismiss();
                break;
            case 5:
                if (callback != null) {
                    callback.onResult(OverseasImportType.LOCALFILES);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Wires grid taps to itemCallBack and the close icon to dismiss; it needs gvImport and ivClose
     * already bound by initViews.
     */
    public void onItemClick() {
        gvImport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemCallBack(position);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("import,", "点击关闭");
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * which is one of the OverseasImportType values chosen in itemCallBack.
     */
    public interface Callback {
        // 选中操作回调
        void onResult(int which);
    }
}
