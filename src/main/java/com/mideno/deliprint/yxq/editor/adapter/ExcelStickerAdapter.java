/*
 * Draws one preview page for each Excel row. Each item supplies a title, and each row's EditorView
 * is filled from the shared stickers template and then adjusted for that row. convert reads width,
 * height, scale and stickers, so setSize, setScale and setStickers must be called before the rows
 * are bound; none of them triggers a refresh. The EditorView calls back into
 * InitializationInterface. Both callbacks restore the stickers only when the view holds none, then
 * call applyExcelRows, which feeds each sticker and an index into dealExcelSticker. Every position
 * gets its own view type, so a row's holder and its filled EditorView are never reused for another
 * row.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.graphics.RectF;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.b.PrintEditFrame;
import com.galnotra.sticker.p.callback.InitializationInterface;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.renvefen.zxing.helper.BarcodeFormatMapper;
import com.renvefen.zxing.helper.Code128Encoder;
import com.renvefen.zxing.helper.QRCodeEncoder;

import java.util.LinkedList;

public class ExcelStickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first page is highlighted until something else is selected.
     */
    private int selectIndex;
    private Callback callback;
    private float scale = 1f;
    private int width;
    private int height;
    private LinkedList<StickerTool> stickers = null;
    //判断设备常数是否已经设置
    private boolean deviceConstantSet = false;

    public ExcelStickerAdapter() {
        super(R.layout.item_excel_sticker);
    }

    /**
     * Rebuilds a sticker from its getCurrentText. A barcode gets formatted content plus its module
     * pattern, a QR code gets formatted content plus its matrix, a text sticker gets its text, and
     * a serial-number sticker gets the row index. It returns true for every sticker.
     */
    private boolean dealExcelSticker(StickerTool tool,int row){
        if (tool instanceof BarCodeDrawView) {
            Code128Encoder code128Encoder = new Code128Encoder();
            String coderContent = tool.getCurrentText();
            String barcodeContent = null;

            int type = ((BarCodeDrawView) tool).getCodeType();
            // The text is first formatted for the format that matches the code type, and that
            // formatted string is then encoded, so the drawn bars match the stored content.
            barcodeContent = code128Encoder.formatContents(coderContent, BarcodeFormatMapper.toBarcodeFormat(type));
            ((BarCodeDrawView) tool).setCodeContent(barcodeContent, code128Encoder.toModules(barcodeContent,BarcodeFormatMapper.toBarcodeFormat(type)), type,false);
        } else if (tool instanceof QRCodeDrawView) {
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder();
            String qrcodeContent = tool.getCurrentText();
            String qrcodepic = null;

            int type = ((QRCodeDrawView) tool).getCodeFormat();
            // As with barcodes, the QR matrix is built from the formatted content, not from the
            // raw text.
            qrcodepic = qrCodeEncoder.formatContents(qrcodeContent,BarcodeFormatMapper.toQrFormat(type));
            ((QRCodeDrawView) tool).updateCode(qrcodepic, qrCodeEncoder.toMatrix(qrcodepic,BarcodeFormatMapper.toQrFormat(type)),type,false);
        } else if (tool instanceof CharactersDrawView) {
            String str = tool.getCurrentText();
            // Both an empty string and the literal text "null" are replaced by five spaces, so the
            // text sticker never ends up with empty text.
            if (str.equals("")) {
                ((CharactersDrawView) tool).setText("     ",false);
            } else if (str.equals("null")) {
                ((CharactersDrawView) tool).setText("     ",false);
            } else {
                ((CharactersDrawView) tool).setText(str,false);
            }
        } else if (tool instanceof SerialNumberDrawView) {
            ((SerialNumberDrawView) tool).setRowIndex(row);
        }

        return true;
    }

    private void setExcelPage(EditorView mEditorView, int row){
        // The lambda passes each sticker along with the index that applyExcelRows supplies for it.
        mEditorView.applyExcelRows(row, (stickerTool, i) -> dealExcelSticker(stickerTool, i));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setScale(float s) {
        this.scale = s;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setStickers(LinkedList<StickerTool> stickers) {
        this.stickers = stickers;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        EditorView editorView = helper.getView(R.id.spv_container);
        editorView.setCropContentOutsideCanvas(false);
        editorView.setJi(false);
        editorView.setShowRuler(false);
        editorView.setTouchAble(false);
        // The paper size is set before the init listener is installed, so the callbacks see
        // regions for this size.
        editorView.setPaperSize(new int[]{width, height});
        if (selectIndex == helper.getAbsoluteAdapterPosition()) {
            editorView.setBackgroundResource(R.drawable.shape_stroke_ff5f59_solid_ededed_r_12);
        } else {
            editorView.setBackgroundResource(R.drawable.shape_solid_ededed_r_12);
        }
        editorView.setTag(item);
        // The bind-time position is stored on the view so that defaultPrintData can read it later
        // instead of asking the holder.
        editorView.setTag(R.id.tag_position, helper.getAbsoluteAdapterPosition());

        editorView.setInitListener(new InitializationInterface() {
            @Override
            public void addDefaultPrintData(PrintEditFrame printEditFrame, RectF canvasRegion, RectF contentRegion) {
                EditorView view = (EditorView) printEditFrame;
                // Stickers are restored only into an empty view, so a repeat callback does not add
                // the template a second time.
                if (view.getStickerList().isEmpty()) {
                    // The last two offsets are the canvas centre minus the content centre. For
                    // example, a canvas centre x of 200 and a content centre x of 150 give a shift
                    // of 50.
                    view.restoreStickersScaled(stickers, scale, contentRegion.left, contentRegion.top, canvasRegion.centerX() - contentRegion.centerX(), canvasRegion.centerY() - contentRegion.centerY());
                }

                setExcelPage(view, helper.getAbsoluteAdapterPosition());
            }

            @Override
            public void defaultPrintData(PrintEditFrame printEditFrame, RectF canvasRegion, RectF contentRegion) {
                EditorView view = (EditorView) printEditFrame;
                view.setPaperSize(new int[]{width, height}, true);
                view.removeAllHandlerCallBacks();
                if (view.getStickerList().isEmpty()){
                    // Saves the five restore parameters in the order scale, left, top, x shift, y
                    // shift.
                    view.setTag(R.id.tag_data, new float[]{scale, contentRegion.left, contentRegion.top, canvasRegion.centerX() - contentRegion.centerX(), canvasRegion.centerY() - contentRegion.centerY()});
                    view.restoreStickersScaled(stickers, scale, contentRegion.left, contentRegion.top, canvasRegion.centerX() - contentRegion.centerX(), canvasRegion.centerY() - contentRegion.centerY());
                }
                int index = (int) view.getTag(R.id.tag_position);
                setExcelPage(view, index);
            }
        });
        helper.setText(R.id.tv_title, item);
        // The click listener reads this tag to learn which page was tapped.
        helper.itemView.setTag(helper.getAbsoluteAdapterPosition());
        helper.itemView.setOnClickListener(view -> {
            // Only the field is updated here, with no refresh, so the highlight moves only when
            // setSelectIndex or another rebind runs.
            selectIndex = (int) view.getTag();
            if (callback != null) {
                callback.onClick(selectIndex);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MIN_VALUE plus the position gives each row its own view type, so position 3
        // becomes -2147483645. RecyclerView only reuses holders of the same type, so a holder is
        // never rebound to a different row.
        return Integer.MIN_VALUE + position;
    }

    public interface Callback {
        void onClick(int i);
    }
}
