package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.login.Account;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the cloud/account job tests: the app's start state, screens followed by intent, a signed-in user. */
final class Jobs {
    private Jobs() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Privacy accepted, nobody signed in, the app started (Home sets up the editor's device context). */
    static void fresh() throws Exception {
        SPUtil.put(app(), "user_agree", true);
        LocalCache.setUnLogin(app());
        home();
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
        LocalCache.setToken(app(), account.get().getAuthToken(), account.get().getRefreshToken());
        return account.get().getAuthToken();
    }

    static HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(1_000, () -> false);
        return home;
    }

    /** Switches Home to its last tab (Mine) and returns it. */
    static HomeActivity mine(HomeActivity home) throws Exception {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Screens.idleUntil(1_000, () -> false);
        return home;
    }

    /** The screen the activity started next, waiting for HTTP callbacks; null when none. */
    static Intent next(Activity from, long ms) throws Exception {
        Screens.idleUntil(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts a screen and lets it lay out and load (HTTP callbacks included). */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.idleUntil(1_000, () -> false);
        return screen;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent intent = next(from, 10_000);
        assertNotNull("a screen follows " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The data of the quick adapter behind a list now. */
    static java.util.List<?> data(Activity screen, int listId) {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The data of the quick adapter behind a list, once it holds at least one row. */
    static java.util.List<?> rows(Activity screen, int listId, long ms) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
        Screens.idleUntil(ms, () -> list.getAdapter() != null && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps row position of a list as a user does (lays the list out first). */
    static void tapRow(Activity screen, int listId, int position) {
        tapRow((androidx.recyclerview.widget.RecyclerView) screen.findViewById(listId), position, 0);
    }

    /** Taps row position (or its child view childId) of a list as a user does (lays the list out first). */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position, int childId) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** A view of the Mine tab. */
    static <V extends android.view.View> V mineView(HomeActivity home, int id) {
        return tabView(home, com.mideno.deliprint.yxq.home.fragment.MineFragment.class, id);
    }

    /** A view of the Home tab shown by a fragment of the given type. */
    static <V extends android.view.View> V tabView(HomeActivity home, Class<?> tab, int id) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps row position of the Mine tab's personal menu (row 0: My files). */
    static void tapMineRow(HomeActivity home, int position) {
        tapRow((androidx.recyclerview.widget.RecyclerView) mineView(home, R.id.recycle_view), position, 0);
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
