/*
 * Opens the PDF viewer through UrlRouter with a link to a file on the local server, once for a
 * file that exists and once for one that does not. Each time it checks the title, page counter and
 * download-tips views. open builds the intent from the routed class name and runs the activity
 * through setup. waitFor pumps the looper until the download outcome shows.
 */
package com.velrodor.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.pdf.UPPDFViewerActivity;
import com.znz.goldfinger.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.market.network.QuotePeer;
import standin.StandInServers;

/** velrodor://pdf downloads the notice and shows its pages; a file the server doesn't have shows the download error. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    @Before
    public void start() {
        StandInServers.startAll();
    }

    @After
    public void stop() {
        QuotePeer.stopStandIns();
    }

    private static UPPDFViewerActivity open(String file) {
        Uri uri = Uri.parse("velrodor://pdf?title=示例&url=" + Uri.encode("http://127.0.0.1:18080/pdf/" + file));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The component class comes from the router, so a wrong route makes the intent name
        // another screen.
        intent.setClassName("com.znz.goldfinger", UrlRouter.resolve(uri));
        return Robolectric.buildActivity(UPPDFViewerActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) {
        // Same polling as the other tests but with up to 200 rounds, about 20 s of looper clock.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String text(UPPDFViewerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeShowsItsPagesAndAMissingFileTheDownloadError() {
        UPPDFViewerActivity shown = open("N11001.pdf");
        // The page counter turning visible marks a finished download and render.
        waitFor(() -> shown.findViewById(R.id.page_count).getVisibility() == View.VISIBLE);
        assertEquals("示例公告", text(shown, R.id.title));
        assertEquals("1/1", text(shown, R.id.page_count));
        assertEquals(View.GONE, shown.findViewById(R.id.download_tips).getVisibility());

        UPPDFViewerActivity missing = open("N00000.pdf");
        // The expected message is read from the activity's resources, so the check follows
        // whatever text that string holds.
        String failed = missing.getString(R.string.pdf_download_failed);
        waitFor(() -> failed.equals(text(missing, R.id.download_tips)));
        assertEquals(failed, text(missing, R.id.download_tips));
        // After a failed download the page counter stays hidden.
        assertEquals(View.GONE, missing.findViewById(R.id.page_count).getVisibility());
    }
}
