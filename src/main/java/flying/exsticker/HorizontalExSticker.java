/*
 * A FrameLayout that hosts a StickerView inside a horizontal scroll view, over a canvas layout and
 * an optional nine-patch theme image, and passes editing requests (stacking order, move, rotate,
 * flip, delete) through to StickerView. When autoScroll is set, adding, deleting, clearing or
 * finishing a touch on stickers calls relayoutStickers, which resizes the StickerView to the
 * strip's last X location and then scrolls to the end after a delay. Two touch listeners decide
 * whether the scroll view may scroll or intercept, based on whether a sticker is selected.
 * StickerView's operation callbacks are forwarded to three optional listeners. saveStickerImage
 * captures the canvas into a bitmap, writes it off the UI thread and announces the file through
 * EventBus.
 */
package flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.DensityUtils;

import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.StickerView;
import flying.sticker.StickerIo;
import flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mideno.deliprint.yxq.utils.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

public class HorizontalExSticker extends FrameLayout {

    private HorizontalScrollView scrollView;
    /**
     * Upper bound used by isImageStickersFull; it counts logo, image, QR code and barcode stickers
     * together.
     */
    private static final int maxImageStickers = 48;
    private Context context;
    /**
     * Set on the first global layout to the screen width minus 100 px; it stays 0 before that, so
     * an earlier relayout applies no minimum.
     */
    private int minWidth;
    private StickerView stickerView;
    private boolean autoScroll;
    private OnStickerClickListener stickerClickListener;
    private OnStickerRotationListener rotationListener;
    private OnBubbleClickListener bubbleClickListener;
    /**
     * Times of the two most recent ACTION_DOWN events on the scroll view, used to detect two downs
     * within 500 ms.
     */
    private long lastTouchTime, previousTouchTime;
    private ImageView themeImage;
    private FrameLayout canvasLayout,stickerLayout;
    /**
     * Set by setThemeImage and reset to 0 by resetThemeMargins.
     */
    public int topMargin, bottomOffset;
    /**
     * The typeface fields are only stored and returned by this class.
     */
    private String typefacePath;
    private String typefaceId;
    private String typefaceUrl;
    /**
     * Holds an empty string after setBackURL receives a null or empty url.
     */
    private String backUrl;
    private int unusedCount;
    DisplayMetrics displayMetrics;

    public HorizontalExSticker(Context context) {
        this(context, null);
    }

    public HorizontalExSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initViews runs on every construction path and
     * sets up every view field the other methods use.
     */
    public HorizontalExSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

    }

    private void refreshStickerRect(@NonNull Sticker sticker) {
        // Reads the sticker bounds and the view size; the values are currently not applied.
        RectF r =  sticker.getMappedBound();
        float centerX = r.centerX();
        float centerY = r.centerY();
        int width = stickerView.getWidth();
        int height = stickerView.getHeight();

    }


    /**
     * Reads the type of the current sticker, so if getCurrentSticker returns null this throws
     * NullPointerException; callers need a selected sticker.
     */
    public boolean isCurrentStickerImage() {
        int type = getCurrentSticker().type;
        return type == Sticker.TYPE_BARCODE || type == Sticker.TYPE_QRCODE || type == Sticker.TYPE_IMAGE || type == Sticker.TYPE_LOGO;
    }

    /**
     * With 48 or more logo, image, QR code and barcode stickers this returns true; other types do
     * not count toward the cap.
     */
    public boolean isImageStickersFull() {
        return getImageStickersSize() >= maxImageStickers;
    }

    public boolean canEditStickers() {
        return stickerView.isEditable();
    }

    /**
     * Edits the list that getStickers returns, then invalidates. For example, with [A, B, C] and C
     * current at index 2, removing C gives [A, B] and inserting at 1 gives [A, C, B]. A sticker
     * already at index 0 returns early.
     */
    public void sendStickerBackward() {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            List<Sticker> stickers = stickerView.getStickers();
            int currentIndex = stickers.indexOf(sticker);
            if (currentIndex == 0) {
                return;
            }
            // Removing first shifts later items left, so inserting at currentIndex - 1 places the
            // sticker just before its former predecessor.
            stickers.remove(sticker);
            stickers.add(currentIndex - 1, sticker);

            stickerView.invalidate();
        }
    }

    /**
     * Moves the current sticker to index 0; if it is already there, removing and re-adding leaves
     * the list unchanged.
     */
    public void sendStickerToBack() {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            List<Sticker> stickers = stickerView.getStickers();
            stickers.remove(sticker);
            stickers.add(0,sticker);

            stickerView.invalidate();
        }
    }

    /**
     * Calls relayoutStickers whether or not autoScroll is set, so the StickerView width and scroll
     * position are updated after every move.
     */
    public void moveCurrentSticker(int offsetX, int offsetY) {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.moveSticker(sticker, offsetX, offsetY);
        refreshStickerRect(sticker);
        relayoutStickers();
    }

    /**
     * With [A, B, C] and A current at index 0, removing A gives [B, C] and inserting at 1 gives
     * [B, A, C]. A sticker already at the last index returns early.
     */
    public void bringStickerForward() {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            List<Sticker> stickers = stickerView.getStickers();
            int currentIndex = stickers.indexOf(sticker);
            if (currentIndex == stickers.size() - 1) {
                return;
            }
            stickers.remove(sticker);
            stickers.add(currentIndex + 1, sticker);

            stickerView.invalidate();
        }
    }

    public void redrawStickers() {
        stickerView.invalidate();
    }

    public void clearStickerView() {
        stickerView.removeAllStickers();
    }

    public boolean isStickerViewReady() {
        return stickerView.isReady();
    }

    public boolean isStickerInView(@Nullable Sticker sticker) {
        return stickerView.isInView(sticker);
    }

    /**
     * Capture, crop, background merge and rotation all run in onPreExecute on the calling thread,
     * where the views can be read. Only the file write and the event post run in doInBackground.
     * Mode 0 crops to mFl's region and can place a background image under it; any other mode
     * captures the whole canvas on white and rotates it by 90 degrees.
     */
    public void saveStickerImage(@NonNull final File file, final View mFl, final String backgroundPath, final int mode,final String tag) {
        try {
            // The one-element array lets the anonymous AsyncTask reassign the bitmap, because
            // captured locals must be effectively final.
            final Bitmap[] bitmap = new Bitmap[1];
            new AsyncTask<String, String, Bitmap>() {
                @Override
                protected void onPreExecute() {

                    if (mode == 0) {
                        // A transparent canvas lets the background file show through after the
                        // merge; with no background path the capture is taken on white.
                        if (!TextUtils.isEmpty(backgroundPath)) {
                            canvasLayout.setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            canvasLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        }

                        bitmap[0] = BitmapUtil.captureView(HorizontalExSticker.this.canvasLayout, HorizontalExSticker.this.canvasLayout.getWidth(), HorizontalExSticker.this.canvasLayout.getHeight());
                        int left = mFl.getLeft();
                        // The crop origin is moved up by 10 dp converted to pixels; negative
                        // values are clamped to 0 below so createBitmap starts inside the capture.
                        int top = mFl.getTop()-DensityUtils.dip2px(context,10);

                        if (left < 0)
                            left = 0;
                        if (top < 0)
                            top = 0;
                        // When mFl is taller than the capture, the crop height becomes the capture
                        // height minus 10 px, for example 400 high and mFl 450 gives 390;
                        // otherwise mFl's own height is used.
                        if (mFl.getHeight() > bitmap[0].getHeight()) {

                            bitmap[0] = Bitmap.createBitmap(bitmap[0], left, top, mFl.getWidth(), bitmap[0].getHeight() - 10);
                        } else {
                            bitmap[0] = Bitmap.createBitmap(bitmap[0], left, top, mFl.getWidth(), mFl.getHeight());
                        }

                        if (!TextUtils.isEmpty(backgroundPath)) {
                            Bitmap backgroundBitmap = BitmapFactory.decodeFile(backgroundPath);
                            // If the background file cannot be decoded, the crop is saved without
                            // a background.
                            if (backgroundBitmap != null) {

                            int width = backgroundBitmap.getWidth();
                            int height = backgroundBitmap.getHeight();
                            // The axes are scaled separately so the background matches the crop
                            // exactly, for example 800x400 onto a 400x200 crop gives 0.5 and 0.5;
                            // the aspect ratio can change.
                            float scaleWidth = ((float) bitmap[0].getWidth()) / width;
                            float scaleHeight = ((float) bitmap[0].getHeight()) / height;
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);

                            Bitmap resizeBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, width, height, matrix, true);
                            bitmap[0] = BitmapUtil.mergeBitmaps(resizeBitmap, bitmap[0]);
                            }
                        }

                        // Sets the on-screen canvas back to transparent once the capture is done,
                        // so the white fill used for capturing does not remain visible.
                        canvasLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    else{
                        Log.e("w,h",canvasLayout.getWidth()+","+canvasLayout.getHeight());
                        canvasLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        bitmap[0] = BitmapUtil.captureView(HorizontalExSticker.this.canvasLayout, HorizontalExSticker.this.canvasLayout.getWidth(), HorizontalExSticker.this.canvasLayout.getHeight());
                        Matrix matrix = new Matrix();//创建操作图片用的matrix对象

                        // A 90-degree rotation swaps the output's dimensions, for example 1000x400
                        // becomes 400x1000.
                        matrix.postRotate(90);
                        bitmap[0] = Bitmap.createBitmap(bitmap[0],0,0, bitmap[0].getWidth(), bitmap[0].getHeight(),matrix, true);
                    }
                }


                @Override
                protected Bitmap doInBackground(String... params) {
                    // A null bitmap deletes any existing file at the path instead of writing one.
                    // The event is posted in both cases, so subscribers receive the file even
                    // after it was deleted.
                    if (bitmap[0] == null) {
                        file.delete();
                    } else
                        StickerIo.saveBitmap(file, bitmap[0]);

                    // Posted from the background thread; the thread a subscriber runs on depends
                    // on its EventBus thread mode.
                    EventBus.getDefault().post(new EventBusEntity(tag, file));
                    return null;
                }
            }.execute();


        } catch (Exception e) {
            // AsyncTask.execute calls onPreExecute synchronously, so failures during capture, crop
            // or merge land here and the canvas is set back to transparent.
            canvasLayout.setBackgroundColor(Color.parseColor("#00000000"));
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever setLocked returns, which lets callers chain StickerView calls.
     */
    @NonNull
    public StickerView setStickerViewMode(boolean mode) {

        return stickerView.setLocked( mode);
    }

    public String getBackRUL() {
        return backUrl;
    }


    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    /**
     * Counts by class, BarcodeSticker instances only, unlike getImageStickersSize, which goes by
     * the type field.
     */
    public int getDrawableStickerCount() {
        int count = 0;
        for (Sticker s : stickerView.getStickers()) {
            if (s instanceof BarcodeSticker)
                count++;
        }
        return count;
    }

    /**
     * The strip's last X location, truncated to an int.
     */
    public int getHorizontalWidth() {
        return (int) stickerView.getLastLocationX();
    }

    /**
     * Uses the same four types as isCurrentStickerImage, so isImageStickersFull and
     * isCurrentStickerImage agree on what counts as an image.
     */
    public int getImageStickersSize() {
        int count = 0;
        for (Sticker sticker : stickerView.getStickers()) {
            int type = sticker.type;
            if (type == Sticker.TYPE_LOGO || type == Sticker.TYPE_IMAGE || type == Sticker.TYPE_QRCODE || type == Sticker.TYPE_BARCODE)
                count++;
        }
        return count;
    }

    public OnBubbleClickListener getOnBubbleClickLisener() {
        return bubbleClickListener;
    }

    public OnStickerClickListener getOnStickerClickLisener() {
        return stickerClickListener;
    }

    public OnStickerRotationListener getOnStickerRotationLisener() {
        return rotationListener;
    }

    public boolean getStickerSelectStatus() {
        return stickerView.isStickerSelected();
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public ArrayList<Sticker> getStickers() {
        return stickerView.getStickers();
    }

    public String getTypefaceId() {
        return typefaceId;
    }


    public String getTypefacePath() {
        return typefacePath;
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }


    /**
     * Relayout and scroll happen here only when autoScroll is on; the onStickerAdded callback
     * applies the same condition.
     */
    public void addSticker(Sticker sticker) {
        stickerView.addSticker(sticker);
        if (autoScroll) relayoutStickers();
    }

    /**
     * The position codes 8 and 2 and the offsets are passed to StickerView.addSticker as they
     * stand. Only the autoScroll branch uses the strip's last X location and relayouts.
     */
    @NonNull
    public void addStickerToEdge(@NonNull Sticker sticker) {
        if (autoScroll){
            stickerView.addSticker(sticker, 8,(int)stickerView.getLastLocationX());
            relayoutStickers();
            Log.d("sticker,","Position.RIGHT");
        }else{
            stickerView.addSticker(sticker, 2,0);
            Log.d("sticker,","Position.TOP");
        }

    }

    /**
     * Passes the caller's position code with a zero offset.
     */
    public void addStickerAt(@NonNull Sticker sticker, int position) {
        stickerView.addSticker(sticker, position,0);
        if (autoScroll) relayoutStickers();
    }


    public void relayoutStickers() {
        relayoutStickersAndScroll(true);
    }


    /**
     * Width is the larger of the scroll view's measured width and the strip's last X. Without a
     * theme, minWidth is also applied, then stickerLayout's horizontal padding is subtracted and
     * 20 is added. For example, a width of 1000, a strip of 1200 and padding of 16 and 16 gives
     * 1200 - 32 + 20 = 1188. With a theme, minWidth is skipped and the 20 is added only when
     * stickers exist. Height is fixed at 400 px either way.
     */
    public void relayoutStickersAndScroll(boolean scroll) {
        int width = scrollView.getMeasuredWidth();
        int stripWidth = (int) stickerView.getLastLocationX();
        if (stripWidth >= width)
            width = stripWidth;

        if (TextUtils.isEmpty(themeImagePath)) {
            if (width < minWidth)
                width = minWidth;

            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
            params.width = width - stickerLayout.getPaddingLeft() - stickerLayout.getPaddingRight()+20;
            params.height = 400;
            stickerView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stickerView.getLayoutParams();
            width = width - stickerLayout.getPaddingLeft() - stickerLayout.getPaddingRight();
            if (getStickers().size()>0){
                params.width = width+20;
            }else
                params.width = width;
            params.height =400;

            stickerView.setLayoutParams(params);
        }

        // The 200 ms delay lets the layout requested by setLayoutParams run before the child's
        // width is read. HorizontalScrollView clamps scrollTo to its maximum scroll, so scrolling
        // to the child's full width lands at the right end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("scrollTo", scrollView.getChildAt(0).getWidth() + "");
                scrollView.scrollTo(scrollView.getChildAt(0).getWidth(), 0);
            }
        }, 200);


    }

    public void setAutoScorll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * A null or empty url sets the default background resource. Otherwise the path is stored
     * before decoding, so getBackRUL returns it even when decoding yields no bitmap.
     */
    public void setBackURL(String url,View frameLayout) {


        if (TextUtils.isEmpty(url)){
            backUrl="";
            frameLayout.setBackgroundResource(R.drawable.bg_label);
            return;
        }
        backUrl = url;
        Bitmap bitmap = BitmapFactory.decodeFile(url);

        frameLayout.setBackground(new BitmapDrawable(bitmap));


    }

    /**
     * Removes whatever getCurrentSticker returns; with autoScroll, the onStickerDeleted callback
     * then relayouts.
     */
    public void setDeleteSticker() {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.remove(sticker);
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        stickerView.setIcons(icons);
    }

    public void setOnBubbleClickLisener(OnBubbleClickListener listener) {
        this.bubbleClickListener = listener;
    }

    public void setOnStickerClickLisener(OnStickerClickListener listener) {
        this.stickerClickListener = listener;
    }

    public void setOnStickerRotationLisener(OnStickerRotationListener listener) {
        this.rotationListener = listener;
    }

    /**
     * Passes 180 to rotateSticker; the 270 and 90 variants below differ only in the angle.
     */
    public void setRotatAngle() {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.rotateSticker(sticker, 180);
    }
    public void setRotatAngle270() {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.rotateSticker(sticker, 270);
    }
    public void setRotatAngle90() {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.rotateSticker(sticker, 90);
    }



    public void setSelect(boolean select) {
        stickerView.setSelect(select);
    }

    public void setTypefaceId(String typefaceId) {
        this.typefaceId=typefaceId;
    }

    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;

    }

    /**
     * onBubbleCancel fires on every sticker touch-down, and onBubbleClick fires on a double tap of
     * a TextSticker.
     */
    public interface OnBubbleClickListener {
        void onBubbleCancel();

        void onBubbleClick(Sticker sticker);
    }

    /**
     * onClick fires for two scroll-view downs within 500 ms, and onTouch fires from both touch
     * listeners on every event. onStickerClick fires on click, touch-down, zoom finish and delete.
     * onStickerDelete follows onStickerClick on delete, and onStickerDrag fires on move and
     * rotate.
     */
    public interface OnStickerClickListener {
        void onClick();

        void onStickerClick(Sticker sticker);

        void onStickerDelete(Sticker sticker);

        void onStickerDrag(Sticker sticker);

        void onTouch();
    }

    /**
     * The sticker screens implement these names; they are the click and bubble listeners.
     */
    public interface OnStickerOperateListener extends OnStickerClickListener {
    }

    public interface OnStickerSelectListener extends OnBubbleClickListener {
    }

    /**
     * onRotationChanged fires while rotating, and onRotationEnd fires on delete and on touch
     * finish; no code here calls onRotationStart.
     */
    public interface OnStickerRotationListener {
        void onRotationStart(float degree);

        void onRotationEnd();

        void onRotationChanged(float degree);
    }

    /**
     * Returns false when nothing is selected, the sticker is null, or it sits at index 0; a
     * sticker missing from the list gives -1, which also returns false.
     */
    public boolean canSendStickerBackward() {
        if (!stickerView.isStickerSelected())
            return false;

        Sticker sticker = stickerView.getCurrentSticker();
        return sticker != null && stickerView.getStickers().indexOf(sticker) > 0;
    }

    /**
     * True only when a selected sticker sits below the last index of the list.
     */
    public boolean canBringStickerForward() {
        if (!stickerView.isStickerSelected())
            return false;

        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            List<Sticker> stickers = stickerView.getStickers();
            return stickers.indexOf(sticker) < stickers.size() - 1;
        } else
            return false;
    }

    /**
     * Clears the margins and the theme drawable; themeImagePath keeps its value, so
     * relayoutStickersAndScroll still takes the themed branch.
     */
    public void resetThemeMargins() {
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) stickerLayout.getLayoutParams();
        para.setMargins(0, 0, 0, 0);
        stickerLayout.setLayoutParams(para);
        topMargin = 0;
        bottomOffset = 0;
        themeImage.setImageDrawable(null);

    }
    /**
     * Any non-empty value selects the themed branch in relayoutStickersAndScroll; setThemeImage
     * assigns it before decoding, so a path that fails to decode still selects that branch.
     */
    public String themeImagePath;

    /**
     * A failed decode shows a toast and leaves the margins untouched. The plain bitmap is shown
     * first and is replaced by a NinePatchDrawable only when it carries a nine-patch chunk.
     * horizontalMargin is divided by the bitmap width over this view's width: a 1080-wide bitmap
     * in a 540-wide view gives a scale of 2, so 40 becomes 20. The compound assignment truncates
     * the result back to an int. If this view's width is still 0, the scale is infinite and the
     * margin becomes 0. topMargin is applied unscaled, and bottomMargin is only stored.
     */
    public void setThemeImage(String path, int topMargin, int horizontalMargin, int bottomMargin) {
        themeImagePath = path;

        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        if (decodeFile==null){
            Toast.makeText(context, "主题图片为空", Toast.LENGTH_SHORT).show();
            return;
        }

        themeImage.setImageBitmap(decodeFile);

        byte[] chunk = decodeFile.getNinePatchChunk();
        // isNinePatchChunk returns false for a null chunk, so a plain image reaches the toast
        // branch with the plain bitmap still shown.
        if (NinePatch.isNinePatchChunk(chunk)) {

            NinePatchDrawable pathDrawable = new NinePatchDrawable(decodeFile, chunk, new Rect(), null);
            themeImage.setImageDrawable(pathDrawable);

            this.topMargin = topMargin;
            bottomOffset = bottomMargin;
            float scale = decodeFile.getWidth() * 1.0f / getWidth();
            horizontalMargin /= scale;
            FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) stickerLayout.getLayoutParams();
            para.setMargins(horizontalMargin, topMargin, horizontalMargin, 0);
            stickerLayout.setLayoutParams(para);

        } else
            Toast.makeText(context, "主题不是.9图片", Toast.LENGTH_SHORT).show();
    }

    /**
     * Delegates to StickerView.flip; the onStickerFlipped callback below does nothing here.
     */
    public void flipCurrentSticker() {
        Sticker sticker = stickerView.getCurrentSticker();
        stickerView.flip(sticker);
    }

    public void initViews(Context context) {
        this.context = context;

        // Inflates into this view with attachToRoot true, so the scroll view and the layouts
        // become children of this FrameLayout before the findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.view_horizontalexsticker, this, true);
        scrollView = (HorizontalScrollView) findViewById(com.minilzo.R.id.scrollView);

        stickerView = (StickerView) findViewById(R.id.sticker_view);

        themeImage = (ImageView) findViewById(R.id.iv_theme);
        canvasLayout = (FrameLayout) findViewById(R.id.fl_canvas);
        stickerLayout = (FrameLayout) findViewById(R.id.fl_sticker);

        displayMetrics =this.context.getResources().getDisplayMetrics();

        // The listener removes itself first, so minWidth is computed on the first layout only.
        // Calling setAutoScorll before that layout still takes effect here.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                minWidth = displayMetrics.widthPixels - 100;

                if (autoScroll)
                    relayoutStickers();
            }
        });

        stickerView.setConstrained(false);
        // Each ACTION_DOWN shifts the timestamps. The first down has previousTouchTime 0, so it
        // never counts. Downs at t and t + 300 ms trigger onClick, and three quick taps trigger it
        // twice.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    previousTouchTime = lastTouchTime;
                    lastTouchTime = System.currentTimeMillis();
                    if (lastTouchTime - previousTouchTime < 500 && stickerClickListener != null)
                        stickerClickListener.onClick();

                }
                if (stickerClickListener != null)
                    stickerClickListener.onTouch();

                // Returning true consumes the event, so the scroll view does not scroll while
                // stickerView.isStickerSelected() is true.
                return stickerView.isStickerSelected();
            }
        });

        stickerView.setOnTouchListener(new OnTouchListener() {
            /**
             * Called when a touch event is dispatched to a view. This allows listeners to
             * get a chance to respond before the target view.
             *
             * @param v     The view the touch event has been dispatched to.
             * @param event The MotionEvent object containing full information about
             *              the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Lets the scroll view intercept again once the finger lifts. For other actions,
                // interception is blocked only while stickerView.isStickerSelected() is true.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);

                } else {
                    if (stickerView.isStickerSelected()) {

                        scrollView.requestDisallowInterceptTouchEvent(true);

                    } else if (!stickerView.isStickerSelected()) {

                        scrollView.requestDisallowInterceptTouchEvent(false);

                    } else

                        scrollView.requestDisallowInterceptTouchEvent(true);


                }
                if (stickerClickListener != null)
                    stickerClickListener.onTouch();

                // Returning false leaves the event to StickerView's own touch handling, so
                // dragging stickers still works after the intercept decision above.
                return false;
            }
        });

        // Forwards StickerView's callbacks to the optional listeners; each listener is checked for
        // null because any of them may be unset.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (stickerClickListener != null)
                    stickerClickListener.onStickerClick(sticker);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // On touch-down the bubble is cancelled before the sticker is reported as clicked.
                if (bubbleClickListener != null)
                    bubbleClickListener.onBubbleCancel();

                if (stickerClickListener != null)
                    stickerClickListener.onStickerClick(sticker);

            }

            @Override
            public void onStickerRotating(@NonNull Sticker sticker, float degree) {
                if (rotationListener != null)
                    rotationListener.onRotationChanged(degree);
                if (stickerClickListener != null)
                    stickerClickListener.onStickerDrag(sticker);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                if (stickerClickListener != null)
                    stickerClickListener.onStickerClick(sticker);
            }

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (autoScroll) relayoutStickers();
            }

            @Override
            public void onStickerMoved(@NonNull Sticker sticker) {
                refreshStickerRect(sticker);
                if (stickerClickListener != null)
                    stickerClickListener.onStickerDrag(sticker);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Double taps are forwarded only for TextSticker instances, and only when a bubble
                // listener is set.
                if (sticker instanceof TextSticker
                        && bubbleClickListener != null)
                    bubbleClickListener.onBubbleClick(sticker);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Relayout comes first, then onStickerClick followed by onStickerDelete, then the
                // rotation end.
                if (autoScroll) relayoutStickers();
                if (stickerClickListener != null) {
                    stickerClickListener.onStickerClick(sticker);
                    stickerClickListener.onStickerDelete(sticker);
                }

                if (rotationListener != null)
                    rotationListener.onRotationEnd();
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchFinished(@Nullable Sticker sticker) {
                // The sticker may be null here; the relayout and the rotation end happen
                // regardless.
                if (autoScroll) relayoutStickers();
                if (rotationListener != null)
                    rotationListener.onRotationEnd();
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickersCleared() {
                if (autoScroll) relayoutStickers();
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {

            }
        });
    }


}
