/*
 * Renders each text line of a bill as a row whose background is the bill's middle image, scaling
 * the bill's left and right text insets from image pixels to the on-screen text width. On first
 * use, convert waits for a layout pass to learn the text view's width, stores it in viewWidth, and
 * then calls showView; later rows reuse that width directly. showView loads the image with Glide
 * and sizes the row when it arrives. It also records the image height in viewHeight, which
 * EditBillActivity reads to compute scroll offsets.
 */
package com.mideno.deliprint.yxq.view.bill;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.model.Bill;
import com.mideno.deliprint.yxq.utils.DensityUtils;

import java.util.List;

public class BillContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Bill bill;
    private WindowManager windowManager;
    /**
     * Width of the text view in pixels, measured once. Zero means not yet measured, which makes
     * convert defer drawing.
     */
    public int viewWidth;
    /**
     * Pixel height of the most recently loaded middle image, read from outside as the height of
     * one row.
     */
    public int viewHeight;

    public BillContentAdapter(AppCompatActivity context, Bill bill,@Nullable List<String> data) {
        super(R.layout.item_bill_content,data);
        this.bill = bill;
        windowManager = context.getWindowManager();
    }

    public void showView(BaseViewHolder helper,String item){
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout content_ly = helper.getView(R.id.ll_content);
        // A fresh token for each bind marks which bind owns the view. A recycled view gets a new
        // token, so a late load sees a mismatch.
        final Object bindToken = new Object();
        content_ly.setTag(R.id.ll_content, bindToken);
        Glide.with(mContext)
                .asBitmap()
                .load(bill.getAndroid_mid_img())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        // The bitmap can arrive after the adapter has lost its context, or after
                        // the view has been bound to another item; in that case nothing is touched.
                        if (mContext == null || content_ly.getTag(R.id.ll_content) != bindToken) {
                            return;
                        }

                        content_ly.setBackground(new BitmapDrawable(bitmap));

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                        // The text view is made exactly as tall as the source image in pixels.
                        layoutParams.height = bitmap.getHeight();
                        viewHeight = bitmap.getHeight();
                        // ratio of the background image width to the measured text view width
                        float bl = bitmap.getWidth() * 1.0f / viewWidth;

                        // Multi-line text gets a 5 px bottom margin and no top margin, while
                        // single-line text is pushed down 30 px. Side insets are image pixels
                        // divided by the ratio: an image 900 px wide in a 300 px text view gives a
                        // ratio of 3, so a 60 px left inset becomes a 20 px margin.
                        if (item.split("\n").length > 1) {
                            layoutParams.setMargins((int) (bill.getText_l_px() / bl), 0, (int) (bill.getText_r_px() / bl), 5);
                        } else {
                            layoutParams.setMargins((int) (bill.getText_l_px() / bl), 30, (int) (bill.getText_r_px() / bl), 0);
                        }

                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        tvContent.setText(item);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Row width is the screen width minus 32 dp, and the height keeps a 4.53:1
                        // proportion. For example, on a 1080 px screen where 32 dp is 96 px, the
                        // row is 984 px wide and (int)(984 / 4.53) = 217 px tall.
                        int width = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(mContext,32);
                        layoutParams2.width = width;
                        layoutParams2.height = (int) (width / 4.53);
                        content_ly.setLayoutParams(layoutParams2);
                        content_ly.setBackground(new BitmapDrawable(bitmap));
                    }
                });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        final TextView tvContent = helper.getView(R.id.tv_content);

        // Before the first measurement the text view has no width yet, so drawing waits for a
        // global layout pass.
        if (viewWidth == 0) {
            tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // The listener is removed on its first callback, so the width is read and the
                    // row drawn only once for each listener.
                    tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Later convert calls see this non-zero width and draw at once.
                    viewWidth = tvContent.getWidth();
                    showView(helper, item);
                }
            });
        } else {
            showView(helper, item);
        }
    }
}
