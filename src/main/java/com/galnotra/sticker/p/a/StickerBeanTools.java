/*
 * Static builders turn one StickerBean into the matching draw view, and each returns null when the
 * bean's sticker type is not the one it handles. All but the table builder follow one path. First
 * they size the view, either from bean values times DeviceConstant.getPxPerMM() in PRIMARY mode
 * (sometimes also divided by shortBlock) or from bean values times scale otherwise, with font and
 * line sizes snapped through EditContext. Then they build a Matrix that rotates about the view's
 * centre and translates to the bean's position. Last, they apply the optional colour and, for some
 * views, inversion.
 */
package com.galnotra.sticker.p.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.galnotra.sticker.p.callback.DrawableProvider;
import com.galnotra.sticker.p.callback.TextFlagProvider;
import com.galnotra.sticker.p.callback.ValueProvider;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.e.TableDrawView;
import com.galnotra.sticker.p.tools.EditContext;

public class StickerBeanTools {

    /**
     * 构建BarCodeDrawView
     */
    public static BarCodeDrawView getBarCodeDrawView(StickerBean sticker, float scale, float primaryScale, ValueProvider valueProvider, int primaryMode, float shortBlock) {

        // Both lookups run before the sticker type check, so the provider is called even when null
        // is returned. The flags are derived from the looked-up text, not the raw bean text.
        String text = valueProvider.lookupText(sticker.getText(), sticker.getCodeFormat());
        boolean[] flags = valueProvider.lookupFlags(text, sticker.getCodeFormat());

        // Each size is the bean value times pxPerMM divided by shortBlock, truncated to int. For
        // example, width 20.3, pxPerMM 8 and shortBlock 2 give 81.2, stored as 81. These ints feed
        // only the rotation pivot below.
        int primaryWidth = (int) (sticker.getWidth() * DeviceConstant.getPxPerMM() / shortBlock);
        int primaryHeight = (int) (sticker.getHeight() * DeviceConstant.getPxPerMM() / shortBlock);

        // Stays null when the type is not FOURTH, and that null is what the caller gets back.
        BarCodeDrawView barCodeDrawView = null;

        if (sticker.getStickerType() == StickerConstants.FOURTH) {
            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                // The constructor gets the same size expression as a float, so it receives the
                // unrounded 81.2 while the pivot uses the truncated 81. The text size is passed
                // unscaled.
                barCodeDrawView = new BarCodeDrawView(sticker.getCodeFormat(), text, flags, sticker.getWidth() * DeviceConstant.getPxPerMM() / shortBlock,
                        sticker.getHeight() * DeviceConstant.getPxPerMM() / shortBlock, sticker.getTextSize(), primaryMode);
                barCodeDrawView.setTextPosition(BarCodeDrawView.cloudType2localType(sticker.getType()), false);
                barCodeDrawView.setFontStep(scale);
                // Rotation is posted before translation, so the view turns about its own centre in
                // local coordinates and is then moved into place. Swapping the two calls would
                // rotate about a point shifted by the translation.
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), primaryWidth / 2f,
                        primaryHeight / 2f);
                // The position uses the same pxPerMM / shortBlock conversion as the size, so size
                // and position share one pixel space.
                primaryMatrix.postTranslate(sticker.getX() * DeviceConstant.getPxPerMM() / shortBlock,
                        sticker.getY() * DeviceConstant.getPxPerMM() / shortBlock);
                barCodeDrawView.setlMatrix(primaryMatrix);
            } else {
                // Outside PRIMARY mode, sizes use the ratio scale / primaryScale; for example,
                // width 40 with scale 3 and primaryScale 2 gives 60. The font size goes through
                // calculateFontSize and then findNearFontSize, and the mode argument is fixed at
                // 0.
                barCodeDrawView = new BarCodeDrawView(sticker.getCodeFormat(), text, flags, sticker.getWidth() * scale / primaryScale, sticker.getHeight() * scale / primaryScale,
                        EditContext.findNearFontSize(StickerTool.calculateFontSize(sticker.getTextSize() * scale / primaryScale)), 0);
                barCodeDrawView.setTextPosition(BarCodeDrawView.cloudType2localType(sticker.getType()), false);
                barCodeDrawView.setFontStep(scale);
                Matrix matrix = new Matrix();
                // The pivot is half of the scaled size, which matches the size handed to the
                // constructor.
                matrix.postRotate(sticker.getAngle(),
                        (sticker.getWidth() / 2f) * (scale / primaryScale), (sticker.getHeight() / 2f) * (scale / primaryScale));
                matrix.postTranslate(sticker.getX() * scale / primaryScale,
                        sticker.getY() * scale / primaryScale);
                barCodeDrawView.setlMatrix(matrix);
            }
            // Colour is applied only when a colour string is present; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (sticker.getPaintColor() != null) {
                barCodeDrawView.setBarCodeColor(Color.parseColor(sticker.getPaintColor()));
            }
        }
        return barCodeDrawView;
    }

    /**
     * 构建CharactersDrawView
     */
    public static CharactersDrawView getCharactersDrawView(boolean isClipBoard,
                                                           Context context, StickerBean sticker, float scale, String
                                                                   defaultTypeface, String externalDir, int primaryMode, float shortBlock) {
        // Any other sticker type falls through to the null return at the end.
        if (sticker.getStickerType() == StickerConstants.TEXT) {
            final CharactersDrawView charactersDrawView;
            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                // The PRIMARY width is bean width times pxPerMM with no shortBlock division.
                // Height is passed as 0 and the text size unscaled.
                charactersDrawView = new CharactersDrawView(sticker.getText(), defaultTypeface, sticker.getTextSize(),
                        sticker.getWidth() * DeviceConstant.getPxPerMM(), 0, primaryMode);
                // The mode value itself is handed on as the data version.
                charactersDrawView.setDataVersion(primaryMode);
                charactersDrawView.setUnderline(sticker.isUnderline(), false);
                // The font path is externalDir and the typeface name joined directly, so no
                // separator is inserted between them.
                charactersDrawView.setFont(sticker.getTypeface(), externalDir + sticker.getTypeface(), false);
                charactersDrawView.setSkew(sticker.isSkew(), false);
                charactersDrawView.setTextBold(sticker.isBold(), false);
                charactersDrawView.setAlignment(sticker.getAlignment(), false);
                charactersDrawView.setLetterSpacing(sticker.getLetterSpacing(), false);
                // A static flag on CharactersDrawView decides whether the bean's multiplier is
                // used; otherwise the line spacing value is passed for both arguments.
                if (CharactersDrawView.useLineSpacingMultiplier) {
                    charactersDrawView.setLineSpacing(sticker.getLineSpacingMultiplier(),
                            sticker.getLineSpacing(), false);
                } else {
                    charactersDrawView.setLineSpacing(sticker.getLineSpacing(), sticker.getLineSpacing(), false);
                }
                charactersDrawView.setExcel(sticker.isExcel());
                charactersDrawView.setExcelItemCount(sticker.getExcelCol());
                charactersDrawView.setTexts(sticker.getExcels());
                charactersDrawView.setTextIndex(sticker.getExcelRow());
                // Pivot and translation both use pxPerMM without shortBlock, consistent with the
                // width given to the constructor.
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), sticker.getWidth()
                        * DeviceConstant.getPxPerMM() / 2f, sticker.getHeight()
                        * DeviceConstant.getPxPerMM() / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM(), sticker.getY()
                        * DeviceConstant.getPxPerMM());
                charactersDrawView.setlMatrix(primaryMatrix);
                // Orientation is only set when the bean flag is true; a false flag leaves whatever
                // the view already has.
                if (sticker.getOrientation()) {
                    charactersDrawView.setOrientation(1, false);
                }
            } else {
                // Here size and font are scaled by scale alone, with no primaryScale divisor. For
                // example, text size 10 at scale 2 becomes 20 before calculateFontSize and the
                // snap to the nearest font size.
                charactersDrawView = new CharactersDrawView(sticker.getText(), defaultTypeface, EditContext.findNearFontSize(StickerTool.calculateFontSize(sticker.getTextSize() * scale)),
                        sticker.getWidth() * scale, 0, 0);
                charactersDrawView.setScale(scale);
                charactersDrawView.setUnderline(sticker.isUnderline(), false);
                charactersDrawView.setFont(sticker.getTypeface(), externalDir + sticker.getTypeface(), false);
                charactersDrawView.setSkew(sticker.isSkew(), false);
                charactersDrawView.setTextBold(sticker.isBold(), false);
                charactersDrawView.setAlignment(sticker.getAlignment(), false);
                // For clipboard beans the stored letter spacing is divided by text size before
                // snapping, so spacing 2 with text size 10 snaps from 0.2. Other beans snap the
                // stored value directly.
                if (isClipBoard) {
                    charactersDrawView.setLetterSpacing(EditContext.findNearLetterSpacing(sticker.getLetterSpacing() / sticker.getTextSize()), false);
                } else {
                    charactersDrawView.setLetterSpacing(EditContext.findNearLetterSpacing(sticker.getLetterSpacing()), false);
                }
                // Clipboard line spacing is enlarged by half, so 4 becomes 6. The multiplier is
                // fixed at 1 in both cases.
                if (isClipBoard) {
                    charactersDrawView.setLineSpacing(
                            1, sticker.getLineSpacing() * 1.5f, false);
                } else {
                    charactersDrawView.setLineSpacing(1, sticker.getLineSpacing(), false);
                }
                charactersDrawView.setExcel(sticker.isExcel());
                charactersDrawView.setExcelItemCount(sticker.getExcelCol());
                charactersDrawView.setTexts(sticker.getExcels());
                charactersDrawView.setTextIndex(sticker.getExcelRow());
                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(),
                        (sticker.getWidth() / 2f * scale), (sticker.getHeight() / 2f * scale));
                matrix.postTranslate(sticker.getX() * scale,
                        sticker.getY() * scale);
                charactersDrawView.setlMatrix(matrix);
                if (sticker.getOrientation()) {
                    charactersDrawView.setOrientation(1, false);
                }
            }
            if (sticker.getPaintColor() != null) {
                charactersDrawView.setTextColor(Color.parseColor(sticker
                        .getPaintColor()));
            }

            // Inversion comes from the bean flag and is applied in both modes, after the colour.
            charactersDrawView.setInverted(sticker.isInverted());
            return charactersDrawView;

        }
        return null;
    }

    /**
     * 构建DateDrawView
     */
    public static DateDrawView getDateView(StickerBean sticker, float scale, int primaryMode) {
        // Date stickers match FOURTH + 1, that is type 5.
        if (sticker.getStickerType() == StickerConstants.FOURTH + 1) {
            final DateDrawView dateDrawView;
            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                // PRIMARY converts width, pivot and position with pxPerMM only. Height is passed
                // as 0, and the real-time flag is carried over from the bean.
                dateDrawView = new DateDrawView(sticker.getTimestamp(), sticker.getTimeFormat(),
                        sticker.getTextSize(), sticker.getWidth() * DeviceConstant.getPxPerMM(), 0,
                        sticker.isRealTime(), primaryMode);
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), sticker.getWidth()
                        * DeviceConstant.getPxPerMM() / 2f, sticker.getHeight()
                        * DeviceConstant.getPxPerMM() / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM(), sticker.getY()
                        * DeviceConstant.getPxPerMM());
                dateDrawView.setlMatrix(primaryMatrix);
            } else {
                // Scaled mode snaps the font size through calculateFontSize and findNearFontSize
                // and passes mode 0.
                dateDrawView = new DateDrawView(sticker.getTimestamp(), sticker.getTimeFormat(), EditContext.findNearFontSize(StickerTool.calculateFontSize(sticker.getTextSize() * scale)),
                        sticker.getWidth() * scale, 0, sticker.isRealTime(), 0);
                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
                matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
                dateDrawView.setlMatrix(matrix);
            }
            if (sticker.getPaintColor() != null) {
                dateDrawView.setPrintColor(Color.parseColor(sticker.getPaintColor()));
            }

            dateDrawView.setInverted(sticker.isInverted());
            return dateDrawView;

        }
        return null;
    }

    /**
     * 构建FormDrawView
     */
    public static FormDrawView getFormDrawView(StickerBean sticker, float scale, int primaryMode, float shortBlock) {
        // These sizes are truncated to int before the type check. The PRIMARY shape therefore gets
        // whole-pixel sizes for its constructor and pivot, while its translation stays float.
        int primaryWidth = (int) (sticker.getWidth() * DeviceConstant.getPxPerMM() / shortBlock);
        int primaryHeight = (int) (sticker.getHeight() * DeviceConstant.getPxPerMM() / shortBlock);
        // Shape stickers match FOURTH + 5, that is type 9.
        if (sticker.getStickerType() == StickerConstants.FOURTH + 5) {
            final FormDrawView shapeDrawView;

            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                Log.d("形状组件", "新逻辑");

                // In PRIMARY mode the bean's line value is passed unconverted.
                shapeDrawView = new FormDrawView(sticker.getType(),
                        primaryWidth, primaryHeight, sticker.getLine(), primaryMode);
                shapeDrawView.setShapeType(sticker.getType(), false);
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), primaryWidth / 2f,
                        primaryHeight / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM() / shortBlock, sticker.getY()
                        * DeviceConstant.getPxPerMM() / shortBlock);
                shapeDrawView.setlMatrix(primaryMatrix);
            } else {
                Log.d("形状组件", "旧逻辑");

                shapeDrawView = new FormDrawView(sticker.getType(),
                        sticker.getWidth() * scale, sticker.getHeight() * scale, EditContext.findNearLineWidth(sticker.getLine() * scale / DeviceConstant.getPxPerMM()), 0);
                shapeDrawView.setShapeType(sticker.getType(), false);
                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
                matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
                shapeDrawView.setlMatrix(matrix);
            }
            if (sticker.getPaintColor() != null) {
                shapeDrawView.setPrintColor(Color.parseColor(sticker
                        .getPaintColor()));
            }
            return shapeDrawView;

        }
        return null;
    }

    /**
     * 构建LineDrawView
     */
    public static LineDrawView getLineDrawView(StickerBean sticker, float scale, int primaryMode) {
        // Line stickers match THIRD + 5, that is type 8.
        if (sticker.getStickerType() == StickerConstants.THIRD + 5) {
            final LineDrawView lineDrawView;
            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                // In PRIMARY mode the constructor receives the raw line and width values, while
                // the pivot and translation are converted with pxPerMM.
                lineDrawView = new LineDrawView(0, sticker
                        .getLine(), sticker.getWidth(), primaryMode);
                // Type 1 gives a dashed line; any other type gives a solid one.
                lineDrawView.setIsDashLine(sticker.getType() == 1, false);
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), sticker.getWidth()
                        * DeviceConstant.getPxPerMM() / 2f, sticker.getHeight()
                        * DeviceConstant.getPxPerMM() / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM(), sticker.getY()
                        * DeviceConstant.getPxPerMM());
                lineDrawView.setlMatrix(primaryMatrix);
            } else {
                // Scaled mode divides both thickness and length by pxPerMM after scaling; for
                // example, width 80 at scale 2 with pxPerMM 8 gives 20. The matrix pivot uses the
                // undivided width times scale.
                lineDrawView = new LineDrawView(0, EditContext.findNearLineWidth(sticker.getLine() * scale / DeviceConstant.getPxPerMM()),
                        sticker.getWidth() * scale / DeviceConstant.getPxPerMM(), 0);
                lineDrawView.setIsDashLine(sticker.getType() == 1, false);
                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
                matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
                lineDrawView.setlMatrix(matrix);
            }
            if (sticker.getPaintColor() != null) {
                lineDrawView.setPrintColor(Color.parseColor(sticker
                        .getPaintColor()));
            }
            return lineDrawView;
        }
        return null;
    }

    /**
     * 构建QRCodeDrawView
     */
    public static QRCodeDrawView getQRCodeDrawView(StickerBean sticker, float scale, TextFlagProvider textFlagProvider, int primaryMode, float shortBlock) {

        // Sizes are truncated to int before the type check. Only the width reaches the
        // constructor; the height serves only the rotation pivot.
        int primaryWidth = (int) (sticker.getWidth() * DeviceConstant.getPxPerMM() / shortBlock);
        int primaryHeight = (int) (sticker.getHeight() * DeviceConstant.getPxPerMM() / shortBlock);

        // Text and flag grid are looked up before the type check, so the provider runs even when
        // null is returned.
        String text = textFlagProvider.lookupText(sticker.getText(), sticker.getCodeFormat());
        boolean[][] zxingFlags = textFlagProvider.lookupFlagGrid(text, sticker.getCodeFormat());

        // QR stickers match THIRD, that is type 3.
        if (sticker.getStickerType() == StickerConstants.THIRD) {
            final QRCodeDrawView qrcodeDrawView;
            if (primaryMode == PrimaryModeConstants.PRIMARY) {
                qrcodeDrawView = new QRCodeDrawView(sticker.getCodeFormat(), text, zxingFlags, primaryWidth);
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), primaryWidth / 2f,
                        primaryHeight / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM() / shortBlock, sticker.getY()
                        * DeviceConstant.getPxPerMM() / shortBlock);
                qrcodeDrawView.setlMatrix(primaryMatrix);

            } else {
                // Scaled mode passes width times scale as the only size.
                qrcodeDrawView = new QRCodeDrawView(sticker.getCodeFormat(), text, zxingFlags, sticker.getWidth() * scale);
                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
                matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
                qrcodeDrawView.setlMatrix(matrix);
            }
            if (sticker.getPaintColor() != null) {
                qrcodeDrawView.setPrintColor(Color.parseColor(sticker
                        .getPaintColor()));
            }
            return qrcodeDrawView;

        }
        return null;
    }

    /**
     * 构建SerialNumberDrawView
     */
    public static SerialNumberDrawView getSerialNumberDrawView(StickerBean sticker, float scale, boolean isClipBoard, int primaryMode) {
        // Serial number stickers match FOURTH + 2, that is type 6.
        if (sticker.getStickerType() == StickerConstants.FOURTH + 2) {
            final SerialNumberDrawView serialDrawView;

            // This builder tests >= PRIMARY, so SECONDARY (2) and any larger mode also take this
            // branch. Only modes of 0 or below reach the scaled branch.
            if (primaryMode >= PrimaryModeConstants.PRIMARY) {
                float primaryWidth = sticker.getWidth() * DeviceConstant.getPxPerMM();
                float primaryHeight = sticker.getHeight() * DeviceConstant.getPxPerMM();

                // The mode argument here is the literal 1, not the incoming mode.
                serialDrawView = new SerialNumberDrawView(sticker.getPrefix(),
                        sticker.getSuffix(), sticker.getStartNumber(),
                        sticker.getIntervalNumber(),
                        sticker.getTextSize(),
                        primaryWidth, 1);
                // The bean's excel row feeds both the row index and the text index.
                serialDrawView.setExcel(sticker.isExcel());
                serialDrawView.setExcelItemCount(sticker.getExcelCol());
                serialDrawView.setTexts(sticker.getExcels());
                serialDrawView.setRowIndex(sticker.getExcelRow());
                serialDrawView.setTextIndex(sticker.getExcelRow());
                serialDrawView.setRowIndex(sticker.getExcelRow());
                // Bold follows the clipboard flag, not a bean property.
                serialDrawView.setBold(isClipBoard);
                Matrix primaryMatrix = new Matrix();
                primaryMatrix.postRotate(sticker.getAngle(), primaryWidth / 2f,
                        primaryHeight / 2f);
                primaryMatrix.postTranslate(sticker.getX()
                        * DeviceConstant.getPxPerMM(), sticker.getY()
                        * DeviceConstant.getPxPerMM());
                serialDrawView.setlMatrix(primaryMatrix);
            } else {
                serialDrawView = new SerialNumberDrawView(sticker.getPrefix(),
                        sticker.getSuffix(), sticker.getStartNumber(),
                        sticker.getIntervalNumber(), EditContext.findNearFontSize(StickerTool.calculateFontSize(sticker.getTextSize() * scale)),
                        sticker.getWidth() * scale, 0);
                // Only the scaled branch sets the default typeface, to -1.
                serialDrawView.setDefaultTypeFace(-1);
                serialDrawView.setExcel(sticker.isExcel());
                serialDrawView.setExcelItemCount(sticker.getExcelCol());
                serialDrawView.setTexts(sticker.getExcels());
                serialDrawView.setRowIndex(sticker.getExcelRow());
                serialDrawView.setTextIndex(sticker.getExcelRow());
                serialDrawView.setRowIndex(sticker.getExcelRow());
                serialDrawView.setBold(isClipBoard);

                Matrix matrix = new Matrix();
                matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
                matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
                serialDrawView.setlMatrix(matrix);
            }
            if (sticker.getPaintColor() != null) {
                serialDrawView
                        .setPrintColor(Color.parseColor(sticker
                                .getPaintColor()));
            }

            serialDrawView.setInverted(sticker.isInverted());
            return serialDrawView;
        }
        return null;

    }

    /**
     * 构建StickerDrawView
     */
    public static StickerDrawView getStickerDrawView(StickerBean sticker, float scale, DrawableProvider drawableProvider, int primaryMode, float shortBlock) {

        // Type acceptance is left to StickerDrawView.isStickerOrPictureType, so this builder can
        // cover more than one type code.
        if (!StickerDrawView.isStickerOrPictureType(sticker.getStickerType())) {
            return null;
        }
        final StickerDrawView stickerDrawView;

        int primaryWidth, primaryHeight, primaryX, primaryY;


        String path = sticker.getPicPath();
        // The drawable is loaded from the picture path before the mode check, so loading happens
        // in every mode for an accepted type.
        stickerDrawView = new StickerDrawView(drawableProvider.loadDrawable(path));
        stickerDrawView.setStickerType(sticker.getStickerType());
        stickerDrawView.setImagPath(sticker.getPicPath());

        // Colour and inversion are set before sizing, so they apply in both modes.
        if (sticker.getPaintColor() != null) {
            stickerDrawView.setStickerColor(Color.parseColor(sticker
                    .getPaintColor()));
        }

        stickerDrawView.setInverted(sticker.isInverted());

        if (primaryMode == PrimaryModeConstants.PRIMARY) {

            Log.d("图片组件", "新逻辑");

            // Size and position are each truncated to int after the pxPerMM / shortBlock
            // conversion, so the view size, pivot and translation all use whole-pixel values.
            primaryWidth = (int) (sticker.getWidth() * DeviceConstant.getPxPerMM() / shortBlock);
            primaryHeight = (int) (sticker.getHeight() * DeviceConstant.getPxPerMM() / shortBlock);

            primaryX = (int) (sticker.getX() * DeviceConstant.getPxPerMM() / shortBlock);
            primaryY = (int) (sticker.getY() * DeviceConstant.getPxPerMM() / shortBlock);

            stickerDrawView.setSize(primaryWidth, primaryHeight);
            Matrix primaryMatrix = new Matrix();
            primaryMatrix.postRotate(sticker.getAngle(), primaryWidth / 2f, primaryHeight / 2f);
            primaryMatrix.postTranslate(primaryX, primaryY);
            stickerDrawView.setlMatrix(primaryMatrix);
        } else {

            Log.d("图片组件", "旧逻辑");

            Log.d("", sticker.getWidth() + "," + sticker.getHeight());

            // Scaled mode truncates the size to int for setSize but keeps float values for the
            // pivot and translation.
            stickerDrawView.setSize((int) (sticker.getWidth() * scale), (int) (sticker.getHeight() * scale));
            Matrix matrix = new Matrix();
            matrix.postRotate(sticker.getAngle(), sticker.getWidth() * scale / 2f, sticker.getHeight() * scale / 2f);
            matrix.postTranslate(sticker.getX() * scale, sticker.getY() * scale);
            stickerDrawView.setlMatrix(matrix);
        }
        return stickerDrawView;
    }

    /**
     * Builds the table view for type FOURTH + 6, that is 10. Modes PRIMARY and above pass
     * beanLeader to the view, and lower modes pass null. Scale is applied only when a view was
     * created, and no Matrix is set here.
     */
    public static TableDrawView getTableDrawView(StickerBean sticker, StickerBeanCompatibleMM beanLeader, float scale, int mode) {

        TableDrawView tableDrawView = null;
        if (sticker.getStickerType() == StickerConstants.FOURTH + 6) {
            if (mode >= PrimaryModeConstants.PRIMARY) {
                tableDrawView = new TableDrawView(sticker, beanLeader);
            } else {
                tableDrawView = new TableDrawView(sticker, null);
            }
        }
        if (tableDrawView != null) {
            tableDrawView.setScale(scale);
        }
        return tableDrawView;
    }


}
