/*
 * Wraps one StickerView, which fills this frame, and adds label-editor work on top of it. Most
 * calls are passed straight to that view. Layer order is changed by moving the current sticker
 * within the view's sticker list. Copying rebuilds text and barcode stickers property by property.
 * Raw touch and sticker callbacks are turned into the two listener interfaces. saveStickerImage
 * hides the selection, draws the frame into a bitmap, restores the selection, then writes the file
 * off the UI thread and posts an EventBus event.
 */
package flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;

import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.StickerIo;
import flying.sticker.StickerView;
import flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Label canvas of the sticker editor: a StickerView filling this frame, with the label
 * background, layer order, copy, nudging and saving the label picture.
 */
public class ExSticker extends FrameLayout {

    /**
     * Limit used by isFull. Only the four picture types counted in getImageStickersSize count
     * towards it. For example, 47 of them still allow one more, and the 48th makes the canvas
     * full.
     */
    private static final int maxImageStickers = 48;
    /**
     * Pixels added to both the x and y translation of a copy. A sticker at (100, 50) gets its copy
     * at (120, 70).
     */
    private static final int COPY_OFFSET = 20;

    /**
     * The only child of this frame. Every sticker operation in this class goes through it.
     */
    private final StickerView stickerView;
    /**
     * This class only stores and reports the flag. ExNoScrollSticker sets it false and
     * initContinuousPaper sets it true.
     */
    private boolean autoScroll;
    /**
     * Last path given to setBackURL, or "" after a reset. It is null until the first call.
     */
    private String backUrl;
    /**
     * Both listeners may be null, and every callback checks for that before calling them.
     */
    private OnStickerEditListener stickerClickListener;
    private OnStickerSelectListener bubbleClickListener;
    /**
     * Times of the last two ACTION_DOWN events, in System.currentTimeMillis milliseconds. Both
     * start at 0, so the first touch is never taken as a double touch.
     */
    private long lastTouchTime, previousTouchTime;

    public ExSticker(Context context) {
        this(context, null);
    }

    public ExSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickerView = new StickerView(context);
        addView(stickerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Constrained stays on unless initContinuousPaper turns it off for continuous paper.
        stickerView.setConstrained(true);
        // The listener sees every event before the StickerView handles it. Returning false lets
        // the StickerView still process the touch, so stickers stay draggable.
        stickerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Two touches less than 500 ms apart report onClick.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The window slides with each touch. With downs at 1000, 1300 and 1600 ms,
                    // each gap is 300 ms (under 500), so onClick fires on the second and third
                    // touch.
                    previousTouchTime = lastTouchTime;
                    lastTouchTime = System.currentTimeMillis();
                    if (lastTouchTime - previousTouchTime < 500 && stickerClickListener != null)
                        stickerClickListener.onClick();
                }
                // Reported for every action, including moves and ups, not only for downs.
                if (stickerClickListener != null)
                    stickerClickListener.onTouch();
                return false;
            }
        });
        // Maps StickerView callbacks onto the two listener interfaces. Callbacks with empty bodies
        // are ignored.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (stickerClickListener != null)
                    stickerClickListener.onStickerClick(sticker);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                if (stickerClickListener != null)
                    stickerClickListener.onStickerDelete(sticker);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // Touching a sticker closes any open bubble first, then reports the sticker as
                // clicked.
                if (bubbleClickListener != null)
                    bubbleClickListener.onBubbleCancel();
                if (stickerClickListener != null)
                    stickerClickListener.onStickerClick(sticker);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                // Only text stickers open the bubble. A double tap on a picture or shape does
                // nothing here.
                if (sticker instanceof TextSticker && bubbleClickListener != null)
                    bubbleClickListener.onBubbleClick(sticker);
            }

            @Override
            public void onStickerRotating(@NonNull Sticker sticker, float degree) {
                // Rotation is reported through onStickerDrag as well, so the listener cannot tell
                // turning from moving.
                if (stickerClickListener != null)
                    stickerClickListener.onStickerDrag(sticker);
            }

            @Override
            public void onStickerMoved(@NonNull Sticker sticker) {
                if (stickerClickListener != null)
                    stickerClickListener.onStickerDrag(sticker);
            }

            @Override
            public void onStickerTouchFinished(@Nullable Sticker sticker) {
            }

            @Override
            public void onStickersCleared() {
                // Clearing all stickers closes any open bubble.
                if (bubbleClickListener != null)
                    bubbleClickListener.onBubbleCancel();
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {
            }
        });
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public ArrayList<Sticker> getStickers() {
        // moveStickerUp and moveStickerDown take the list from the same call, reorder it in place,
        // then invalidate.
        return stickerView.getStickers();
    }

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public void addSticker(Sticker sticker) {
        stickerView.addSticker(sticker);
    }

    /**
     * Adds the sticker at a StickerView.POSITION_* place.
     */
    public void addSticker(Sticker sticker, int position) {
        // The last argument is passed as 0 here, as in addStickerToEdge.
        stickerView.addSticker(sticker, position, 0);
    }

    public void addStickerToEdge(Sticker sticker) {
        stickerView.addSticker(sticker, StickerView.POSITION_TOP, 0);
    }

    /**
     * Lays a changed text sticker out again and redraws.
     */
    public void updateSticker(Sticker sticker) {
        // The text is laid out again before the redraw, so the redraw uses the new size and
        // wrapping.
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).resizeText();
        }
        stickerView.invalidate();
    }

    /**
     * Puts the sticker in the current one's place, keeping its position and rotation.
     */
    public void replaceSticker(Sticker sticker) {
        stickerView.replace(sticker);
    }

    public void refresh() {
        stickerView.invalidate();
    }

    /**
     * Nudges the current sticker by the offsets in pixels.
     */
    public void moveSticker(int offsetX, int offsetY) {
        // Acts on whatever the StickerView reports as current. Offsets are in view pixels.
        stickerView.moveSticker(stickerView.getCurrentSticker(), offsetX, offsetY);
    }

    /**
     * Hides the selection border and icons, e.g. before the canvas is captured.
     */
    public void deselectAll() {
        // Unlike clearSelection, this keeps the current sticker and only turns the selection
        // display off.
        stickerView.setSelect(false);
    }

    public void clearSelection() {
        // Drops the current sticker itself, so later calls such as moveSticker or copySticker have
        // no target.
        stickerView.setCurrentSticker(null);
    }

    public void setSelect(boolean select) {
        stickerView.setSelect(select);
    }

    public boolean getStickerSelectStatus() {
        return stickerView.isStickerSelected();
    }

    public boolean canMoveUp() {
        Sticker sticker = stickerView.getCurrentSticker();
        List<Sticker> stickers = stickerView.getStickers();
        // True only when there is a current sticker and it is not the last entry in the list.
        return sticker != null && stickers.indexOf(sticker) < stickers.size() - 1;
    }

    public boolean canMoveDown() {
        Sticker sticker = stickerView.getCurrentSticker();
        // False when there is no current sticker or it is already first in the list.
        return sticker != null && stickerView.getStickers().indexOf(sticker) > 0;
    }

    /**
     * Brings the current sticker one layer up.
     */
    public void moveStickerUp() {
        if (canMoveUp()) {
            Sticker sticker = stickerView.getCurrentSticker();
            List<Sticker> stickers = stickerView.getStickers();
            // Remove, then insert one later. With [A, B, C] and B current, B is removed to give
            // [A, C], then inserted at index 2 to give [A, C, B].
            int index = stickers.indexOf(sticker);
            stickers.remove(index);
            stickers.add(index + 1, sticker);
            stickerView.invalidate();
        }
    }

    /**
     * Sends the current sticker one layer down.
     */
    public void moveStickerDown() {
        if (canMoveDown()) {
            Sticker sticker = stickerView.getCurrentSticker();
            List<Sticker> stickers = stickerView.getStickers();
            // With [A, B, C] and C current, C is removed at index 2, then inserted at index 1 to
            // give [A, C, B].
            int index = stickers.indexOf(sticker);
            stickers.remove(index);
            stickers.add(index - 1, sticker);
            stickerView.invalidate();
        }
    }

    public int getImageStickersSize() {
        int count = 0;
        // Counting uses the public type field only. Text, shapes and TYPE_NONE images are not
        // counted.
        for (Sticker sticker : stickerView.getStickers()) {
            int type = sticker.type;
            if (type == Sticker.TYPE_LOGO || type == Sticker.TYPE_IMAGE || type == Sticker.TYPE_QRCODE || type == Sticker.TYPE_BARCODE)
                count++;
        }
        return count;
    }

    /**
     * The cap of 48 counts image, logo, barcode and QR stickers.
     */
    public boolean isFull() {
        // Uses >=, so exactly 48 pictures already counts as full.
        return getImageStickersSize() >= maxImageStickers;
    }

    /**
     * Copying needs a selected text or picture sticker, and room for another picture.
     */
    public boolean isCopyBlocked() {
        // No current sticker means there is nothing to copy.
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            return true;
        }
        // A text sticker can always be copied, even when the picture limit is reached.
        if (sticker instanceof TextSticker) {
            return false;
        }
        // A barcode sticker is blocked only when full. Any other kind is always blocked, matching
        // copySticker, which copies only these two kinds.
        return !(sticker instanceof BarcodeSticker) || isFull();
    }

    /**
     * Adds a copy of the current sticker, shifted down and right, and selects it.
     */
    public void copySticker() {
        Sticker sticker = stickerView.getCurrentSticker();
        Sticker copy = null;
        // Builds a new text sticker of the same type and copies each text property through its
        // setter. Italic becomes a boolean: any non-zero getTextItalic value counts as italic.
        if (sticker instanceof TextSticker) {
            TextSticker source = (TextSticker) sticker;
            TextSticker text = new TextSticker(getContext(), source.type);
            text.setEditContent(source.getEditContent());
            text.setText(source.getText());
            text.setTextSize(source.getTextSize());
            text.setTextBold(source.isTextBold());
            text.setTextItalic(source.getTextItalic() != 0f);
            text.setUnderline(source.isUnderline());
            text.setTextGravity(source.getTextGravity());
            text.setTextWidth(source.getTextWidth());
            text.setLetterSpacing(source.getLetterSpacing());
            text.setLineSpacing(source.getLineSpacingExtra(), source.getLineSpacingMultiplier());
            text.setTypeface(source.getTypeface());
            text.setTypefacePath(source.getTypefacePath());
            text.setTypefaceId(source.getTypefaceId());
            text.setTypefaceUrl(source.getTypefaceUrl());
            // Layout runs after every property is set, so size and wrapping reflect the copied
            // style.
            text.resizeText();
            copy = text;
        } else if (sticker instanceof BarcodeSticker) {
            BarcodeSticker source = (BarcodeSticker) sticker;
            // When the drawable has a constant state, the copy gets its own drawable, mutated so
            // state changes such as alpha on one do not reach the other. Without a constant state,
            // both stickers share the same drawable.
            BarcodeSticker picture = new BarcodeSticker(source.getDrawable().getConstantState() != null
                    ? source.getDrawable().getConstantState().newDrawable().mutate() : source.getDrawable());
            picture.setType(source.type);
            picture.setData(source.getData());
            picture.setText(source.getText());
            picture.setFormat(source.getFormat());
            picture.setFilePath(source.getFilePath());
            copy = picture;
        }
        // Kinds other than text and barcode return here, and nothing is added.
        if (copy == null) {
            return;
        }
        // Numbering state goes with the copy, but the Excel fields and file path of a text sticker
        // do not.
        copy.setSeq(sticker.isSeq());
        copy.setSeqNum(sticker.getSeqNum());
        // setMatrix copies the values into the copy's own matrix. So the postTranslate below moves
        // only the copy and leaves the original in place.
        copy.setMatrix(sticker.getMatrix());
        copy.getMatrix().postTranslate(COPY_OFFSET, COPY_OFFSET);
        stickerView.addSticker(copy);
    }

    public void setDeleteSticker() {
        stickerView.remove(stickerView.getCurrentSticker());
    }

    public void setRotatAngle() {
        // Each call turns the sticker another 90 degrees, so four calls bring it back to where it
        // was.
        stickerView.rotateSticker(stickerView.getCurrentSticker(), 90);
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        stickerView.setIcons(icons);
    }

    public void setEditable(boolean editable) {
        // Editing is the opposite of the StickerView's locked flag.
        stickerView.setLocked(!editable);
    }

    public void setAutoScorll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    /**
     * Continuous paper grows with its content, so the canvas follows the stickers.
     */
    public void initContinuousPaper() {
        // Used for continuous paper. It sets the flag and turns off the StickerView's constraint.
        autoScroll = true;
        stickerView.setConstrained(false);
    }

    public void setViewHeight(int height) {
        // Layout params are null until the view has them, for example before it is added to a
        // parent. In that case the call does nothing.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public String getBackRUL() {
        return backUrl;
    }

    /**
     * An empty url restores the default label background on the frame.
     */
    public void setBackURL(String url, View frameLayout) {
        // Covers both null and "". backUrl then becomes "", so getBackRUL never returns null after
        // a reset.
        if (TextUtils.isEmpty(url)) {
            backUrl = "";
            frameLayout.setBackgroundResource(R.drawable.bg_label);
            return;
        }
        backUrl = url;
        // The file is decoded at full size on the calling thread and set as the frame's
        // background.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        frameLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void exportLabel(@NonNull File file, View frame, String backgroundPath, int mode, String tag) {
        // exportLabel, loadLabel and saveLabel all call saveStickerImage with the same arguments.
        saveStickerImage(file, frame, backgroundPath, mode, tag);
    }

    public void loadLabel(@NonNull File file, View frame, String backgroundPath, int mode, String tag) {
        saveStickerImage(file, frame, backgroundPath, mode, tag);
    }

    public void saveLabel(@NonNull File file, View frame, String backgroundPath, int mode, String tag) {
        saveStickerImage(file, frame, backgroundPath, mode, tag);
    }

    /**
     * Draws the canvas (over the background image, if any, stretched to it) into the file off
     * the UI thread, then posts an EventBusEntity with the tag and file. Mode 3 turns the picture
     * 270 degrees; others keep it upright (continuous paper, mode 2: the canvas width across the head).
     */
    public void saveStickerImage(@NonNull final File file, final View frame, final String backgroundPath, final int mode, final String tag) {
        // A one-element array lets the anonymous task read the bitmap assigned below. Captured
        // locals must be effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        // The selection display is remembered and turned off so the border and icons do not appear
        // in the picture. It is restored after drawing.
        boolean selected = stickerView.isSelect();
        stickerView.setSelect(false);
        // A view not yet laid out has zero size, so no bitmap is made. The task then deletes the
        // file instead of writing it.
        if (getWidth() > 0 && getHeight() > 0) {
            Bitmap capture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capture);
            // White goes underneath so transparent areas of the label come out white in the file.
            canvas.drawColor(Color.WHITE);
            if (!TextUtils.isEmpty(backgroundPath)) {
                Bitmap background = BitmapFactory.decodeFile(backgroundPath);
                if (background != null) {
                    // The background is stretched to exactly the view's width and height. Its
                    // aspect ratio is not kept.
                    canvas.drawBitmap(Bitmap.createScaledBitmap(background, getWidth(), getHeight(), true), 0, 0, null);
                }
            }
            // Draws this frame with its children, so the StickerView's stickers land over the
            // white and the background.
            draw(canvas);
            if (mode == 3) {
                Matrix matrix = new Matrix();
                matrix.postRotate(270);
                // Rotation swaps the sides. A 400 x 300 capture becomes a 300 x 400 picture.
                capture = Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight(), matrix, true);
            }
            bitmap[0] = capture;
        }
        // The selection comes back right after drawing, before the file is written on the
        // background thread.
        stickerView.setSelect(selected);
        new AsyncTask<String, String, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                // The event is posted whether the file was written or deleted. Subscribers must
                // check the file.
                if (bitmap[0] == null) {
                    file.delete();
                } else
                    StickerIo.saveBitmap(file, bitmap[0]);
                // Posted from the background thread. EventBus delivers it according to each
                // subscriber's thread mode.
                EventBus.getDefault().post(new EventBusEntity(tag, file));
                return null;
            }
        }.execute();
    }

    public void setOnStickerClickLisener(OnStickerEditListener listener) {
        this.stickerClickListener = listener;
    }

    public void setOnBubbleClickLisener(OnStickerSelectListener listener) {
        this.bubbleClickListener = listener;
    }

    public interface OnStickerEditListener {
        /**
         * Called on a second ACTION_DOWN within 500 ms of the previous one.
         */
        void onClick();

        /**
         * Sent on both a sticker click and a touch down on a sticker.
         */
        void onStickerClick(Sticker sticker);

        void onStickerDelete(Sticker sticker);

        /**
         * Sent for both moves and rotations.
         */
        void onStickerDrag(Sticker sticker);

        /**
         * Sent for every touch event on the canvas.
         */
        void onTouch();
    }

    public interface OnStickerSelectListener {
        /**
         * Sent when a sticker is touched down and when all stickers are cleared.
         */
        void onBubbleCancel();

        /**
         * Sent only when a text sticker is double tapped.
         */
        void onBubbleClick(Sticker sticker);
    }
}
