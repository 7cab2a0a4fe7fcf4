package com.dranemex.module.vip.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starting the VIP pages the way their callers do, through their routes. */
final class VipPageSupport {
    private VipPageSupport() {
    }

    static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** The activity the last navigation or startActivity asked for, of the expected class. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * AppUtils' tap guards keep the last accepted tap time in statics, which outlive a test while
     * the clock starts anew in each: forget that tap, so that the next one counts.
     */
    static void forgetLastTap() {
        try {
            for (String name : new String[] {"lastClickTime", "lastTwoSecondClickTime"}) {
                java.lang.reflect.Field field = AppUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                field.setLong(null, -10000);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Navigates the postcard from the application, then creates and resumes the started page. */
    static <T extends Activity> T open(Postcard postcard, Class<T> cls) {
        forgetLastTap();
        postcard.navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }

    /** Runs the main looper, its clock 100 ms a round, until done holds (requests answer on other threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            main.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
