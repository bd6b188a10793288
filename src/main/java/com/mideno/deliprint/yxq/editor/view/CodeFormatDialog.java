/*
 * Shows a bottom, non-cancelable wheel picker over a list of strings and reports the chosen index.
 * setData copies the caller's list into its own and installs a new adapter; setCurrentItem moves
 * the wheel. Both use the wheel found in initViews, so they must run after it. "Sure" reports the
 * wheel's current index and then closes, while "cancel" only closes.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.adapter.ArrayWheelAdapter;

public class CodeFormatDialog extends BaseDialog {
	
	private WheelView formatView;
	private Callback callback;
	private final List<String> data = new ArrayList<>();;

	public CodeFormatDialog(@NonNull Context context) {
		super(context, R.style.CommonDialog_light);
	}

	@Override
	public int setLayoutResId() {
		return R.layout.dialog_code_format;
	}

	@Override
	public void initViews() {
		super.initViews();
		formatView = findViewById(R.id.format_view);
		// Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
		formatView.setCyclic(false);
	}

	@Override
	public void initData() {
		super.initData();
		setGravity(Gravity.BOTTOM);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
			dismiss();
		});
		findViewById(R.id.tv_sure).setOnClickListener((v) -> {
			if (callback != null) {
				// Reports the wheel position, which indexes the list given to setData.
				callback.onItemSelect(formatView.getCurrentItem());
			}
			dismiss();
		});
	}
	
	public void setCurrentItem(int index) {
		formatView.setCurrentItem(index);
	}
	
	public void setData(List<String> data) {
		this.data.clear();
		// A null or empty list leaves the wheel with an empty adapter.
		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
		}
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this.data);
		formatView.setAdapter(adapter);
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public interface Callback {
		void onItemSelect(int index);
	}
}
