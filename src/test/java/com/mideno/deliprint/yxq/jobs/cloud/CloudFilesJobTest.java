/*
 * Drives My files end to end as a user would. A label is saved from the editor, then its folder,
 * name and place are changed, and it is searched, reopened, overwritten, printed, shared and
 * deleted; a roll label is saved and printed, a tall label and a label on a template are printed,
 * the folder tabs are checked and the print history's first page is checked. Small helpers wrap
 * the moves: reading the document list, opening a row's menu, tapping a folder, swiping a row
 * open. Waits go through Screens.idleUntil, which returns on time-out without failing, so each
 * wait is followed by an assert. printFromMenu and printedDots carry a print through to the raster
 * bytes received by a StandInPrinter.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.e.CharactersDrawView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.file.FileMoveActivity;
import com.mideno.deliprint.yxq.file.FileSearchActivity;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;
import com.mideno.deliprint.yxq.view.ContinuousPaperPrintActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Save a label from the editor to the cloud, then My files: folders, rename, move, search, reopen, print, history, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudFilesJobTest extends Jobs {

    private static Dialog dialog() {
        // Screens.latestDialog gives the most recently shown dialog, so each call must come after
        // the tap that opens the wanted dialog.
        Dialog d = Screens.latestDialog();
        assertNotNull("a dialog shows", d);
        return d;
    }

    /** Types into the dialog's field after tapping it, as a user does. */
    private static void type(Dialog d, int id, String text) throws Exception {
        // The field is tapped before its text is set, so any click handling on the field runs as
        // it would on a phone.
        Steps.tap(d.findViewById(id));
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static FileFolder doc(CloudDocumentsNewActivity files, int count) throws Exception {
        // Waits up to 10 s for the document column to hold count rows. The assertEquals is what
        // fails on a time-out. It returns the first row, or null when count is 0.
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_right).size() == count);
        List<?> rows = Jobs.data(files, R.id.rv_cloud_files_right);
        assertEquals(count, rows.size());
        return count == 0 ? null : (FileFolder) rows.get(0);
    }

    /** Opens the menu of the document row and taps its item of that text. */
    private static void docMenu(CloudDocumentsNewActivity files, int text) throws Exception {
        // Only row 0 is used, so callers rely on the document being first, or alone, in the shown
        // folder.
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_right), 0, R.id.tv_date);
        Jobs.tapMenu(files.getString(text));
    }

    /** Swipes the row to the left as a user does, which opens its actions. */
    private static void swipeOpen(View row) throws Exception {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger starts 20 px inside the row's right edge, at its vertical middle.
        float x = at[0] + row.getWidth() - 20, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // This sends twelve events: DOWN at i 0, MOVE for i 1 to 10, UP at i 11, each 16 ms apart.
        // Min(i, 10) stops the finger at 10 × 30 = 300 px left of the start, so the UP lands where
        // the last MOVE did.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, x - Math.min(i, 10) * 30, y, 0));
        }
        // The condition is never true, so this just idles 500 ms while the swiped row settles.
        Screens.idleUntil(500, () -> false);
    }

    private static void folder(CloudDocumentsNewActivity files, int position) throws Exception {
        // In the folder column, position 0 is the row that creates a folder and later positions
        // are folders. So folder(files, 0) opens the new-folder dialog.
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_left), position, R.id.cl_container);
    }

    @Test
    public void saveFromTheEditorThenManageMyFiles() throws Exception {
        Jobs.signIn("files@example.com");
        LabelEditorActivity editor = Jobs.editor();
        // The height of the new label's first text as drawn is kept so the reopened document can
        // be compared with it.
        int textHeight = ((CharactersDrawView) ((EditorView) editor.findViewById(R.id.spv_container)).getStickerList().getFirst()).getDrawContentHeight();
        Steps.tap(editor, R.id.tv_save);
        Dialog name = dialog();
        type(name, R.id.et_input, "Shelf A");
        Screens.shoot(editor, "files-save");
        Steps.tap(name.findViewById(R.id.tv_save));
        // String.valueOf turns a missing toast into the text "null", so the comparison does not
        // throw before a toast shows.
        Screens.idleUntil(20_000, () -> editor.getString(R.string.save_sucess).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(editor.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());

        HomeActivity home = Jobs.mine(Steps.home());
        // Row 0 of the Mine screen opens My files.
        CloudDocumentsNewActivity files = Jobs.fromMineRow(home, 0, CloudDocumentsNewActivity.class);
        FileFolder shelf = doc(files, 1);
        assertEquals("Shelf A", shelf.getFolderName());
        assertEquals(40, shelf.getWidth());

        // New folder from the folder column's create row: OK with no name first says what to enter.
        Jobs.rows(files, R.id.rv_cloud_files_left, 10_000);
        folder(files, 0);
        Screens.shoot(files, "files-new-folder-empty");
        // Clearing the last toast means the wait below only ends on a toast shown after this tap.
        ShadowToast.reset();
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        Screens.idleUntil(10_000, () -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is a literal, so this assert relies on the English strings being in
        // use.
        assertEquals("Enter a folder name", ShadowToast.getTextOfLatestToast());
        folder(files, 0);
        type(dialog(), R.id.cloud_dialog_center, "Work");
        Screens.shoot(files, "files-new-folder");
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        // The column had two rows, the create row and one folder, so the new folder is the third
        // row, at index 2.
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 3);
        FolderData work = (FolderData) Jobs.data(files, R.id.rv_cloud_files_left).get(2);
        assertEquals("Work", work.getFolderName());
        Screens.shoot(files, "files");

        docMenu(files, R.string.rename);
        type(dialog(), R.id.cloud_dialog_center, "Shelf B");
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        // The rename is checked on row 0 once the reload shows it, and doc then confirms the list
        // still holds just one document.
        Screens.idleUntil(10_000, () -> "Shelf B".equals(((FileFolder) Jobs.data(files, R.id.rv_cloud_files_right).get(0)).getFolderName()));
        assertEquals("Shelf B", doc(files, 1).getFolderName());

        docMenu(files, R.string.move_to);
        RecyclerView targets = dialog().findViewById(R.id.rv_folder_list);
        // The move dialog fills its folder list after it shows, so the test waits for at least one
        // target before reading the adapter's data.
        Screens.idleUntil(1_000, () -> targets.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked") List<FolderData> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<FolderData, ?>) targets.getAdapter()).getData();
        // The target is chosen by folder id, not by position, so the order the dialog lists
        // folders in does not matter.
        Steps.tap(targets, shown, f -> f.getId() == work.getId());
        Screens.shoot(files, "files-move");
        Steps.tap(dialog().findViewById(R.id.tv_confirm));
        // After the move, the folder still shown is empty. Opening Work at index 2 finds the
        // document there.
        doc(files, 0);
        folder(files, 2);
        shelf = doc(files, 1);

        Steps.tap(files, R.id.tv_search);
        FileSearchActivity search = Steps.follow(files, FileSearchActivity.class);
        Steps.tap(search, R.id.et_search);
        ((TextView) search.findViewById(R.id.et_search)).setText("Shelf");
        Steps.tap(search, R.id.tv_sure);
        // Only one document holds "Shelf", so the search lists a single row.
        assertEquals(1, Jobs.rows(search, R.id.recycle_view, 10_000).size());
        // Move to from the search: swipe the row open, Move to, a new folder, tap it
        RecyclerView found = search.findViewById(R.id.recycle_view);
        // The Move to button is inside the row's swipe actions, so the row must be swiped open
        // before tv_file_move can be tapped.
        swipeOpen(found.getChildAt(0));
        Screens.shoot(search, "files-search");
        Steps.tap(found.getChildAt(0).findViewById(R.id.tv_file_move));
        FileMoveActivity move = Steps.followForResult(search, FileMoveActivity.class);
        Steps.tap(move, R.id.iv_add_file_folder);
        type(dialog(), R.id.et_input, "Box");
        Steps.tap(dialog().findViewById(R.id.tv_save));
        // The folder just made in the move screen is the only row of that screen's list.
        Screens.idleUntil(10_000, () -> Jobs.data(move, R.id.recycle_view).size() == 1);
        Screens.shoot(move, "files-move-to");
        Steps.tapRow((RecyclerView) move.findViewById(R.id.recycle_view), 0, R.id.cl_container);
        // handBack returns the move screen's result to the search screen, which then takes the
        // chosen folder's name as its title.
        Steps.handBack(search, move);
        assertEquals("Box", search.getTitle().toString());

        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_right), 0, R.id.cl_container);
        // Steps.next gives the intent My files started, waiting up to 5 s. The editor is only
        // created at the open below.
        Intent reopen = Steps.next(files, 5_000);
        assertEquals(LabelEditorActivity.class.getName(), reopen.getComponent().getClassName());
        // as on a phone, My files pauses (its gap paper's sticker version back to 0) before the editor opens
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(files);
        LabelEditorActivity again = Steps.open(LabelEditorActivity.class, reopen);
        EditorView reopened = again.findViewById(R.id.spv_container);
        Screens.idleUntil(10_000, () -> !reopened.getStickerList().isEmpty()); // restored on a worker thread
        // Equal heights show the saved text is laid out again at the size it had when first drawn.
        assertEquals("the reopened text keeps its size", textHeight, ((CharactersDrawView) reopened.getStickerList().getFirst()).getDrawContentHeight());
        // saved again: the save choice's overwrite keeps one document
        Steps.editorReady(again);
        ShadowToast.reset();
        Steps.tap(again, R.id.tv_save);
        Screens.shoot(again, "files-save-type");
        // itsv_save is the save choice that overwrites, so the document count stays at one.
        Steps.tap(dialog().findViewById(R.id.itsv_save));
        Screens.idleUntil(20_000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(again.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());
        // The list object shown before the resume is kept so that reloaded can wait for a
        // different list to replace it.
        List<?> before = Jobs.data(files, R.id.rv_cloud_files_right);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(files);
        // the list from before the save already holds the one document: wait for the resume's reload
        Jobs.reloaded(files.findViewById(R.id.rv_cloud_files_right), before, 10_000);
        doc(files, 1);

        // The same connected printer serves both prints in this test and is shut down at the end.
        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:32");
        LabelPrintActivity print = printFromMenu(files, LabelPrintActivity.class);
        EditorView board = print.findViewById(R.id.spv_container);
        // The print screen fills its board after it opens, so printing waits for at least one
        // sticker.
        Screens.idleUntil(5_000, () -> !board.getStickerList().isEmpty());
        Screens.save(board, "files-print");
        assertTrue("the label's text is printed", printedDots(printer, print) > 100);

        // Deleting a folder hands its documents back to the default folder.
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_left), 2, R.id.tv_date);
        Jobs.tapMenu(files.getString(R.string.remove_folder));
        Screens.shoot(files, "files-remove-folder");
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        // Two rows remain, the create row and the default folder, which is at position 1.
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 2);
        before = Jobs.data(files, R.id.rv_cloud_files_right);
        folder(files, 1);
        // Work's list, still shown, holds the document too: wait for the default folder's own list
        Jobs.reloaded(files.findViewById(R.id.rv_cloud_files_right), before, 10_000);
        shelf = doc(files, 1);

        // Share by WeChat: the text naming the file is copied to the clipboard
        docMenu(files, R.string.share);
        Screens.shoot(files, "files-share");
        // Choosing this share target shows a second dialog holding the text to paste.
        Steps.tap(dialog().findViewById(R.id.iv_wechat));
        Dialog text = dialog();
        Screens.shoot(files, "files-share-text");
        Steps.tap(text.findViewById(R.id.tv_go_paste));
        ClipboardManager clip = (ClipboardManager) files.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text carries the document's id between "_" and the following character, so
        // the assert ties the clipboard to this document.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("_" + shelf.getId() + "⊙"));
        assertFalse(text.isShowing());

        docMenu(files, R.string.remove);
        Screens.shoot(files, "files-remove");
        // The delete confirmation's button is tv_save, and afterwards the shown folder holds no
        // documents.
        Steps.tap(dialog().findViewById(R.id.tv_save));
        doc(files, 0);

        // a continuous-paper label saved from its editor, printed from My files' continuous tab
        Steps.tap(files, R.id.tv_continuous_paper);
        HContinuousPaperActivity roll = Steps.open(HContinuousPaperActivity.class, new Intent(Steps.app(), HContinuousPaperActivity.class));
        // The dialog shown as the roll editor opens takes the text ROLL 42, confirmed with
        // tv_sure.
        type(dialog(), R.id.et_input, "ROLL 42");
        Steps.tap(dialog().findViewById(R.id.tv_sure));
        // Reset after the first dialog so the wait below ends only on the save's toast.
        ShadowToast.reset();
        Steps.tap(roll, R.id.tv_save);
        type(dialog(), R.id.et_input, "Roll");
        Steps.tap(dialog().findViewById(R.id.tv_save));
        Screens.idleUntil(20_000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(roll.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());
        // My files is resumed by hand so its list reloads and shows the saved roll.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(files);
        doc(files, 1);
        ContinuousPaperPrintActivity rollPrint = printFromMenu(files, ContinuousPaperPrintActivity.class);
        Screens.shoot(rollPrint, "files-print-roll");
        assertEquals("the roll's 12 mm", "12", ((TextView) rollPrint.findViewById(R.id.view_label_height)).getText().toString());
        assertTrue("the roll label's text is printed", printedDots(printer, rollPrint) > 100);
        printer.shutdown();
    }

    /** A 40 x 150 mm gap label, a text at its top and one at its bottom, saved and printed from My files: one raster of the whole label, both texts whole. */
    @Test
    public void printATallLabelFromMyFiles() throws Exception {
        Jobs.signIn("tall@example.com");
        // The width and height extras open a 40 × 150 mm board.
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class, new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 150));
        Steps.editorReady(editor);
        // The first Align puts a text at the top. A text is then added, and the second Align sends
        // it to the bottom, so the label has one text near each end.
        Steps.tap(editor, R.id.itsv_align);
        Steps.tap(dialog().findViewById(R.id.iv_gravity_top));
        Steps.tap(dialog().findViewById(R.id.iv_close));
        assertTrue(Steps.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_text)));
        Screens.idleUntil(1_100, () -> false); // Align takes one tap a second
        Steps.tap(dialog().findViewById(R.id.iv_close));
        Steps.tap(editor, R.id.itsv_align);
        Steps.tap(dialog().findViewById(R.id.iv_gravity_bottom));
        Steps.tap(dialog().findViewById(R.id.iv_close));
        // the board drawn as on a phone (it sets the px per mm that saved texts are laid out again with)
        Screens.save(editor.findViewById(R.id.spv_container), "files-tall-editor");
        Steps.tap(editor, R.id.tv_save);
        type(dialog(), R.id.et_input, "Tall");
        Steps.tap(dialog().findViewById(R.id.tv_save));
        // Waiting for the success toast ensures the document is saved before My files is opened.
        Screens.idleUntil(20_000, () -> editor.getString(R.string.save_sucess).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:35");
        CloudDocumentsNewActivity files = Jobs.fromMineRow(Jobs.mine(Steps.home()), 0, CloudDocumentsNewActivity.class);
        doc(files, 1);
        LabelPrintActivity print = printFromMenu(files, LabelPrintActivity.class);
        EditorView board = print.findViewById(R.id.spv_container);
        Screens.idleUntil(5_000, () -> !board.getStickerList().isEmpty());
        Screens.save(board, "files-print-tall");
        byte[] got = Steps.printed(printer, print);
        // the raster: the label's 150 mm across the head (a row's bytes), its 40 mm along (rows); each text's dots in its half
        int at = Steps.indexOf(got, Steps.GS_V_0), across = (got[at + 4] & 0xff) | (got[at + 5] & 0xff) << 8;
        int rows = (got[at + 6] & 0xff) | (got[at + 7] & 0xff) << 8, top = 0, bottom = 0;
        // 1200 dots over 150 mm is 8 dots per mm, so a row is 150 bytes. The 40 mm along gives 320
        // rows.
        assertEquals("150 mm across", 1200, across * 8);
        assertEquals("40 mm along", 320, rows);
        for (int i = 0; i < across * rows; i++) {
            // i % across is a byte's column in its row. With 150 bytes a row, columns 0 to 74
            // count toward the top text and 75 to 149 toward the bottom one.
            if (i % across < across / 2) top += Integer.bitCount(got[at + 8 + i] & 0xff);
            else bottom += Integer.bitCount(got[at + 8 + i] & 0xff);
        }
        assertTrue("the top text is printed", top > 100);
        // The two counts may differ by up to a tenth of the top count. A text cut short would fall
        // well below it.
        assertEquals("the bottom text is printed whole, as the top one", top, bottom, top / 10);
        // left as on a phone: the print screen pauses (its gap paper's sticker version back to 0)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(print);
        printer.shutdown();
    }

    /** A label made on a cloud template, saved and printed from My files: the print screen gets that template. */
    @Test
    public void printALabelOnATemplateFromMyFiles() throws Exception {
        Jobs.signIn("template@example.com");
        // The Answer handler from ApiCallsTest is reused, and await fails the test if template 101
        // cannot be fetched.
        ApiCallsTest.Answer<Template> found = new ApiCallsTest.Answer<Template>() {};
        com.mideno.deliprint.yxq.asynchttp.AsyncHelper.getInstance().findTemplateById(101, found);
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class, new Intent(Steps.app(), LabelEditorActivity.class).putExtra("template", found.await()));
        Steps.editorReady(editor);
        Steps.tap(editor, R.id.tv_save);
        type(dialog(), R.id.et_input, "Parcel");
        Steps.tap(dialog().findViewById(R.id.tv_save));
        Screens.idleUntil(20_000, () -> editor.getString(R.string.save_sucess).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        CloudDocumentsNewActivity files = Jobs.fromMineRow(Jobs.mine(Steps.home()), 0, CloudDocumentsNewActivity.class);
        // The saved document keeps the id of the template it was made on.
        assertEquals(101, doc(files, 1).getTempleId());
        LabelPrintActivity print = printFromMenu(files, LabelPrintActivity.class);
        // The print screen's intent must carry the template object itself, not just the document.
        Template given = (Template) print.getIntent().getSerializableExtra("template");
        assertNotNull("the print screen gets the label's template", given);
        assertEquals(101, given.getId());
    }

    /** A folder made on the continuous-paper tab after one on the gap-paper tab is listed with the continuous-paper folders. */
    @Test
    public void aNewFolderGoesToTheTabShown() throws Exception {
        Jobs.signIn("folders@example.com");
        CloudDocumentsNewActivity files = Jobs.fromMineRow(Jobs.mine(Steps.home()), 0, CloudDocumentsNewActivity.class);
        Jobs.rows(files, R.id.rv_cloud_files_left, 10_000);
        // On the gap-paper tab, the new folder takes the column from two rows to three.
        folder(files, 0);
        type(dialog(), R.id.cloud_dialog_center, "Work");
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 3);
        Steps.tap(files, R.id.tv_continuous_paper);
        // The continuous tab shows only two rows, so Work, made on the other tab, is not listed
        // here.
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 2);
        folder(files, 0);
        type(dialog(), R.id.cloud_dialog_center, "Rolls");
        Steps.tap(dialog().findViewById(R.id.dialog_confirm));
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 3);
        Screens.shoot(files, "files-new-folder-continuous");
        List<?> folders = Jobs.data(files, R.id.rv_cloud_files_left);
        assertEquals(3, folders.size());
        assertEquals("Rolls", ((FolderData) folders.get(2)).getFolderName());
    }

    /** The document row's menu, Print: My files lays the document out, then opens its print screen (screens started before are done with). */
    private static <T extends android.app.Activity> T printFromMenu(CloudDocumentsNewActivity files, Class<T> type) throws Exception {
        // Clearing the activities started earlier means Steps.follow picks up the screen started
        // by this Print tap.
        org.robolectric.Shadows.shadowOf(files).clearNextStartedActivities();
        docMenu(files, R.string.print);
        return Steps.follow(files, type);
    }

    /** Prints from the print screen (Steps.printed): the black dots of the first raster (GS v 0) the printer got. */
    private static int printedDots(StandInPrinter printer, android.app.Activity print) throws Exception {
        byte[] got = Steps.printed(printer, print);
        int at = Steps.indexOf(got, Steps.GS_V_0), black = 0;
        // The raster ends 8 header bytes plus row bytes × rows after its start. For example, 12
        // bytes × 40 rows give 480 data bytes.
        int end = at + 8 + ((got[at + 4] & 0xff) | (got[at + 5] & 0xff) << 8) * ((got[at + 6] & 0xff) | (got[at + 7] & 0xff) << 8);
        // Math.min stops the count at the end of what was received when the data is shorter than
        // the header says.
        for (int i = at + 8; i < Math.min(end, got.length); i++) black += Integer.bitCount(got[i] & 0xff);
        return black;
    }

    @Test
    public void printHistoryShowsTheFirstPageNewestFirst() throws Exception {
        Jobs.signIn("history@example.com");
        // What LabelPrintActivity sends after each print of a gap-paper label (type 2).
        for (int i = 1; i <= 12; i++) {
            org.json.JSONObject printed = new org.json.JSONObject().put("name", "print " + i).put("width", 40)
                    .put("height", 30).put("type", 2).put("paperType", 1).put("scale", 1.0).put("androidContent", "[]");
            ApiCallsTest.Answer<List<FileFolder>> added = new ApiCallsTest.Answer<List<FileFolder>>() {};
            com.mideno.deliprint.yxq.asynchttp.AsyncHelper.getInstance().addHistory(printed, added);
            // Each add is awaited before the next, so the server records the entries in order 1 to
            // 12.
            added.await();
        }
        CloudDocumentsNewActivity files = Jobs.fromMineRow(Jobs.mine(Steps.home()), 0, CloudDocumentsNewActivity.class);
        Steps.tap(files, R.id.tv_print_history);
        // The first page holds 10 entries, newest first, so "print 12" heads the list.
        FileFolder newest = doc(files, 10);
        assertEquals("print 12", newest.getFolderName());
        // History lists no folders, so the folder column is hidden.
        assertEquals(View.GONE, files.findViewById(R.id.rv_cloud_files_left).getVisibility());
        Screens.shoot(files, "files-history");
    }
}
