/*
 * Boots the app's real entry point against the local server and renders its first screen.
 * ServerRule runs around the class. start turns the package's launch intent into a concrete
 * activity class, runs it with the same intent, and lets the startup requests finish. It then
 * walks the view tree to print the visible texts and draws the decor view into a PNG.
 */
package com.garmedex.frame.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.mgpay.payment.PayTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import server.ServerRule;

/**
 * The program's start (not a test): runs the server replacement on 127.0.0.1, points api.host at
 * it, starts the manifest's launcher activity in Robolectric as Android would, prints the texts on
 * the screen and saves the screen as target/home-screen.png. Robolectric needs its JUnit runner, so
 * the start is a run of this class by Surefire (its name keeps it out of the test runs):
 * {@code mvn -B -q test -Dtest=HomeStart -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeStart {
    @ClassRule
    public static final ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry is an activity-alias (the icon chosen in settings): start its target.
        ActivityInfo entry = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // An activity-alias resolves to an ActivityInfo whose targetActivity names the real class.
        // A plain activity has a null targetActivity and its own name. Either way, the result is a
        // class that buildActivity can build.
        Class<? extends Activity> launcher = Class.forName(entry.targetActivity != null ? entry.targetActivity : entry.name).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the MAIN action and LAUNCHER category it
        // would get from the home screen.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the requests of the start (activation, switch config, VIP info) answer.
        PayTestSupport.settle(3000);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // mkdirs creates target when the run starts from a clean tree; its result is ignored
        // because the directory may already exist.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. getGlobalVisibleRect returns false for a view lying wholly outside the
     * window, which skips pager pages that are shown but placed beside the visible one. A hidden
     * or off-screen group ends the walk for its whole subtree.
     */
    private static void printTexts(View view) {
        // Only what is on the screen: the pager's other pages lie beside it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are skipped, so only lines that say something print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
