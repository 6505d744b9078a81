/*
 * Starts the manifest's launcher screen and follows what it does next. It sends a version check
 * and an advert request, saves and shows the advert image, and moves on to the guide or the home
 * screen. It also stores the window size once a frame is drawn. Other tests cover refused
 * permissions, the update dialog for each update type, and a failed or refused version check.
 */
package com.qualeria.culturalVariant.mvc.view.Main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.customView.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stub.backend.BackendServer;

import static com.qualeria.culturalVariant.mvc.view.Main.HomeActivityTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstPageActivityTest extends AppTestCase {
    /**
     * Paths of the version check and the advert image request; the tests answer them and count
     * their hits.
     */
    static final String VERSION = "/appUser/checkAppVersionNo.do", ADVERT = "/appUser/getMobileImage.do";

    /** An image the stand-in serves at /img/a.png. */
    public static File servePng(File data) throws Exception {
        // The file lives under the data directory at img/a.png, matching the served address.
        File png = new File(data, "img/a.png");
        png.getParentFile().mkdirs();
        // Files.copy throws if the target already exists, so call this once per data directory.
        return Files.copy(Paths.get("src/main/res/mipmap-xhdpi/default_head.png"), png.toPath()).toFile();
    }

    /**
     * The answer's status is 200, and only updateType varies between the tests.
     */
    private void answerVersion(String type) throws Exception {
        answer(VERSION, "{\"status\":\"200\",\"data\":{\"updateType\":\"" + type + "\",\"updateDescription\":\"新功能\",\"updateLink\":\"http://dl.example/a.apk\"}}");
    }

    /** Starts the launcher activity of the manifest, as Android does. */
    private ActivityController<FirstPageActivity> start(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from the package's launch intent also checks that the manifest names
        // FirstPageActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstPageActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<FirstPageActivity> c = Robolectric.buildActivity(FirstPageActivity.class, launch);
        if (grant) {
            // buildActivity has already created the instance, so its permissions field can be read
            // and granted before setup runs the lifecycle.
            shadowOf(app).grantPermissions(c.get().permissions);
        }
        return c.setup();
    }

    private static Intent next(Activity a) {
        // Peeking leaves the intent queued while waiting; the next line then takes it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static int width(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // Image files are compared by decoded width, since a saved copy need not match byte
            // for byte.
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    @Test
    public void startSavesTheAdvertImageAndShowsItThenTheGuide() throws Exception {
        answerVersion("0");
        answer(ADVERT, "{\"status\":\"100\",\"data\":\"" + server.url() + "/img/a.png\"}");
        File png = servePng(data);
        ActivityController<FirstPageActivity> c = start(true);
        FirstPageActivity a = c.get();
        // The version sent is the app's version with a leading v.
        String v = "v" + MyApplication.getVersion();
        BackendServer.Request r = request(VERSION);
        assertEquals("2 " + v, r.param("mobileType") + " " + r.param("versionNo"));
        r = request(ADVERT);
        // The width, height and cityCode sent are these fixed values.
        assertEquals(v + " 1242 1787 999999", r.param("versionNo") + " " + r.param("width") + " " + r.param("height") + " " + r.param("cityCode"));
        Intent advert = next(a);
        assertEquals(AdverPageActivity.class.getName(), advert.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The image saved to the external cache as fileName_adverImg decodes to the served image's
        // width.
        assertEquals(width(png), width(new File(a.getExternalCacheDir(), "fileName_adverImg")));
        AdverPageActivity page = Robolectric.buildActivity(AdverPageActivity.class, advert).setup().get();
        assertEquals(width(png), ((BitmapDrawable) ((ImageView) page.findViewById(R.id.adver_iv)).getDrawable()).getBitmap().getWidth());
        // After three seconds of main-thread time, the advert page moves on to the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(NovicePageActivity.class.getName(), next(page).getComponent().getClassName());
        // Robolectric draws no frames: the test dispatches one.
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        // The stored window size is read after the dispatched frame and this pause.
        c.pause();
        View content = a.findViewById(Window.ID_ANDROID_CONTENT);
        assertTrue(content.getWidth() > 0);
        assertEquals(content.getWidth() + "x" + content.getHeight(),
                MyApplication.sharepref.getInt("windowWidth", -1) + "x" + MyApplication.sharepref.getInt("windowHeight", -1));
        // Read with true as the default, so false proves a value was stored.
        assertFalse(MyApplication.sharepref.getBoolean("appIsNotch", true));
    }

    @Test
    public void refusedPermissionsAskForTheSettingsOrGoOn() throws Exception {
        answerVersion("0");
        ActivityController<FirstPageActivity> c = start(false);
        // The second launcher class, from the culturalYunNan package, goes through the same
        // restart below.
        ActivityController<?> other = Robolectric.buildActivity(com.qualeria.culturalYunNan.mvc.view.Main.FirstPageActivity.class).setup();
        FirstPageActivity a = c.get();
        // Five permissions are asked for at start.
        assertEquals(5, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        int[] refused = {-1};
        // One refused result is enough for the screen to offer the settings dialog.
        a.onRequestPermissionsResult(0, a.permissions, refused);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + a.getPackageName(), settings.getAction() + " " + settings.getDataString());
        // While permissions are refused, no request leaves either screen.
        assertTrue(server.requests().isEmpty());
        // Back from the settings, where they were granted: both start screens go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.permissions);
        // Returning from settings runs restart and resume, where each screen checks its
        // permissions again.
        c.pause().stop().restart().resume();
        other.pause().stop().restart().resume();
        // One version check from each of the two screens.
        idleUntil(() -> count(server, VERSION) == 2);
        a.onRequestPermissionsResult(0, a.permissions, refused);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> count(server, VERSION) == 3);
    }

    /** Taps a button of the update dialog; returns the dialog's texts. */
    private static String tap(int button) {
        // The dialog appears only after the version answer arrives, so the test waits for a
        // CustomDialog to be showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's title and message, joined by one space.
        String texts = ((TextView) d.findViewById(R.id.dialog_title)).getText() + " " + ((TextView) d.findViewById(R.id.dialog_message)).getText();
        d.findViewById(button).performClick();
        return texts;
    }

    @Test
    public void updateTypesChooseTheDialog() throws Exception {
        answerVersion("2");
        FirstPageActivity a = start(true).get();
        // With updateType 2 the positive button opens updateLink and the screen finishes.
        assertEquals("升级APP，方可享受全新服务 新功能", tap(R.id.dialog_positive));
        assertEquals("http://dl.example/a.apk", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
        a = start(true).get();
        // On a fresh start with the same type, the negative button finishes the screen and starts
        // nothing.
        tap(R.id.dialog_negative);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        answerVersion("1");
        answer(ADVERT, "{\"status\":\"0\",\"data\":\"\"}");
        // With the first-open flag false, going on leads to HomeActivity instead of the guide.
        MyApplication.sharepref.edit().putBoolean("UserInfo_IsFirstOpen", false).commit();
        a = start(true).get();
        // With updateType 1 the title differs, and the negative button goes on.
        assertEquals("发现新版本 新功能", tap(R.id.dialog_negative));
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        // The advert is asked for only once the update dialog is dismissed, and only once.
        assertEquals(1, count(server, ADVERT));
    }

    @Test
    public void failedOrRefusedVersionCheckAndFailedAdvertGoOn() throws Exception {
        // null leaves the version check unanswered, so it fails; the second value is a refusal
        // with status 500.
        for (String version : new String[]{null, "{\"status\":\"500\"}"}) {
            if (version != null) {
                answer(VERSION, version);
            }
            // Either way, the first-open screen still goes on to the guide.
            assertEquals(NovicePageActivity.class.getName(), next(start(true).get()).getComponent().getClassName());
            Activity other = Robolectric.buildActivity(com.qualeria.culturalYunNan.mvc.view.Main.FirstPageActivity.class).setup().get();
            // The culturalYunNan screen goes on to HomeActivity instead.
            assertEquals(HomeActivity.class.getName(), next(other).getComponent().getClassName());
        }
        // Two rounds with two screens each make four advert requests, so a failed or refused
        // version check still asks for the advert.
        assertEquals(4, count(server, ADVERT));
    }
}
