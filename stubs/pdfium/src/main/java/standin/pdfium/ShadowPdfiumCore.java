// Stand-in for the device's native PDF renderer: pdfium-android's PdfiumCore draws through Android
// .so files (libjniPdfium and the pdfium libraries) that the JVM host cannot load. This Robolectric
// shadow of its native methods hands the work on to Apache PDFBox: it opens the file behind the
// descriptor, counts the pages, gives each page's size at the screen's dpi and draws a page into the
// bitmap. src/test/resources/robolectric.properties registers it for every run of the app in the host.
package standin.pdfium;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, PDDocument> DOCUMENTS = new ConcurrentHashMap<>();
    /** page handle → {document handle, page index} */
    private static final Map<Long, long[]> PAGES = new ConcurrentHashMap<>();

    /** The descriptor's number: the JVM's FileDescriptor holds it as "fd" (Android's as "descriptor"). */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        try {
            return fdField().getInt(fd.getFileDescriptor());
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException, ReflectiveOperationException {
        FileDescriptor descriptor = new FileDescriptor();
        fdField().setInt(descriptor, fd);
        // the stream is left open: the descriptor belongs to the ParcelFileDescriptor, closed with the document
        byte[] data = new FileInputStream(descriptor).readAllBytes();
        long handle = HANDLES.incrementAndGet();
        // A wrong or missing password makes PDFBox throw its own InvalidPasswordException here, an
        // IOException. The pdfium-android native code throws
        // com.shockwave.pdfium.PdfPasswordException in that case, so callers that catch
        // PdfPasswordException never see a password failure from this shadow.
        DOCUMENTS.put(handle, Loader.loadPDF(data, password));
        return handle;
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) throws IOException {
        PDDocument document = DOCUMENTS.remove(docPtr);
        if (document != null) {
            document.close();
        }
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return DOCUMENTS.get(docPtr).getNumberOfPages();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        long handle = HANDLES.incrementAndGet();
        PAGES.put(handle, new long[]{docPtr, pageIndex});
        return handle;
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        PAGES.remove(pagePtr);
    }

    /** The page's size in pixels at dpi: its crop box in points (1/72 inch), turned with the page. */
    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] points = pagePoints(DOCUMENTS.get(docPtr), pageIndex);
        return new Size((int) (points[0] * dpi / 72), (int) (points[1] * dpi / 72));
    }

    /**
     * Draws the page, scaled to drawSizeHor × drawSizeVer pixels with its top left corner at
     * (startX, startY) of the bitmap, on white; the part outside the bitmap is cut off.
     */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
            int drawSizeHor, int drawSizeVer, boolean renderAnnot) throws IOException {
        long[] page = PAGES.get(pagePtr);
        PDDocument document = DOCUMENTS.get(page[0]);
        int index = (int) page[1];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // the renderer clears the page's area with the background colour before it draws
        graphics.setBackground(Color.WHITE);
        graphics.translate(startX, startY);
        synchronized (document) {
            float[] points = pagePoints(document, index);
            PDFRenderer renderer = new PDFRenderer(document);
            renderer.setAnnotationsFilter(annotation -> renderAnnot);
            renderer.renderPageToGraphics(index, graphics, drawSizeHor / points[0], drawSizeVer / points[1],
                    RenderDestination.VIEW);
        }
        graphics.dispose();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static float[] pagePoints(PDDocument document, int pageIndex) {
        synchronized (document) {
            PDPage page = document.getPage(pageIndex);
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            return turned ? new float[]{box.getHeight(), box.getWidth()} : new float[]{box.getWidth(), box.getHeight()};
        }
    }

    private static Field fdField() throws NoSuchFieldException {
        Field field = FileDescriptor.class.getDeclaredField("fd");
        field.setAccessible(true);
        return field;
    }
}
