/*
 * Runs several of the app's web API calls through AsyncHelper against the local test server and
 * checks what comes back: saving and finding a cloud file, a call made while signed out, one
 * catalogue page, and an unknown token. Each call gets an Answer handler that records the success
 * or failure. The test then idles the main looper until that record appears and reads it. Answer
 * keeps no other state, so each call needs its own handler, and await or failure must come after
 * the call is started.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.account.AccountInfoActivity;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemGroupBO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The jobs' web API calls through the app's AsyncHelper and response handlers, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest extends Jobs {

    /** A handler that keeps the answer; made as {@code new Answer<Type>() {}} so the app's handler sees the type. */
    abstract static class Answer<T> extends ObjectResponseHandler<T> {
        /**
         * Null until the handler runs. One element means success, and that element may itself be
         * null. Three elements mean failure: null, code, message. It is volatile so that a write
         * made on another thread is seen by the waiting lambda.
         */
        private volatile Object[] result;

        @Override
        public void onSuccess(T data) {
            // Wrapping the data in an array lets a success that carries null be told apart from no
            // answer yet.
            result = new Object[]{data};
        }

        @Override
        public void onFailure(int code, String msg) {
            // Length 3 is how await and failure recognise an error answer.
            result = new Object[]{null, code, msg};
        }

        /** The data of a success; fails on an error answer. */
        T await() throws Exception {
            // idleUntil also returns when its time runs out, so the assertNotNull is the step that
            // fails when no answer came within 10 s.
            Screens.idleUntil(10_000, () -> result != null);
            assertNotNull("answered", result);
            // An error answer becomes an AssertionError naming its code and message, so a caller
            // of await never gets back null for a failure.
            if (result.length > 1) throw new AssertionError(result[1] + " " + result[2]);
            // The cast is unchecked, but only onSuccess fills slot 0, and it stores a T.
            @SuppressWarnings("unchecked") T data = (T) result[0];
            return data;
        }

        /** The code of an error answer. */
        int failure() throws Exception {
            Screens.idleUntil(10_000, () -> result != null);
            // A success leaves an array of length 1, so this assert fails a call that was expected
            // to be refused.
            assertEquals("fails", 3, result.length);
            return (Integer) result[1];
        }
    }

    @Test
    public void codeLoginThenSaveAndListACloudFile() throws Exception {
        Jobs.signIn("api@example.com");
        // Jobs.signIn leaves LocalCache marked as signed in before any call here is made.
        assertTrue(LocalCache.isLogin);
        JSONObject doc = new JSONObject().put("parentId", 0).put("folderName", "shelf label")
                .put("width", 40).put("height", 30).put("stickers", "[]").put("fileType", 2);
        // The trailing {} makes an anonymous subclass, so the type argument is kept in its generic
        // superclass.
        Answer<FileFolder> save = new Answer<FileFolder>() {};
        AsyncHelper.getInstance().saveFile(doc, save);
        FileFolder saved = save.await();
        assertTrue(saved.getId() > 0);
        Answer<List<FileFolder>> list = new Answer<List<FileFolder>>() {};
        // The keyword "shelf" is part of the saved name, so the search returns exactly the one
        // document just saved.
        AsyncHelper.getInstance().getFolderFileList(0, "shelf", list);
        List<FileFolder> found = list.await();
        assertEquals(1, found.size());
        assertEquals("shelf label", found.get(0).getFolderName());
        assertEquals(40, found.get(0).getWidth());
        Answer<List<FileFolder>> none = new Answer<List<FileFolder>>() {};
        // A keyword that matches nothing gives a successful answer with an empty list, not a
        // failure.
        AsyncHelper.getInstance().getFolderFileList(0, "nothing like it", none);
        assertEquals(0, none.await().size());
    }

    /** The AI screen's check, made while signed out, leaves no token behind: after signing in, calls carry the new one. */
    @Test
    public void aCheckBeforeSignInLeavesLaterCallsTheNewToken() throws Exception {
        // An empty token and refresh token stand for the signed-out state the check is made in.
        LocalCache.setToken(Steps.app(), "", "");
        boolean[] checked = new boolean[1];
        // Both outcomes only mark the check done. The test needs the call finished, not its
        // answer.
        AsyncHelper.getInstance().checkAIEnable(new NewObjectResponseHandler<Boolean>() {
            @Override public void onSuccess(Boolean enabled) { checked[0] = true; }
            @Override public void onFailure(int code, String msg) { checked[0] = true; }
        });
        Screens.idleUntil(10_000, () -> checked[0]);
        assertTrue("checked", checked[0]);
        Jobs.signIn("late@example.com");
        Answer<List<FileFolder>> list = new Answer<List<FileFolder>>() {};
        // An empty keyword lists the folder. await throws on an error answer, so success here
        // shows the call went out with the token from the later sign-in.
        AsyncHelper.getInstance().getFolderFileList(0, "", list);
        assertNotNull(list.await());
    }

    @Test
    public void aCataloguePage() throws Exception {
        Answer<PageResponse<MaterialsClassificationItemGroupBO>> answer = new Answer<PageResponse<MaterialsClassificationItemGroupBO>>() {};
        AsyncHelper.getInstance().getMaterialsListByClassificationId(1, 10, 41, answer);
        PageResponse<MaterialsClassificationItemGroupBO> page = answer.await();
        assertEquals(1, page.getPageIndex());
        assertFalse(page.getList().isEmpty());
    }

    @Test
    public void anExpiredTokenFailsTheCallAndSendsTheOpenScreenToLogin() throws Exception {
        // Neither value is known to the server, so the next authenticated call is refused.
        LocalCache.setToken(Steps.app(), "no-such-token", "no-such-refresh");
        // The account screen is opened first so there is a screen in front for the refusal to send
        // to login.
        AccountInfoActivity screen = Steps.open(AccountInfoActivity.class, new Intent(Steps.app(), AccountInfoActivity.class));
        Answer<com.mideno.deliprint.yxq.account.AccountInfo> info = new Answer<com.mideno.deliprint.yxq.account.AccountInfo>() {};
        AsyncHelper.getInstance().getUserInfo(info);
        // failure() fails if the call succeeds, and 1002 is the code the server answers for the
        // unknown token.
        assertEquals(1002, info.failure());
        Intent next = Steps.next(screen, 2_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
    }
}
