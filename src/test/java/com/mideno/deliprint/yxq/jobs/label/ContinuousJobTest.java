/*
 * Creates a continuous-paper label from Home, adds text and a QR code, and checks that saving asks
 * for login and that three copies are printed. content drives an element dialog's Content row and
 * is used here for the QR code. After printing, the test answers the printer's status query with a
 * ready byte, waits for three GS v 0 raster headers with printing over, then matches the shown
 * length against the printed rows and the row width against the 12 mm height.
 */
package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.sticker.p.b.HorizontalEditorView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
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

/** Continuous-paper label from Home, saving asks for login, three copies reach the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinuousJobTest {

    /**
     * The server is started once for the class, before any test.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /** An element dialog's Content row: the input dialog opens, the text is typed and OK tapped; the element dialog shows again. */
    static void content(Activity editor, Dialog element, String text, String shot) throws Exception {
        // The element dialog must be showing. The input dialog is taken as the latest dialog, and
        // a null shot skips the screenshot.
        Steps.tap(element.findViewById(R.id.tv_content));
        Dialog input = Screens.latestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        if (shot != null) Screens.shoot(editor, shot);
        Steps.tap(input.findViewById(R.id.tv_sure));
        assertTrue("the element dialog shows again", element.isShowing() && !editor.isFinishing());
    }

    @Test
    public void continuousLabel() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_ROLL", "AA:BB:CC:DD:EE:08");
        LabelJobTest.createLabel(home, R.id.ll_lxbq, "j8-papertype");
        Activity editor = Steps.follow(home, HContinuousPaperActivity.class);
        // the editor opens with a text element and its dialog: type a long line
        Dialog text = Screens.latestDialog();
        Steps.tap(text.findViewById(R.id.et_input));
        ((EditText) text.findViewById(R.id.et_input)).setText("CONTINUOUS PAPER LABEL 0123456789");
        Screens.shoot(editor, "j8-text");
        Steps.tap(text.findViewById(R.id.tv_sure));
        Screens.idleUntil(300, () -> false);
        // a QR code, its content typed and confirmed by OK
        assertTrue(Steps.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_qrcode)));
        Screens.idleUntil(300, () -> false);
        Dialog qr = Screens.latestDialog();
        content(editor, qr, "CONTINUOUS QR", "j8-qr-content");
        // The QR view is the last sticker in the editor's list, and its text must equal what was
        // typed.
        assertEquals("CONTINUOUS QR", ((QRCodeDrawView) ((HorizontalEditorView) editor.findViewById(R.id.editor_container)).getStickerList().getLast()).getText());
        Steps.tap(qr.findViewById(R.id.iv_close));
        Screens.shoot(editor, "j8-editor");
        // The editor's length text is read now, to be compared with the print screen and with the
        // raster after printing.
        String editorLength = ((TextView) editor.findViewById(R.id.view_tv_label_lenght)).getText().toString();

        Steps.tap(editor, R.id.tv_save);
        // Without a login, save starts LoginActivity; the test does not follow it and stays on the
        // editor.
        Intent login = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Steps.tap(editor, R.id.tv_print);
        Activity print = Steps.follow(editor, ContinuousPaperPrintActivity.class);
        Screens.idleUntil(500, () -> false);
        EditText copies = print.findViewById(R.id.et_print_num);
        assertEquals("the copies field shows the count the screen starts from", "1", copies.getText().toString());
        // Two taps take the copies from 1 to 3.
        Steps.tap(print, R.id.tv_add);
        Steps.tap(print, R.id.tv_add);
        assertEquals("3", copies.getText().toString());
        Screens.shoot(print, "j8-print");
        String printLength = ((TextView) print.findViewById(R.id.view_tv_label_lenght)).getText().toString();
        // Earlier traffic is cleared so only this job's headers are counted.
        printer.clearReceived();
        Steps.tap(print, R.id.tv_print);
        // the printer answers the status query: ready
        Screens.idleUntil(1000, () -> false);
        // The ready byte is sent only after the idle, once the status query has gone out.
        printer.notifyApp(new byte[]{0x00});
        // The wait ends when three headers have arrived and the print state has left printing, or
        // after 60 s.
        Screens.idleUntil(60_000, () -> Steps.count(printer.received(), Steps.GS_V_0) >= 3
                && !PrintDisconnectStateContext.getInstance().isPrinting());
        byte[] got = printer.received();
        int at = Steps.indexOf(got, Steps.GS_V_0);
        // The byte at + 4 gives bytes per row. Rows come low byte first at + 6 and high at + 7, so
        // 0x40 0x01 is 320 rows, which is 40 mm at 8 rows per mm.
        int rowBytes = got[at + 4] & 0xff, rows = got[at + 6] & 0xff | (got[at + 7] & 0xff) << 8;
        System.out.println("length: editor " + editorLength + ", print screen " + printLength + ", raster " + rows / 8f + " mm");
        // Exactly three headers are expected, one per copy.
        assertEquals("raster headers in " + got.length + " bytes", 3, Steps.count(got, Steps.GS_V_0));
        // the length the editor and the print screen show is the length printed
        assertEquals(editorLength, printLength);
        // The shown text may start with ≈ and use a decimal comma, so "≈40,5" parses as 40.5,
        // which must be within 2 mm of rows / 8.
        assertEquals(Float.parseFloat(editorLength.replace("\u2248", "").replace(',', '.')), rows / 8f, 2);
        // the raster's row is the label's 12 mm height at 8 dots per mm
        assertEquals(12, rowBytes);
        printer.shutdown();
    }
}
