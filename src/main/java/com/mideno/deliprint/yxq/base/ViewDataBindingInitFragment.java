/*
 * Binds the fragment's view to a data-binding object in initView and then calls the subclass's
 * init; the other hooks, including onNewIntent, do nothing.
 */
package com.mideno.deliprint.yxq.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

/**
 * <p>
 * 描述 自动绑定数据 fragment
 *
 * <p>
 *
 */
public abstract class ViewDataBindingInitFragment<T extends ViewDataBinding> extends InitFragment {

    //自动绑定
    protected T mViewBinding;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Binding happens before init, so subclasses may use mViewBinding there.
        mViewBinding = DataBindingUtil.bind(view);
        init();
    }

    @Override
    public void initListener() {
    }

    protected abstract void init();

    @Override
    public void onNewIntent(Bundle bundle) {

    }
}
