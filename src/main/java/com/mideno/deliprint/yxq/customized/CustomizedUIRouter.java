package com.mideno.deliprint.yxq.customized;

import com.mideno.deliprint.yxq.home.fragment.vm.AbleMarkViewModel;
import com.mideno.deliprint.yxq.home.fragment.vm.BaseHomeFragmentViewModel;

/**
 * Screens that differ between builds.
 */
public class CustomizedUIRouter {

    /**
     * The view model of the customised home page.
     */
    public static BaseHomeFragmentViewModel newCustomizedHomeViewModel() {
        return new AbleMarkViewModel();
    }
}
