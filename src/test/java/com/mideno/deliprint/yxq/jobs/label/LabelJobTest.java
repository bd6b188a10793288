package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J6: Home, paper type, label size, editor, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    static Activity follow(Activity from, Class<?> expected) throws Exception {
        Screens.idleUntil(10_000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen follows " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
        Screens.idleUntil(1000, () -> false);
        return a;
    }

    static final byte[] GS_V_0 = {0x1D, 0x76, 0x30};

    static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static int count(byte[] data, byte[] part) {
        int n = 0;
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            n++;
        }
        return n;
    }

    /** Clicks the clickable view around the first TextView showing text. */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder("\n" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), ind + " "));
        }
        return b.toString();
    }

    @Test
    public void createAndPrint() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_agree", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(2000, () -> false);
        StandInPrinter printer = LabelPrinter.connect("P12_LABEL", "AA:BB:CC:DD:EE:06");
        Screens.shoot(home, "j6-home");
        home.findViewById(R.id.tv_add_label).performClick();
        Screens.idleUntil(500, () -> false);
        Dialog d = Screens.latestDialog();
        if (d != null) {
            Screens.shoot(home, "j6-papertype");
            d.findViewById(R.id.ll_jxbq).performClick();
            d.findViewById(R.id.confirm).performClick();
        }
        Activity paper = follow(home, LabelPaperActivity.class);
        Screens.shoot(paper, "j6-paper");
        paper.findViewById(R.id.tv_sure).performClick();
        Activity editor = follow(paper, LabelEditorActivity.class);
        Screens.shoot(editor, "j6-editor");
        for (int res : new int[]{R.string.lable_text, R.string.lable_barcode, R.string.lable_qrcode, R.string.lable_time,
                R.string.lable_line, R.string.txt_shape}) {
            assertTrue(editor.getString(res) + dump(editor.findViewById(R.id.vp_action), ""), clickText(editor.getWindow().getDecorView(), editor.getString(res)));
            Screens.idleUntil(300, () -> false);
            Screens.shoot(editor, "j6-add-" + res);
            Dialog dd = Screens.latestDialog();
            if (dd != null) dd.dismiss();
        }
        ((ViewPager2) editor.findViewById(R.id.vp_action)).setCurrentItem(1, false);
        Screens.idleUntil(300, () -> false);
        assertTrue(clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_num)));
        Dialog dd = Screens.latestDialog();
        if (dd != null) dd.dismiss();
        editor.findViewById(R.id.tv_print).performClick();
        Activity print = follow(editor, LabelPrintActivity.class);
        Screens.shoot(print, "j6-print");
        print.findViewById(R.id.tv_add).performClick();
        printer.clearReceived();
        print.findViewById(R.id.tv_print).performClick();
        // the printer answers the status query: ready
        Screens.idleUntil(1000, () -> false);
        printer.notifyApp(new byte[]{0x00});
        Screens.idleUntil(20_000, () -> count(printer.received(), GS_V_0) >= 2);
        byte[] got = printer.received();
        assertEquals("raster headers in " + got.length + " bytes", 2, count(got, GS_V_0));
        // the raster's row width in bytes is the label's width in mm (8 dots per mm)
        int at = indexOf(got, GS_V_0);
        System.out.println("raster header " + (got[at + 4] & 0xff) + " x " + (got[at + 6] & 0xff | (got[at + 7] & 0xff) << 8));
        printer.shutdown();
    }
}
