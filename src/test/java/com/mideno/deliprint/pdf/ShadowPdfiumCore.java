// Stands in for the native part of pdfium-android (com.shockwave.pdfium.PdfiumCore's native methods): its
// .so files can't load in the JVM Robolectric runs, so documents are read and pages drawn with Apache
// PDFBox; the library's own Java code runs as it is. As the library does, a page drawn into a bitmap gets
// a white page area. Register with @Config(shadows = {ShadowPdfiumCore.class, ShadowPdfiumCore.Document.class}).
package com.mideno.deliprint.pdf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.shockwave.pdfium.PdfiumCore", isInAndroidSdk = false)
public class ShadowPdfiumCore {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, PDDocument> docs = new ConcurrentHashMap<>();
    /** page handle to {document handle, page index} */
    private static final Map<Long, long[]> pages = new ConcurrentHashMap<>();

    /** The descriptor's number: the library reads Android's field name (descriptor), the JVM's is fd. */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor pfd) {
        return ReflectionHelpers.getField(pfd.getFileDescriptor(), "fd");
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        FileDescriptor descriptor = new FileDescriptor();
        ReflectionHelpers.setField(descriptor, "fd", fd);
        long handle = handles.incrementAndGet();
        docs.put(handle, ShadowPdfProcessor.load(descriptor));
        return handle;
    }

    @Implementation
    protected void nativeCloseDocument(long doc) throws IOException {
        PDDocument d = docs.remove(doc);
        if (d != null) d.close();
    }

    @Implementation
    protected int nativeGetPageCount(long doc) {
        return docs.get(doc).getNumberOfPages();
    }

    @Implementation
    protected long nativeLoadPage(long doc, int index) {
        long handle = handles.incrementAndGet();
        pages.put(handle, new long[]{doc, index});
        return handle;
    }

    @Implementation
    protected void nativeClosePage(long page) {
        pages.remove(page);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long page) {
        long[] p = pages.get(page);
        return (int) ShadowPdfProcessor.size(docs.get(p[0]).getPage((int) p[1]))[0];
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long page) {
        long[] p = pages.get(page);
        return (int) ShadowPdfProcessor.size(docs.get(p[0]).getPage((int) p[1]))[1];
    }

    /** The page scaled to sizeX x sizeY at (startX, startY) of the bitmap. */
    @Implementation
    protected void nativeRenderPageBitmap(long page, Bitmap bitmap, int dpi, int startX, int startY, int sizeX, int sizeY, boolean annotations) {
        long[] p = pages.get(page);
        PDDocument doc = docs.get(p[0]);
        float[] size = ShadowPdfProcessor.size(doc.getPage((int) p[1]));
        AffineTransform t = AffineTransform.getTranslateInstance(startX, startY);
        t.scale(sizeX / size[0], sizeY / size[1]);
        ShadowPdfProcessor.draw(doc, (int) p[1], bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), t, Color.WHITE);
    }

    /**
     * The library's PdfDocument keeps its pages in the pre-AndroidX android.support.v4.util.ArrayMap,
     * which an app build's Jetifier turns into androidx's; this build has no Jetifier, so the same map is made here.
     */
    @Implements(className = "com.shockwave.pdfium.PdfDocument", isInAndroidSdk = false)
    public static class Document {
        @RealObject
        private Object real;

        @Implementation
        protected void __constructor__() {
            ReflectionHelpers.setField(real, "mNativePagesPtr", new androidx.collection.ArrayMap<Integer, Long>());
        }
    }
}
