/*
 * Binds the activity's layout to a data-binding object and then calls the subclass's init, leaving
 * the other setup hooks empty.
 */
package com.mideno.deliprint.yxq.base;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;

/**
 * <p>
 * 描述 dataBinding activity
 *
 * <p>
 *
 */
public abstract class ViewBindingInitActivity<T extends ViewDataBinding> extends InitActivity {

    protected T mViewBinding;
    private MessageDialogStyleOne mMessageDialog;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ViewGroup root = findViewById(android.R.id.content);
        if (root != null) {
            // The first child of the content frame is the root of the layout set as content view;
            // if root is null, mViewBinding stays null.
            mViewBinding = DataBindingUtil.bind(root.getChildAt(0));
        }
        // Runs after binding, so subclasses can use mViewBinding in init.
        init();
    }

    @Override
    public void initListener() {

    }

    protected abstract void init();
}
