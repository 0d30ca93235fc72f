package com.peldavex.czt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavex.czt.server.CztServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does (README: mvn test -Dtest=AppStart): the server stand-in on
 * loopback, then the Application and the manifest's launcher activity. Prints the visible texts
 * of the window and writes target/app-start.png. No test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        CztServer server = new CztServer();
        // Both port arguments are 0, the same as AppTest passes for its first server.
        server.start(0, 0, Files.createTempDirectory("czt-server"));
        // The property is set before any app code runs, because URLUtil reads the address only
        // once.
        System.setProperty("czt.server", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives create, start, postCreate, resume and visible in order.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs the main-looper tasks that are already due, such as posts from onCreate; delayed
        // posts are not run.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(window);
        // The size comes from the laid-out decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty getText() values are printed; hints and empty fields are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
