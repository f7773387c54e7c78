package com.velrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.FileOutputStream;
import java.time.Duration;

import com.velrodor.upgrade.AppUpgradeActivity;

import org.junit.Test;
import standin.StandInServers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the app in its host, Robolectric. Not a test (normal runs exclude it).
 * It starts the local stand-in servers, starts the manifest's launcher as the system does (with
 * -Dstart.url=velrodor://... as the Intent's data when given), agrees to its privacy dialog as a
 * user would (with -Dstart.agree=false it shows the dialog and stops there), builds the
 * MainActivity it opens through its real lifecycle, lets the main looper run for
 * -Dstart.seconds (default 5), prints the visible view tree with its texts and, with
 * -Dstart.png=FILE, saves a picture of the screen. -Dstart.tab=N selects tab N (0..4) first. The
 * upgrade prompt, which opens over the screen after consent, is printed before it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.clearProperty("standin.run.now"); // the start command follows the machine's clock, not the test run's
        StandInServers.startAll();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            intent.setData(Uri.parse(url));
        }
        // The launcher is built from the class named in the intent's component, as the system
        // would start it.
        Activity launcher = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(1);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The consent step is skipped when no dialog is up.
        if (privacy != null && privacy.isShowing()) {
            if (!Boolean.parseBoolean(System.getProperty("start.agree", "true"))) {
                // With consent withheld, the dialog itself is printed and pictured, and the run
                // ends there.
                show(launcher, privacy.getWindow().getDecorView(), true);
                StandInServers.stopAll();
                return;
            }
            // Finds the button by its visible text instead of by id.
            click(privacy.getWindow().getDecorView(), "同意并继续");
            idle(1);
        }
        // The first activity the launcher started after consent is expected to be MainActivity.
        Intent main = shadowOf(app).getNextStartedActivity();
        System.out.println("started " + main);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        // Each wait after a build uses this many seconds; it defaults to 5 when start.seconds is
        // unset or does not parse.
        long seconds = Long.getLong("start.seconds", 5L);
        idle(seconds);
        MainActivity activity = controller.get();
        String tab = System.getProperty("start.tab", "");
        if (!tab.isEmpty()) {
            MainTabHost tabHost = activity.findViewById(com.znz.goldfinger.R.id.main_tab);
            // parseInt throws when start.tab is not a number, and getTabView receives any integer
            // as it stands.
            tabHost.getTabView(Integer.parseInt(tab)).performClick();
            idle(seconds);
        }
        Activity shown = activity;
        // Drains every activity started so far: each one with a component is built and run, while
        // intents with no component are only printed.
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            System.out.println("started " + next);
            if (next.getComponent() != null) {
                Activity started = Robolectric.buildActivity(activityClass(next), next).setup().get();
                idle(seconds);
                if (started instanceof AppUpgradeActivity) {
                    // the upgrade prompt opens over the screen: printed, the screen below is shown
                    show(started, started.getWindow().getDecorView(), false);
                } else {
                    // The last non-upgrade activity started becomes the screen that is printed and
                    // pictured.
                    shown = started;
                }
            }
        }
        show(shown, shown.getWindow().getDecorView(), true);
        StandInServers.stopAll();
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; asSubclass throws when the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Clicks the first visible view under root whose text is the given one. */
    private static boolean click(View view, String text) {
        // contentEquals also matches styled text; the result is performClick's, and when that is
        // false the search goes on to later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The tree is always printed; a picture is written only when picture is true and start.png
     * names a file.
     */
    private static void show(Activity shown, View root, boolean picture) throws Exception {
        StringBuilder out = new StringBuilder("=== screen of ").append(shown.getClass().getName()).append('\n');
        dump(root, 0, out);
        System.out.println(out);
        String png = System.getProperty("start.png", "");
        if (picture && !png.isEmpty()) {
            // createBitmap rejects a zero width or height, so a view that was never laid out still
            // gets a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A white background keeps transparent areas from coming out clear in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream fos = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("saved " + png);
        }
    }

    private static void idle(long seconds) {
        // Ten steps of 100 ms per second, each advancing the main looper's clock and also sleeping
        // in real time so that background threads can deliver their work.
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Sizes are the laid-out width and height in pixels, which are 0x0 for views that were
        // never laid out.
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
