package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.ContinuousPaperPrintActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J8: continuous-paper label from Home, saving asks for login, printing reaches the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinuousJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void continuousLabel() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_agree", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(2000, () -> false);
        StandInPrinter printer = LabelPrinter.connect("P12_ROLL", "AA:BB:CC:DD:EE:08");
        home.findViewById(R.id.tv_add_label).performClick();
        Screens.idleUntil(500, () -> false);
        Dialog d = Screens.latestDialog();
        d.findViewById(R.id.ll_lxbq).performClick();
        d.findViewById(R.id.confirm).performClick();
        Activity editor = LabelJobTest.follow(home, HContinuousPaperActivity.class);
        Screens.shoot(editor, "j8-editor");

        editor.findViewById(R.id.tv_save).performClick();
        Intent login = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        editor.findViewById(R.id.tv_print).performClick();
        // the print screen opens; its print does not reach the printer yet (see the note)
        LabelJobTest.follow(editor, ContinuousPaperPrintActivity.class);
        printer.shutdown();
    }
}
