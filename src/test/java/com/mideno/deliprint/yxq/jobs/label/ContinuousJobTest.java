package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.view.ContinuousPaperPrintActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_ROLL", "AA:BB:CC:DD:EE:08");
        home.findViewById(R.id.tv_add_label).performClick();
        Screens.idleUntil(500, () -> false);
        Dialog d = Screens.latestDialog();
        d.findViewById(R.id.ll_lxbq).performClick();
        d.findViewById(R.id.confirm).performClick();
        Activity editor = Steps.follow(home, HContinuousPaperActivity.class);
        // the editor opens with a text element and its dialog: type a long line
        Dialog text = Screens.latestDialog();
        ((EditText) text.findViewById(R.id.et_input)).setText("CONTINUOUS PAPER LABEL 0123456789");
        text.findViewById(R.id.tv_sure).performClick();
        Screens.shoot(editor, "j8-editor");

        editor.findViewById(R.id.tv_save).performClick();
        Intent login = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        editor.findViewById(R.id.tv_print).performClick();
        Activity print = Steps.follow(editor, ContinuousPaperPrintActivity.class);
        Screens.shoot(print, "j8-print");
        printer.clearReceived();
        print.findViewById(R.id.tv_print).performClick();
        // the printer answers the status query: ready
        Screens.idleUntil(1000, () -> false);
        printer.notifyApp(new byte[]{0x00});
        Screens.idleUntil(20_000, () -> Steps.count(printer.received(), Steps.GS_V_0) >= 1
                && !PrintDisconnectStateContext.getInstance().isPrinting());
        byte[] got = printer.received();
        assertEquals("raster headers in " + got.length + " bytes", 1, Steps.count(got, Steps.GS_V_0));
        int at = Steps.indexOf(got, Steps.GS_V_0);
        int rowBytes = got[at + 4] & 0xff, rows = got[at + 6] & 0xff | (got[at + 7] & 0xff) << 8;
        System.out.println("raster " + rowBytes + " x " + rows);
        // the raster's row is the label's 12 mm height at 8 dots per mm
        assertEquals(12, rowBytes);
        printer.shutdown();
    }
}
