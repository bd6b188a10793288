package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import java.util.List;

/** J11: the Creative tab (shown for Chinese) lists and searches creative templates; a listed account publishes its label as one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CreativeJobTest extends Jobs {

    private static List<?> search(HomeActivity home, String word) throws Exception {
        Steps.tabView(home, CloudFragment.class, R.id.tv_search).performClick();
        OriginalitySearchActivity search = Steps.follow(home, OriginalitySearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.tv_sure).performClick();
        return Jobs.rows(search, R.id.recycle_view, 10_000);
    }

    @Test
    public void creativeTabListsSearchesAndPublishes() throws Exception {
        HomeActivity home = Steps.home();
        RecyclerView list = Steps.tabView(home, CloudFragment.class, R.id.recycle_view);
        Screens.idleUntil(10_000, () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertFalse("creative templates listed", ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        // A publishing account prints its label to the publish screen.
        ApiCallsTest.Answer<com.mideno.deliprint.yxq.login.Account> phone = new ApiCallsTest.Answer<com.mideno.deliprint.yxq.login.Account>() {};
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
        LocalCache.setToken(Steps.app(), account.getAuthToken(), account.getRefreshToken());
        ApiCallsTest.Answer<com.mideno.deliprint.yxq.account.AccountInfo> info = new ApiCallsTest.Answer<com.mideno.deliprint.yxq.account.AccountInfo>() {};
        AsyncHelper.getInstance().getUserInfo(info);
        LocalCache.setAccountInfo(Steps.app(), info.await());

        Intent label = new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30);
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class, label);
        editor.findViewById(R.id.tv_print).performClick();
        OriginalityActivity publish = Steps.follow(editor, OriginalityActivity.class);
        Screens.idleUntil(3_000, () -> false);
        ((TextView) publish.findViewById(R.id.tv_name)).setText("My shelf design");
        publish.findViewById(R.id.tv_sure).performClick();
        Screens.idleUntil(20_000, publish::isFinishing);
        assertTrue("published", publish.isFinishing());

        List<?> found = search(home, "My shelf");
        assertEquals(1, found.size());
    }
}
