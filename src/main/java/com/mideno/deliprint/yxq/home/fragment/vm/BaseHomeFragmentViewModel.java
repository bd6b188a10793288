/*
 * Base for home-fragment view models. Subclasses handle home commands, device changes and
 * event-bus events, and share a template and a cloud id. The loading-dialog helpers forward to the
 * fragment only when it is an InitFragment and do nothing otherwise.
 */
package com.mideno.deliprint.yxq.home.fragment.vm;

import androidx.fragment.app.Fragment;

import com.mideno.deliprint.yxq.base.BaseViewModel;
import com.mideno.deliprint.yxq.base.InitFragment;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.template.bean.Template;

public abstract class BaseHomeFragmentViewModel<T extends Fragment> extends BaseViewModel<T> {

    public abstract void onHomeCommendEvent(HomeCommendEvent homeCommendEvent);

    public abstract void initByDevice();

    public abstract void onEventBusEntityEvent(EventBusEntity eventBusEntity);

    /**
     * Last cloud template stored for the home screen; null when none is held.
     */
    protected Template template;

    /**
     * Starts as "0001", the same value a subclass restores when it rejects a code.
     */
    protected String cloudId = "0001";

    protected void dismissLoadingDialog() {
        if (currentFragment != null) {
            if (currentFragment instanceof InitFragment) {
                ((InitFragment) currentFragment).dismissLoadingDialog();
            }
        }
    }

    protected void showLoadingDialog() {
        if (currentFragment != null) {
            if (currentFragment instanceof InitFragment) {
                ((InitFragment) currentFragment).showLoadingDialog();
            }
        }
    }
}
