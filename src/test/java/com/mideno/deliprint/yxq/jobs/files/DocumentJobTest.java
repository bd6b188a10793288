package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.components.functions.Go2DocumentPrintRouterImpl;
import com.mideno.deliprint.pdf.ShadowPdfiumCore;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.DocumentImportActivity;
import com.mideno.deliprint.yxq.editor.DocumentListActivity;
import com.mideno.deliprint.yxq.editor.DocumentProcessingActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A Word file opened with the app lands in Home's document list, the web API converts it to PDF, its page is processed and printed on the A4 printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfiumCore.class, ShadowPdfiumCore.Document.class})
public class DocumentJobTest extends FileJobs {

    /** A .docx of the given paragraphs (only word/document.xml), or other bytes under that name. */
    private static File docx(String name, byte[] raw, String... paragraphs) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (raw != null) {
                out.write(raw);
                return f;
            }
            StringBuilder xml = new StringBuilder("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>");
            for (String p : paragraphs) xml.append("<w:p><w:r><w:t>").append(p).append("</w:t></w:r></w:p>");
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(xml.append("</w:body></w:document>").toString().getBytes(StandardCharsets.UTF_8));
            zip.finish();
        }
        return f;
    }

    /** Home's document print entry opens the list (tapped on Home's menu when a printer is linked); then the file is "opened with" the app. */
    private static ActivityController<DocumentListActivity> openWithApp(HomeActivity home, boolean tapMenu, File file) throws Exception {
        if (tapMenu) {
            Steps.tapHomeMenu(home, 10);
        } else {
            Go2DocumentPrintRouterImpl.getInstance().start(home);
        }
        ActivityController<DocumentListActivity> list = Robolectric.buildActivity(DocumentListActivity.class, FileJobs.next(home, DocumentListActivity.class)).setup();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        DocumentImportActivity importer = Robolectric.buildActivity(DocumentImportActivity.class, view).setup().get();
        // the list is already open: the import reaches it as a new intent
        list.newIntent(FileJobs.next(importer, DocumentListActivity.class));
        return list;
    }

    @Test
    public void wordFileConvertedAndPrinted() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:18");
        // the app's crash handler ends the process (the test JVM) on a worker thread's exception: report it instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        DocumentListActivity list = openWithApp(home, true, docx("notes.docx", null, "Shopping list", "Milk", "Bread", "Eggs")).get();
        Screens.idleUntil(20_000, () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter()).getData().size() > 0);
        Screens.shoot(list, "j18-documents");
        PdfJobs.tapRow(list, R.id.recycle_view, 0);
        DocumentProcessingActivity pages = Steps.follow(list, DocumentProcessingActivity.class);
        TextView page = pages.findViewById(R.id.tv_page);
        Screens.idleUntil(120_000, () -> "1/1".contentEquals(page.getText()));
        assertEquals("1/1", page.getText().toString());
        Screens.shoot(pages, "j18-pages");
        // save as PDF: the dialog offers the document's name
        Steps.tap(pages, R.id.view_iv_save_file);
        Dialog save = Screens.latestDialog();
        Screens.shoot(pages, "j18-save-pdf");
        Steps.tap(save.findViewById(R.id.view_tv_confirm));
        Screens.idleUntil(20_000, () -> !save.isShowing());
        assertEquals(pages.getString(R.string.saved_as_a_new_pdf_file_fixed), ShadowToast.getTextOfLatestToast());
        Steps.tap(pages, R.id.but_editing);
        Screens.idleUntil(20_000, () -> shadowOf(pages).peekNextStartedActivity() != null);
        FilePrintPreview preview = Steps.follow(pages, FilePrintPreview.class);
        Screens.idleUntil(1000, () -> false);
        FileJobs.endPastLast(preview, 1);
        Screens.shoot(preview, "j18-preview");
        byte[] dots = FileJobs.raster(FileJobs.printFromPreview(preview, printer), 206);
        int black = FileJobs.blackDots(dots);
        assertTrue("the text is printed: " + black + " of " + dots.length * 8, black > 0 && black < dots.length);
    }

    @Test
    public void unreadableDocumentIsDroppedWhenTheConversionFails() throws Exception {
        File broken = docx("broken.docx", "not a zip".getBytes(StandardCharsets.UTF_8));
        DocumentListActivity list = openWithApp(Steps.home(), false, broken).get();
        File copy = new File(list.wordDir, "broken.docx");
        // the worker thread's copy is looked for with the main looper still: one idle can start the conversion and run its failure, which deletes it
        for (long end = System.currentTimeMillis() + 20_000; !copy.exists() && System.currentTimeMillis() < end; ) Thread.sleep(20);
        boolean seen = copy.exists();
        Screens.idleUntil(20_000, () -> !copy.exists());
        assertTrue("the import copied the file, then deleted it", seen && !copy.exists());
        assertTrue("the list stays empty", ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter()).getData().isEmpty());
        assertNull("nothing opened", shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void theImportStepsAreWrittenForUpload() throws Exception {
        DocumentListActivity list = openWithApp(Steps.home(), false, PdfJobs.pdf("menu.pdf", 1)).get();
        File kept = new File(list.getFilesDir(), "debugEvent");
        // the steps of one import are kept together until a step comes more than 5 s later
        Screens.idleUntil(6000, () -> false);
        Steps.tap(list, R.id.tv_import);
        File[] written = kept.listFiles();
        boolean named = false;
        for (int i = 0; written != null && i < written.length; i++) {
            named |= new String(Files.readAllBytes(written[i].toPath()), StandardCharsets.UTF_8).contains("menu.pdf");
        }
        assertTrue("the import's steps, naming its file, are written", named);
    }

    @Test
    public void aTabTappedInManageModeLeavesItWithoutDelete() throws Exception {
        DocumentListActivity list = openWithApp(Steps.home(), false, PdfJobs.pdf("leaflet.pdf", 1)).get();
        Screens.idleUntil(20_000, () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter()).getData().size() > 0);
        Steps.tap(list, R.id.iv_edit);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_delete).getVisibility());
        // another tab leaves manage mode: Import is back and Delete goes
        Steps.tap(list, R.id.tv_pdf);
        Screens.shoot(list, "j18-pdf-tab");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_import).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void aFileOpenedWhileTheAppIsInTheBackgroundOpensHome() throws Exception {
        SPUtil.put(Steps.app(), "user_agree", true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // the user leaves the app, comes back to Home and leaves it again
        home.pause().stop().restart().resume().pause().stop();
        // no import page is open
        DocumentImportActivity.updateCurrentPage(DocumentImportActivity.DEFAULT);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(PdfJobs.pdf("flyer.pdf", 1)));
        DocumentImportActivity importer = Robolectric.buildActivity(DocumentImportActivity.class, view).setup().get();
        Intent next = Steps.next(importer, 1000);
        assertNotNull("a screen opens", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
