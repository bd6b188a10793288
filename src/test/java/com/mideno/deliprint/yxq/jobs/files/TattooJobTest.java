package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.ai.AIImageDetailActivity;
import com.mideno.deliprint.yxq.ai.AIT2IChatActivity;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.login.Account;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.pages.tattoo.TattooPrintPrepareActivity;
import com.mideno.deliprint.yxq.print.TattooPrintIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** J21: tattoo stencil: Home's tattoo row, the index's tattoo entry, a picture added to the A4 panel, the preview on tattoo paper, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooJobTest extends FileJobs {

    /** The A4 panel with its picture, its next step, the preview on tattoo paper and the print: the dots printed. */
    private byte[] stencil(TattooPrintPrepareActivity prepare, String panelShot, String previewShot) throws Exception {
        Screens.idleUntil(1500, () -> false);
        Screens.shoot(prepare, panelShot);
        Steps.tap(prepare, R.id.view_tv_next_step);
        return FileJobs.printedPage(prepare, printer, previewShot);
    }

    @Test
    public void stencilOnTattooPaper() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:16");
        FileJobs.tapHomeMenu(home, 13);
        TattooPrintIndexActivity index = Steps.follow(home, TattooPrintIndexActivity.class);
        Screens.shoot(index, "j21-index");
        Steps.tap(index, R.id.view_tattoo_print);
        TattooPrintPrepareActivity prepare = Steps.follow(index, TattooPrintPrepareActivity.class);
        Screens.idleUntil(1000, () -> false);
        // the user adds a picture from the album, kept whole in the crop screen
        Steps.tap(prepare, R.id.view_add_image);
        FileJobs.pick(prepare, FileJobs.photo("tattoo.jpg", 300, 300));
        Steps.cropAll(prepare);
        byte[] dots = stencil(prepare, "j21-prepare", "j21-preview");
        int black = FileJobs.blackDots(dots);
        assertTrue("the stencil is printed: " + black + " of " + dots.length * 8, black > 0 && black < dots.length * 4);
    }

    /** The AI tattoo image: the index's AI entry, a prompt sent, the image the web API draws opened and printed as a stencil. */
    @Test
    public void aiImagePrinted() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:16");
        // drawing needs a signed-in user: the app's e-mail code login call
        AtomicReference<Account> account = new AtomicReference<>();
        AsyncHelper.getInstance().emailCodeLogin("tattoo@example.com", "123456", new NewObjectResponseHandler<Account>() {
            @Override public void onSuccess(Account a) { account.set(a); }
            @Override public void onFailure(int code, String msg) { }
        });
        Screens.idleUntil(10_000, () -> account.get() != null);
        LocalCache.setToken(Steps.app(), account.get().getAuthToken(), account.get().getRefreshToken());

        FileJobs.tapHomeMenu(home, 13);
        TattooPrintIndexActivity index = Steps.follow(home, TattooPrintIndexActivity.class);
        Steps.tap(index, R.id.view_ai_image);
        AIT2IChatActivity chat = Steps.follow(index, AIT2IChatActivity.class);
        ((EditText) chat.findViewById(R.id.view_et_message)).setText("A rose with thorns");
        Steps.tap(chat, R.id.view_iv_send_message);
        RecyclerView list = chat.findViewById(R.id.view_rv_list);
        // the image message: its picture downloaded and shown (the adapter reads the message's extContent as AIImageExt)
        Screens.idleUntil(30_000, () -> {
            int last = list.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
            View image = row == null ? null : row.itemView.findViewById(R.id.view_image_one);
            return image != null && image.getTag() != null;
        });
        Screens.shoot(chat, "j21-ai-chat");
        Steps.tapRow(list, list.getAdapter().getItemCount() - 1, R.id.view_image_one);
        AIImageDetailActivity detail = Steps.follow(chat, AIImageDetailActivity.class);
        Screens.shoot(detail, "j21-ai-image");
        Steps.tap(detail, R.id.view_print);
        TattooPrintPrepareActivity prepare = Steps.follow(detail, TattooPrintPrepareActivity.class);
        byte[] dots = stencil(prepare, "j21-ai-prepare", "j21-ai-preview");
        assertTrue("the drawn prompt is printed", FileJobs.blackDots(dots) > 0);
    }
}
