/*
 * Walks the app screen by screen under Robolectric, the way a user starting it would. It first
 * starts a local BackendServer on the data folder named by start.data and publishes its url under
 * NetworkManager.SERVER_PROPERTY. It then resolves the launcher activity, builds it, and keeps
 * building whichever activity the current one starts, until none is started within the wait. On
 * the way it pages through any ViewPager guide and taps its start button, and at the end it clicks
 * four bottom tabs on the last screen. Every screen state goes through show(), which draws it to a
 * numbered PNG and prints its visible texts; the shot counter orders those files across the run.
 */
package com.qualeria.culturalVariant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeria.culturalVariant.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the app from the manifest's launcher activity, as
 * Android does, against the backend stand-in serving -Dstart.data (default stubs/data); follows
 * the screens it opens, printing each with the texts it shows and writing a PNG of each to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-xhdpi")
public class AppStart {

    /**
     * Relative to the working directory; start() creates it before the first picture is written,
     * since FileOutputStream will not create missing folders.
     */
    private final File screens = new File("target/screens");
    /**
     * Incremented in show() before formatting, so the first picture is 01-…; %02d pads to two
     * digits, and a 100th shot simply widens to three.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        // The finally block below stops this server even when a screen throws, so a failed run
        // does not leave it up.
        BackendServer server = new BackendServer(new File(System.getProperty("start.data", "stubs/data")), 0);
        System.setProperty(NetworkManager.SERVER_PROPERTY, server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The user grants what the start screen asks for.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE);
            // Limited to the app's own package, so only its launcher entries are returned.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            // Takes the first match (an empty result throws here) and makes the intent explicit;
            // open() reads getComponent(), which is null on an implicit intent.
            launch.setClassName(app, found.get(0).activityInfo.name);
            screens.mkdirs();

            // Each pass builds the screen the previous one started; the loop ends when waitForNext
            // gives up and returns null.
            Activity activity = open(launch);
            while (true) {
                Intent next = waitForNext(activity);
                if (next == null) {
                    break;
                }
                activity = open(next);
                ViewPager guide = activity.findViewById(R.id.viewpager);
                if (guide != null) {
                    // The guide: page to its last page and tap its start button.
                    for (int i = 1; i < guide.getAdapter().getCount(); i++) {
                        guide.setCurrentItem(i, false);
                        idle();
                        show(activity, "page " + (i + 1));
                    }
                    // If no shown view has that id, nothing is clicked and the next waitForNext
                    // simply times out, ending the walk.
                    clickVisible(activity.getWindow().getDecorView(), R.id.novice_start_bt);
                }
            }
            // The home screen: each of its four tabs.
            int[] tabs = {R.id.home_bottom_rv1, R.id.home_bottom_rv2, R.id.home_bottom_rv3, R.id.home_bottom_rv5};
            // Here activity is the last screen opened; each tab id must exist on it, or
            // findViewById returns null and the click throws.
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                waitAWhile();
                show(activity, "tab " + (i + 1));
            }
            System.out.println("requests served: " + server.requests().size());
        } finally {
            server.stop();
        }
    }

    /**
     * setup() drives the activity through create, start and resume; the wait then lets replies
     * from background threads land before the first picture.
     */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        waitAWhile();
        show(activity, null);
        return activity;
    }

    /** The screen the activity opens next, waiting for its requests; null when it opens none. */
    private Intent waitForNext(Activity activity) throws Exception {
        // Up to 100 rounds of 40 ms on the looper clock plus 30 ms of real sleep, so roughly 4 s
        // of app time and 3 s of wall time before returning null.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity consumes the intent; implicit intents (no component) are
            // dropped and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // The clock moves on too, so timed steps (the advert page's 3 seconds) are taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(30);
        }
        return null;
    }

    private void waitAWhile() throws Exception {
        // Twenty rounds of running due main-looper tasks with 20 ms of real sleep, about 400 ms
        // for background work to post its results; unlike waitForNext, this does not move the
        // clock.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickVisible(View root, int id) {
        List<View> views = new ArrayList<View>();
        collect(root, views);
        // Views come in depth-first order, so only the first shown view with the id is clicked.
        for (View view : views) {
            if (view.getId() == id && view.isShown()) {
                view.performClick();
                idle();
                return;
            }
        }
    }

    private void show(Activity activity, String part) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The display's pixels (xhdpi, so the images show at the density they are drawn for).
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY forces the whole tree to the display size whatever the window reported, so the
        // bitmap and the layout match.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // Drawn first: drawing moves pagers to the page they scroll to, so the texts are that page's.
        String name = activity.getClass().getSimpleName() + (part == null ? "" : " " + part);
        // Spaces become hyphens: the third shot of a guide's page 2 in GuideActivity is named
        // 03-GuideActivity-page-2.png.
        File png = new File(screens, String.format("%02d-%s.png", ++shot, name.replace(' ', '-')));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        List<View> views = new ArrayList<View>();
        collect(root, views);
        StringBuilder texts = new StringBuilder();
        for (View view : views) {
            // getGlobalVisibleRect is false for views clipped entirely off screen, which leaves
            // out the pager pages that are not in view.
            if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                    && ((TextView) view).getText().length() > 0) {
                // " | " goes only between texts, never before the first; newlines are flattened so
                // each screen prints on one line.
                texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) view).getText().toString().replace('\n', ' '));
            }
        }
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + name + "\n  shows: " + texts + "\n  picture: " + png);
    }

    /**
     * Pre-order: the view itself, then each child subtree in index order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
