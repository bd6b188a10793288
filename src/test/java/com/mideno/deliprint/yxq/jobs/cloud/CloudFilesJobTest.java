package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.editor.view.MobileListDialog;
import com.mideno.deliprint.yxq.file.FileSearchActivity;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.FolderData;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J7: save a label from the editor to the cloud, then My files: folders, rename, move, search, reopen, print, history, delete. */
@RunWith(RobolectricTestRunner.class)
public class CloudFilesJobTest extends Jobs {

    private static Dialog dialog() {
        Dialog d = Screens.latestDialog();
        assertNotNull("a dialog shows", d);
        return d;
    }

    private static FileFolder doc(CloudDocumentsNewActivity files, int count) throws Exception {
        RecyclerView right = files.findViewById(R.id.rv_cloud_files_right);
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_right).size() == count);
        List<?> rows = Jobs.data(files, R.id.rv_cloud_files_right);
        assertEquals(count, rows.size());
        return count == 0 ? null : (FileFolder) rows.get(0);
    }

    @Test
    public void saveFromTheEditorThenManageMyFiles() throws Exception {
        Jobs.signIn("files@example.com");
        Intent label = new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30);
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class, label);
        editor.findViewById(R.id.tv_save).performClick();
        Dialog name = dialog();
        ((TextView) name.findViewById(R.id.et_input)).setText("Shelf A");
        name.findViewById(R.id.tv_save).performClick();
        Screens.idleUntil(20_000, () -> editor.getString(R.string.save_sucess).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(editor.getString(R.string.save_sucess), ShadowToast.getTextOfLatestToast());

        HomeActivity home = Jobs.mine(Steps.home());
        Jobs.tapMineRow(home, 0);
        CloudDocumentsNewActivity files = Steps.follow(home, CloudDocumentsNewActivity.class);
        FileFolder shelf = doc(files, 1);
        assertEquals("Shelf A", shelf.getFolderName());
        assertEquals(40, shelf.getWidth());

        // New folder from the folder column's create row.
        Jobs.rows(files, R.id.rv_cloud_files_left, 10_000);
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_left), 0, R.id.cl_container);
        ((TextView) dialog().findViewById(R.id.cloud_dialog_center)).setText("Work");
        dialog().findViewById(R.id.dialog_confirm).performClick();
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 3);
        FolderData work = (FolderData) Jobs.data(files, R.id.rv_cloud_files_left).get(2);
        assertEquals("Work", work.getFolderName());

        files.onItemClick(R.id.rename, shelf, 0);
        ((TextView) dialog().findViewById(R.id.cloud_dialog_center)).setText("Shelf B");
        dialog().findViewById(R.id.dialog_confirm).performClick();
        Screens.idleUntil(10_000, () -> "Shelf B".equals(((FileFolder) Jobs.data(files, R.id.rv_cloud_files_right).get(0)).getFolderName()));
        shelf = doc(files, 1);
        assertEquals("Shelf B", shelf.getFolderName());

        files.onItemClick(R.id.move_to, shelf, 0);
        MobileListDialog move = (MobileListDialog) dialog();
        move.onAddFolder(work, 1);
        move.findViewById(R.id.tv_confirm).performClick();
        doc(files, 0);
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_left), 2, R.id.cl_container);
        shelf = doc(files, 1);

        files.findViewById(R.id.tv_search).performClick();
        FileSearchActivity search = Steps.follow(files, FileSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("Shelf");
        search.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, Jobs.rows(search, R.id.recycle_view, 10_000).size());

        files.onClick(null, shelf);
        Intent reopen = Steps.next(files, 5_000);
        assertEquals(LabelEditorActivity.class.getName(), reopen.getComponent().getClassName());
        Steps.open(LabelEditorActivity.class, reopen);

        files.onItemClick(R.id.print, shelf, 0);
        Intent print = Steps.next(files, 10_000);
        assertEquals(LabelPrintActivity.class.getName(), print.getComponent().getClassName());

        // Deleting a folder hands its documents back to the default folder.
        files.onItemClick(R.id.remove_folder, work, 2);
        dialog().findViewById(R.id.dialog_confirm).performClick();
        Screens.idleUntil(10_000, () -> Jobs.data(files, R.id.rv_cloud_files_left).size() == 2);
        Steps.tapRow((RecyclerView) files.findViewById(R.id.rv_cloud_files_left), 1, R.id.cl_container);
        Screens.idleUntil(1_000, () -> false);
        shelf = doc(files, 1);

        files.onItemClick(R.id.remove, shelf, 0);
        dialog().findViewById(R.id.tv_save).performClick();
        doc(files, 0);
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
            added.await();
        }
        CloudDocumentsNewActivity files = Steps.open(CloudDocumentsNewActivity.class, new Intent(Steps.app(), CloudDocumentsNewActivity.class));
        files.findViewById(R.id.tv_print_history).performClick();
        FileFolder newest = doc(files, 10);
        assertEquals("print 12", newest.getFolderName());
        assertEquals(View.GONE, files.findViewById(R.id.rv_cloud_files_left).getVisibility());
    }
}
