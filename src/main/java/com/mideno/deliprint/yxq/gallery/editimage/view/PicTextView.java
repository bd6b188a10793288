/*
 * Builds a compound view from the pictext_view layout, which holds an image, a main text and a
 * date text, and fills them from the CustomPicText attributes set in XML. The constructor does all
 * the work: it inflates the layout into itself, looks up the three children, then reads each
 * attribute and applies it before recycling the attribute array.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;

public class PicTextView extends LinearLayout {
	private ImageView customPicIv;
	private TextView customTextTv;
	private TextView customDateTv;
	public PicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated layout to this LinearLayout and returns this,
		// so the lookups below search the new children.
		View view = mInflater.inflate(R.layout.pictext_view, this);
		customPicIv = (ImageView) view.findViewById(R.id.custom_pic_iv);
		customDateTv = (TextView) view.findViewById(R.id.custom_date_tv);
		customTextTv = (TextView) view.findViewById(R.id.custom_text_tv);

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPicText);
		if(mTypedArray != null){
			// With no cpt_image set the id is 0, and setBackgroundResource(0) clears the
			// background.
			int resourceId = mTypedArray.getResourceId(R.styleable.CustomPicText_cpt_image, 0);
			// 读取图片宽高，结果未使用
			mTypedArray.getDimension(R.styleable.CustomPicText_cpt_imageWidth, 25f);
			mTypedArray.getDimension(R.styleable.CustomPicText_cpt_imageHeight, 25f);
			customPicIv.setBackgroundResource(resourceId);
			// 控制文本类
			String text = mTypedArray.getString(R.styleable.CustomPicText_cpt_text);
			int textColor = mTypedArray.getColor(R.styleable.CustomPicText_cpt_textColor, 16);
			// The size is read in pixels; 12sp is used when the attribute is absent.
			float textSize = mTypedArray.getDimension(R.styleable.CustomPicText_cpt_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));/*默认文字字体大小*/
			customTextTv.setText(text);
			customTextTv.setTextColor(textColor);
			// The PX unit keeps the already converted pixel value from being scaled again as sp.
			customTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			// 控制时间类
			String dateText = mTypedArray.getString(R.styleable.CustomPicText_cpt_dateText);
			int dateColor = mTypedArray.getColor(R.styleable.CustomPicText_cpt_dateColor, 0);/*默认时间颜色*/
			float dateSize = mTypedArray.getDimension(R.styleable.CustomPicText_cpt_dateSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));/*默认时间字体大小*/
			customDateTv.setText(dateText);
			customDateTv.setTextColor(dateColor);
			customDateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize);
			// Recycling must follow every read, since the array may not be used afterwards.
			mTypedArray.recycle();
		}
	}
}
