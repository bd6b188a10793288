/*
 * Runs under a Chinese locale, where Home shows a Creative tab, and walks it as one job. It lists
 * creative templates, reloads a group and opens a template in the label editor. It then signs in
 * by phone code, publishes the editor's label under a name and finds it by search. The creative
 * helper picks that tab by position, and the list, group and search views are looked up inside the
 * CloudFragment. Sign-in and account info go through the app's AsyncHelper calls with
 * ApiCallsTest.Answer handlers awaited in turn, and both results are stored in LocalCache before
 * the editor opens, so publishing runs as that account.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.template.OriginalityActivity;
import com.mideno.deliprint.yxq.template.OriginalitySearchActivity;
import com.mideno.deliprint.yxq.view.fragment.CloudFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The Creative tab (shown for Chinese) lists, opens and searches creative templates; a listed account publishes its label as one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreativeJobTest extends Jobs {

    /** The Creative tab is the one before Mine. */
    private static HomeActivity creative(HomeActivity home) throws Exception {
        // Home's tab bar; its child count locates the tabs counted from the end.
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        // Count minus two is the next-to-last tab: with five tabs that is index 3, just before
        // Mine at index 4, the last tab that Jobs.mine uses.
        return Steps.tab(home, tabs.getChildCount() - 2);
    }

    @Test
    public void creativeTabListsOpensSearchesAndPublishes() throws Exception {
        HomeActivity home = creative(Steps.home());
        RecyclerView list = Steps.tabView(home, CloudFragment.class, R.id.recycle_view);
        // Waits up to ten seconds for the creative list's first load.
        Screens.idleUntil(10_000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertFalse("creative templates listed", ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // This list is kept by reference for the reload check that follows.
        List<?> shown = Jobs.data(list);
        // Taps the first group of the Creative tab.
        Steps.tapRow(Steps.tabView(home, CloudFragment.class, R.id.rcv_group), 0, 0);
        // the group's templates already show from the first load: wait for the tap's reload
        Jobs.reloaded(list, shown, 10_000);
        Screens.shoot(home, "creative");
        // Taps the logo view inside the first template's row, which starts the label editor.
        Steps.tapRow(list, 0, R.id.iv_logo);
        // Only the started intent's target class is checked, with up to ten seconds of waiting;
        // the editor is not opened from it.
        assertEquals(LabelEditorActivity.class.getName(), Steps.next(home, 10_000).getComponent().getClassName());

        // A publishing account prints its label to the publish screen.
        ApiCallsTest.Answer<com.mideno.deliprint.yxq.login.Account> phone = new ApiCallsTest.Answer<com.mideno.deliprint.yxq.login.Account>() {};
        // Logs in by SMS code through the same client the app uses; the handler forwards both
        // outcomes to the Answer, and its await on the next line yields the account.
        AsyncHelper.getInstance().smsCodeLogin("13800000001", "123456", new com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler<com.mideno.deliprint.yxq.login.Account>() {
            @Override
            public void onSuccess(com.mideno.deliprint.yxq.login.Account a) {
                phone.onSuccess(a);
            }

            @Override
            public void onFailure(int code, String msg) {
                phone.onFailure(code, msg);
            }
        });
        com.mideno.deliprint.yxq.login.Account account = phone.await();
        // Stores both tokens so that the calls that follow carry this account.
        LocalCache.setToken(Steps.app(), account.getAuthToken(), account.getRefreshToken());
        ApiCallsTest.Answer<com.mideno.deliprint.yxq.account.AccountInfo> info = new ApiCallsTest.Answer<com.mideno.deliprint.yxq.account.AccountInfo>() {};
        // Fetches the signed-in account's info with the token just stored and caches it as well.
        AsyncHelper.getInstance().getUserInfo(info);
        LocalCache.setAccountInfo(Steps.app(), info.await());

        // Opens a new 40 x 30 mm editor through Jobs.editor, not the one started from the template
        // above.
        LabelEditorActivity editor = Jobs.editor();
        Steps.tap(editor, R.id.tv_print);
        OriginalityActivity publish = Steps.follow(editor, OriginalityActivity.class);
        // The condition never holds, so this is a fixed three-second wait that lets the publish
        // screen settle before typing.
        Screens.idleUntil(3_000, () -> false);
        Steps.tap(publish, R.id.tv_name);
        ((TextView) publish.findViewById(R.id.tv_name)).setText("My shelf design");
        Screens.shoot(publish, "creative-publish");
        // Publishing ends by finishing the screen; the test waits up to 20 seconds for that.
        Steps.tap(publish, R.id.tv_sure);
        Screens.idleUntil(20_000, publish::isFinishing);
        assertTrue("published", publish.isFinishing());

        // Back on Home's Creative tab, its search view opens the creative search.
        Steps.tap(Steps.tabView(home, CloudFragment.class, R.id.tv_search));
        OriginalitySearchActivity search = Steps.follow(home, OriginalitySearchActivity.class);
        Steps.tap(search, R.id.et_search);
        ((TextView) search.findViewById(R.id.et_search)).setText("My shelf");
        // Searching for My shelf must find only the label just published as My shelf design.
        Steps.tap(search, R.id.tv_sure);
        List<?> found = Jobs.rows(search, R.id.recycle_view, 10_000);
        assertEquals(1, found.size());
        Screens.shoot(search, "creative-search");
    }
}
