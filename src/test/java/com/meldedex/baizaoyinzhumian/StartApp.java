/*
 * Launches the app the way a device would, starting from the launcher intent in its manifest,
 * under Robolectric. It lets the main looper and background work settle, then saves a PNG of the
 * window. It prints every visible non-empty text on the screen, followed by the texts of any
 * dialog that is showing. The TestHost setup calls must run before the activity is built.
 */
package com.meldedex.baizaoyinzhumian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: boots the app from its manifest under Robolectric (MyApp, then the
 * launcher activity), lets it settle, writes target/screen.png and prints the screen's texts.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Media, notification permission and real view animations have to be in place before any
        // activity code runs.
        TestHost.prepare();
        // The service has to be registered before the activity starts, so that the activity's
        // bindService call gets this instance's binder.
        TestHost.bindable(MyPlaySoundService.class);
        Intent launch = TestHost.app().getPackageManager()
                .getLaunchIntentForPackage(TestHost.app().getPackageName());
        // The activity class comes from the launch intent's component name rather than being
        // written in, so whatever the manifest names as launcher gets started. setup() takes it
        // through create, start and resume.
        android.app.Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
                .setup().get();
        // Each round first runs the tasks posted to the main looper, then sleeps so background
        // threads can post their results, which the next round runs; this takes about half a
        // second in all.
        for (int i = 0; i < 5; i++) {
            TestHost.idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640dp screen at xhdpi (2x), so the bitmap is sized to the
        // laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        printTexts(root);
        // A dialog has its own window, so its texts do not appear under the activity's decor view
        // and need a walk of their own.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no part on screen, is skipped along with its whole subtree,
        // so clipped or scrolled-away texts are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
