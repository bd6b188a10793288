/*
 * Shows the cached print settings and sends each setting row to its own editing screen. The
 * settings object is read once from ACache under the "print_set" key in onCreate and shown by
 * initData. Each row click passes the current value to the matching activity. onActivityResult
 * writes the returned value into the row label and the shared settings object, then writes the
 * whole object back to the cache under the same key. If nothing is cached, every row except back
 * is ignored.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Model.PrintSetBO;
import com.mideno.deliprint.yxq.Model.TextFontBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.ACache;

public class SetPrintActivity extends BaseActivity {

    /**
     * These are the result codes the setting screens return. onActivityResult tells results apart
     * by them rather than by request code, because every launch here uses request code 0.
     */
    public static final int SysTextSize = 1;
    public static final int SysPrintDesti = 2;
    public static final int SysPrintNum = 3;
    public static final int SysLableSize = 4;
    public static final int SysTextFont = 5;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.size_ly)
    LinearLayout sizeLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.page_ly)
    LinearLayout pageLy;
    @BindView(R.id.textsize)
    TextView textsize;
    @BindView(R.id.testsize_ly)
    LinearLayout testsizeLy;
    @BindView(R.id.desti)
    TextView desti;
    @BindView(R.id.desti_ly)
    LinearLayout destiLy;
    @BindView(R.id.page)
    TextView page;
    PrintSetBO info;
    ACache mCache;
    @BindView(R.id.font)
    TextView font;
    @BindView(R.id.font_ly)
    LinearLayout fontLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setprint);
        ButterKnife.bind(this);
        mCache = ACache.get(this);
        // This is null when nothing has been cached yet; initData and the click handler both check
        // for that.
        info = (PrintSetBO) mCache.getAsObject("print_set");
        initData();

    }

    private void initData() {
        // With no cached settings the labels keep whatever text the layout gives them.
        if (info != null) {
            // Width and height are shown joined by an asterisk, so 40 and 30 become "40*30".
            size.setText(info.getPrint_width() + "*" + info.getPrint_height());
            textsize.setText(info.getPrint_textsize());
            page.setText(info.getPrint_num());
            desti.setText(info.getPrint_desti());
            // A null font means the built-in default, which is shown by name instead.
            if (info.getPrint_font() != null) {
                font.setText(info.getPrint_font().getName());
            } else {
                font.setText("默认字体");
            }
        }
    }

    @OnClick({R.id.img_back, R.id.size_ly, R.id.page_ly, R.id.desti_ly, R.id.font_ly, R.id.testsize_ly})
    public void onViewClicked(View view) {
        Intent in;
        // Without cached settings there are no values to hand to the editors, so only the back
        // button still responds.
        if (info == null && view.getId() != R.id.img_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.size_ly:
                in = new Intent(this, SysSetLableSizeActivity.class);
                // Settings are stored as strings, so they are parsed back to numbers for the
                // extras; Integer.valueOf throws NumberFormatException if a stored value is not a
                // whole number.
                in.putExtra("width", Integer.valueOf(info.getPrint_width()));
                in.putExtra("height", Integer.valueOf(info.getPrint_height()));
                startActivityForResult(in, 0);
                break;
            case R.id.page_ly:
                in = new Intent(this, SysSetPrintNumActivity.class);
                in.putExtra("num", Integer.valueOf(info.getPrint_num()));
                startActivityForResult(in, 0);
                break;
            case R.id.desti_ly:
                in = new Intent(this, SysSetTextDestiActivity.class);
                in.putExtra("desti", Integer.valueOf(info.getPrint_desti()));
                startActivityForResult(in, 0);
                break;
            case R.id.font_ly:
                in = new Intent(this, SysSetTextFontActivity.class);
                in.putExtra("font", info.getPrint_font());
                startActivityForResult(in, 0);
                break;
            case R.id.testsize_ly:
                in = new Intent(this, SysSetTextSizeActivity.class);
                // Text size is passed as a float, unlike the integer extras of the other rows.
                in.putExtra("size", Float.valueOf(info.getPrint_textsize()));
                startActivityForResult(in, 0);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SysTextSize && data != null) {
            // The float size is cut to a whole number before it is stored, so 18.7 becomes "18";
            // 20 is used if the extra is missing.
            String size = (int) data.getFloatExtra("size", 20) + "";
            textsize.setText(size);
            info.setPrint_textsize(size);
            // Each branch writes the whole settings object back under the same key, so the change
            // outlives this screen.
            mCache.put("print_set", info);
        } else if (resultCode == SysPrintDesti && data != null) {
            String destiText = data.getIntExtra("desti", 6) + "";
            desti.setText(destiText);
            info.setPrint_desti(destiText);
            mCache.put("print_set", info);
        } else if (resultCode == SysPrintNum && data != null) {
            String num = data.getIntExtra("num", 6) + "";
            page.setText(num);
            info.setPrint_num(num);
            mCache.put("print_set", info);
        } else if (resultCode == SysLableSize && data != null) {
            String width = data.getIntExtra("width", 6) + "";
            String height = data.getIntExtra("height", 6) + "";
            size.setText(width + "*" + height);
            info.setPrint_width(width);
            info.setPrint_height(height);
            mCache.put("print_set", info);
        } else if (resultCode == SysTextFont && data != null) {
            // The font comes back as a serializable object. Its name labels the row and the whole
            // object is kept in the settings.
            TextFontBO textfont = (TextFontBO) data.getSerializableExtra("textfont");
            font.setText(textfont.getName());
            info.setPrint_font(textfont);
            mCache.put("print_set", info);
        }
    }
}
