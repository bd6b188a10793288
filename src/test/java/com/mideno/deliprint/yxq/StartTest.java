/*
 * Robolectric tests of the first start, where SplashActivity must show a privacy dialog. Accepting
 * is checked first through the agreement link, which opens RuleActivity, then through tv_sure,
 * which must store user_agree as true, start HomeActivity and finish the splash. Declining must
 * finish the splash, store a refusal and start no screen.
 */
package com.mideno.deliprint.yxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.RuleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** First start: the launcher activity asks for privacy consent before anything else. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Fails unless the latest dialog is still showing and holds tv_sure; Screens.latestDialog
     * returns null for a dismissed dialog.
     */
    private static Dialog privacyDialog(SplashActivity splash) {
        Dialog dialog = Screens.latestDialog();
        assertNotNull("privacy dialog shown", dialog);
        assertNotNull(dialog.findViewById(R.id.tv_sure));
        return dialog;
    }

    @Test
    public void acceptStoresConsentAndOpensHome() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = privacyDialog(splash);
        Screens.shoot(splash, "start-privacy");

        // The link must open RuleActivity with type "1" and leave the dialog showing, because
        // tv_sure is tapped on the same dialog next.
        Steps.tap(dialog.findViewById(R.id.tv_user_agreement));
        Intent rule = shadowOf(splash).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("1", rule.getStringExtra("type"));

        Steps.tap(dialog.findViewById(R.id.tv_sure));
        // Idles the looper for up to 20 s of real time, since the next start may wait on HTTP
        // callbacks.
        Screens.idleUntil(20_000, () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("a screen follows the splash", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default here is false, so true shows that consent was written.
        assertTrue((Boolean) SPUtil.get(splash, "user_agree", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Steps.tap(privacyDialog(splash).findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        // The default here is true, so reading false shows that a refusal was stored.
        assertEquals(false, SPUtil.get(splash, "user_agree", true));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
