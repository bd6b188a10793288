// Stands in for the framework's PDF engine, android.graphics.pdf.PdfProcessor, that PdfRenderer and its
// pages hand on to: its native pdfium client can't load in the JVM Robolectric runs, so the pages are read
// and drawn with Apache PDFBox. Register with @Config(shadows = ShadowPdfProcessor.class).
package com.mideno.deliprint.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private PDDocument doc;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        doc = load(input.getFileDescriptor());
    }

    @Implementation
    protected int getNumPages() {
        return doc.getNumberOfPages();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return (int) size(doc.getPage(index))[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return (int) size(doc.getPage(index))[1];
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    /** The page through transform (points to pixels), or else stretched to fill the clip, drawn inside the clip on a transparent page area. */
    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        Rect dest = clip != null ? clip : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        AffineTransform t;
        if (transform == null) {
            float[] size = size(doc.getPage(index));
            t = AffineTransform.getTranslateInstance(dest.left, dest.top);
            t.scale(dest.width() / size[0], dest.height() / size[1]);
        } else {
            float[] v = new float[9];
            transform.getValues(v);
            t = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
        }
        draw(doc, index, bitmap, dest, t, new Color(0, 0, 0, 0));
    }

    @Implementation
    protected void ensurePdfDestroyed() throws IOException {
        if (doc != null) doc.close();
        doc = null;
    }

    static PDDocument load(FileDescriptor fd) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(0);
        // not closed: the descriptor belongs to the caller's ParcelFileDescriptor
        return Loader.loadPDF(in.readAllBytes());
    }

    /** Width and height in points as the page is shown (turned by its /Rotate). */
    static float[] size(PDPage page) {
        float w = page.getCropBox().getWidth();
        float h = page.getCropBox().getHeight();
        return page.getRotation() % 180 == 0 ? new float[]{w, h} : new float[]{h, w};
    }

    /** Draws page index through t (points to bitmap pixels) inside dest; the page area is first cleared to background. */
    static void draw(PDDocument doc, int index, Bitmap bitmap, Rect dest, AffineTransform t, Color background) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        Graphics2D g = image.createGraphics();
        g.setBackground(background);
        g.clipRect(dest.left, dest.top, dest.width(), dest.height());
        g.transform(t);
        try {
            synchronized (doc) {
                new PDFRenderer(doc).renderPageToGraphics(index, g);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            g.dispose();
        }
        image.getRGB(0, 0, w, h, pixels, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
