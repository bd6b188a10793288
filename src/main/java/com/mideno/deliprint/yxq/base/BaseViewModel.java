/*
 * Generic ViewModel base that holds a fragment passed in through setFragment and derives its
 * activity and context from it. It also declares abstract lifecycle-style hooks for subclasses to
 * fill in.
 */
package com.mideno.deliprint.yxq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel<T extends Fragment> extends ViewModel {

    protected T currentFragment;

    public Activity getCurrentActivity() {
        if(currentFragment != null){
            return currentFragment.getActivity();
        }
        return null;
    }

    public Context getCurrentContext() {
        Context context = currentFragment != null ? currentFragment.getContext() : null;
        // Falls back to MyApplication.context both before setFragment is called and when the
        // fragment is detached and getContext() returns null.
        if(currentFragment == null || context == null){
            return MyApplication.context;
        }
        return context;
    }

    public void setFragment(T fragment){
        currentFragment = fragment;
    }

    public  abstract void initView();
    public abstract int getLayoutId();
    public abstract void initData();
    public abstract void initListener();
    public abstract void onNewIntent(Bundle savedInstanceState);
}
