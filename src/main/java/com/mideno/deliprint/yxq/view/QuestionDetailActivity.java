/*
 * Shows one question from the list screen: the title comes from the "title" extra as plain text,
 * and the content comes from the "content" extra rendered as HTML. The back button closes it.
 */
package com.mideno.deliprint.yxq.View;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.R;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    String mTitle;
    String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questiondetail);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        title.setText(mTitle);
        // The content is parsed as HTML, so its tags become text styling instead of appearing
        // literally.
        content.setText(Html.fromHtml(mContent));
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
