package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.ViewGroup;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.login.Account;

import org.junit.Before;
import org.junit.BeforeClass;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the cloud/account job tests: the web API stand-in started for the class, each test from a fresh start;
 * and their steps beside the shared Steps: a signed-in user, the Mine tab, list data, the image picker.
 */
public abstract class Jobs {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /** Privacy accepted, nobody signed in, the app started (Home sets up the editor's device context). */
    @Before
    public void fresh() throws Exception {
        LocalCache.setUnLogin(Steps.app());
        Steps.home();
    }

    /** Signs a user in through the app's own e-mail code login call and stores the token as LoginActivity does. */
    static String signIn(String email) throws Exception {
        AtomicReference<Account> account = new AtomicReference<>();
        AsyncHelper.getInstance().emailCodeLogin(email, "123456", new NewObjectResponseHandler<Account>() {
            @Override
            public void onSuccess(Account a) {
                account.set(a);
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        Screens.idleUntil(10_000, () -> account.get() != null);
        assertNotNull("signed in", account.get());
        LocalCache.setToken(Steps.app(), account.get().getAuthToken(), account.get().getRefreshToken());
        return account.get().getAuthToken();
    }

    /** Taps Home's last tab (Mine) and returns Home. */
    static HomeActivity mine(HomeActivity home) throws Exception {
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        return Steps.tab(home, tabs.getChildCount() - 1);
    }

    /** The data of the quick adapter behind a list now. */
    static java.util.List<?> data(Activity screen, int listId) {
        return data((androidx.recyclerview.widget.RecyclerView) screen.findViewById(listId));
    }

    static java.util.List<?> data(androidx.recyclerview.widget.RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The data of the quick adapter behind a list once a new load has replaced the data shown (which may already look as awaited) and holds a row. */
    static java.util.List<?> reloaded(androidx.recyclerview.widget.RecyclerView list, java.util.List<?> shown, long ms) throws Exception {
        Screens.idleUntil(ms, () -> data(list) != shown && !data(list).isEmpty());
        return data(list);
    }

    /** The data of the quick adapter behind a list, once it holds at least one row. */
    static java.util.List<?> rows(Activity screen, int listId, long ms) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        Screens.idleUntil(ms, () -> list.getAdapter() != null && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A view of the Mine tab. */
    static <V extends android.view.View> V mineView(HomeActivity home, int id) {
        return Steps.tabView(home, com.mideno.deliprint.yxq.home.fragment.MineFragment.class, id);
    }

    /** Taps a view of the Mine tab and opens the screen it starts, which must be of the given type. */
    static <T extends Activity> T fromMine(HomeActivity home, int id, Class<T> type) throws Exception {
        Steps.tap(mineView(home, id));
        return Steps.follow(home, type);
    }

    /** Taps a view of Home's first tab (then the shown dialog's button of that text, if any) and opens the screen it starts. */
    static <T extends Activity> T fromHome(HomeActivity home, int id, String dialogButton, Class<T> type) throws Exception {
        android.view.View v = Steps.tabView(home, com.mideno.deliprint.yxq.home.fragment.HomeFragment.class, id);
        Steps.tap(v);
        if (dialogButton != null) {
            assertNotNull("a dialog shows", Screens.latestDialog());
            assertTrue(dialogButton + " shows", Steps.clickText(Screens.latestDialog().getWindow().getDecorView(), dialogButton));
        }
        return Steps.follow(home, type);
    }

    /** Taps the item of the showing popup menu that reads text, as a user does. */
    static void tapMenu(String text) throws Exception {
        android.widget.PopupWindow popup = shadowOf(Steps.app()).getLatestPopupWindow();
        assertTrue("a menu shows", popup != null && popup.isShowing());
        Screens.idleUntil(200, () -> false);
        assertTrue(text + " in the menu", Steps.clickText(popup.getContentView().getRootView(), text));
        Screens.idleUntil(300, () -> false);
    }

    /** Taps row position of the Mine tab's personal menu and opens the screen it starts, which must be of the given type. */
    static <T extends Activity> T fromMineRow(HomeActivity home, int position, Class<T> type) throws Exception {
        tapMineRow(home, position);
        return Steps.follow(home, type);
    }

    /** Opens the label editor on a 40 x 30 mm label; the user taps through its first-use guide. */
    static com.mideno.deliprint.yxq.editor.LabelEditorActivity editor() throws Exception {
        Intent label = new Intent(Steps.app(), com.mideno.deliprint.yxq.editor.LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30);
        com.mideno.deliprint.yxq.editor.LabelEditorActivity editor = Steps.open(com.mideno.deliprint.yxq.editor.LabelEditorActivity.class, label);
        Steps.editorReady(editor);
        return editor;
    }

    /** Taps row position of the Mine tab's personal menu (row 0: My files). */
    static void tapMineRow(HomeActivity home, int position) throws Exception {
        Steps.tapRow((androidx.recyclerview.widget.RecyclerView) mineView(home, R.id.recycle_view), position, 0);
    }

    /** Answers the app's image picker (and its crop screen) with the given picture, as a user picking it. */
    static void pickImage(Activity screen, java.io.File image) throws Exception {
        Screens.idleUntil(500, () -> false);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("picker opened", pick);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        Screens.idleUntil(2_000, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        if (crop != null) {
            android.net.Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            assertNotNull("crop output", out);
            java.nio.file.Files.copy(image.toPath(), new java.io.File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        }
        // The picker and crop screens are done with; what the screen opens next follows them.
        for (Intent i; (i = shadowOf(screen).peekNextStartedActivity()) != null
                && (i.getComponent() == null || i.getComponent().getClassName().startsWith("com.yalantis")); ) {
            shadowOf(screen).getNextStartedActivity();
        }
    }
}
