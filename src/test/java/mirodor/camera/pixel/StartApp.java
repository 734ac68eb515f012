/*
 * Drives the app's launch in two hops under Robolectric. start() resolves the launcher from the
 * manifest's launch intent and builds it. It then idles the main looper so work the launcher posts
 * runs, takes the intent it started, and builds that activity the same way. The decor view is
 * drawn to a bitmap and saved. print then walks the content view's tree depth first, one indented
 * line per visible view.
 */
package mirodor.camera.pixel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README, "Start"): not a test, and left out of `mvn test` by surefire's name
 * patterns. It opens the manifest's launcher activity on a device that reports GL ES 2, follows
 * it to the screen it opens, saves a screenshot to target/start-screen.png and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // GL ES versions pack the major number in the upper 16 bits, so 0x20000 is version 2.0.
        gl.reqGlEsVersion = 0x20000;
        // Setting it on the ActivityManager's shadow makes getDeviceConfigurationInfo report it to
        // app code.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest intent by name. asSubclass throws ClassCastException
        // if it is not an Activity, and setup() runs create, start and resume.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Without this idle, work the launcher posted to the main looper has not run, and
        // getNextStartedActivity can return null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this step needs the decor view already
        // laid out by setup().
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the process's working directory.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + launcher.getClass().getName() + " -> showing " + screen.getClass().getName());
        print(screen.findViewById(android.R.id.content), "  ");
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // A line reads like `  TextView #title "Hi" [0,0 100x40]`, with the id and text parts left
        // out when absent.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
