/*
 * Runs the AI tattoo flow end to end on a connected A4 printer. It logs in through the app's own
 * e-mail code call, stores the returned tokens, opens the tattoo index from Home's menu, sends a
 * prompt in the AI chat and waits for the image reply to load. Tapping the reply image opens its
 * detail screen, whose print button leads to the tattoo prepare screen. The stencil helper shared
 * with TattooJobTest then produces the printed dots. The test passes when at least one printed dot
 * is black.
 */
package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.ai.AIImageDetailActivity;
import com.mideno.deliprint.yxq.ai.AIT2IChatActivity;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.login.Account;
import com.mideno.deliprint.yxq.pages.tattoo.TattooPrintPrepareActivity;
import com.mideno.deliprint.yxq.print.TattooPrintIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Home's tattoo row, the index's AI entry, a prompt sent; the chat reads the image message's extContent as
 * AIImageExt (fastjson through kotlin-reflect), the picture the web API draws is opened and printed as a stencil.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiTattooJobTest extends FileJobs {

    @Test
    public void aiImagePrinted() throws Exception {
        // The printer is connected first and kept in the inherited field so the stencil step can
        // print to it.
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:26");
        // drawing needs a signed-in user: the app's e-mail code login call
        AtomicReference<Account> account = new AtomicReference<>();
        // The login reply comes through a callback; the atomic reference carries the account to
        // the polling below, and a failure leaves it null so the wait runs out.
        AsyncHelper.getInstance().emailCodeLogin("tattoo@example.com", "123456", new NewObjectResponseHandler<Account>() {
            @Override public void onSuccess(Account a) { account.set(a); }
            @Override public void onFailure(int code, String msg) { }
        });
        Screens.idleUntil(10_000, () -> account.get() != null);
        // The tokens are saved to the local cache before any screen opens, so the chat's drawing
        // requests go out as the signed-in user.
        LocalCache.setToken(Steps.app(), account.get().getAuthToken(), account.get().getRefreshToken());

        // Home's menu entry at index 13 opens the tattoo index.
        Steps.tapHomeMenu(home, 13);
        TattooPrintIndexActivity index = Steps.follow(home, TattooPrintIndexActivity.class);
        Steps.tap(index, R.id.view_ai_image);
        AIT2IChatActivity chat = Steps.follow(index, AIT2IChatActivity.class);
        ((EditText) chat.findViewById(R.id.view_et_message)).setText("A rose with thorns");
        Steps.tap(chat, R.id.view_iv_send_message);
        RecyclerView list = chat.findViewById(R.id.view_rv_list);
        // the image message: its picture downloaded and shown (the adapter reads the message's extContent as AIImageExt)
        Screens.idleUntil(30_000, () -> {
            // The newest message is at the last adapter position; its holder may not be bound yet,
            // so a null row keeps the 30 s wait going while the web API draws the picture.
            int last = list.getAdapter().getItemCount() - 1;
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
            View image = row == null ? null : row.itemView.findViewById(R.id.view_image_one);
            return image != null && image.getTag() != null;
        });
        Screens.shoot(chat, "j21-ai-chat");
        // The same last row's image view is tapped, which opens the image detail screen.
        Steps.tapRow(list, list.getAdapter().getItemCount() - 1, R.id.view_image_one);
        AIImageDetailActivity detail = Steps.follow(chat, AIImageDetailActivity.class);
        Screens.shoot(detail, "j21-ai-image");
        Steps.tap(detail, R.id.view_print);
        TattooPrintPrepareActivity prepare = Steps.follow(detail, TattooPrintPrepareActivity.class);
        // The stencil helper carries the prepare screen through to the printer, saves the two
        // named screenshots and returns the printed dots as bytes.
        byte[] dots = TattooJobTest.stencil(prepare, printer, "j21-ai-prepare", "j21-ai-preview");
        // blackDots counts the set dots; any count above zero shows the drawn image reached the
        // print.
        assertTrue("the drawn prompt is printed", FileJobs.blackDots(dots) > 0);
    }
}
