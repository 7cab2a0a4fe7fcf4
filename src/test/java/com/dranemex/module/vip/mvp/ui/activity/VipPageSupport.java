/*
 * Starts VIP pages the way the app does. A route is built with ARouter and navigated from the
 * application context. The start Robolectric recorded is then checked against the expected class
 * and handed to buildActivity. Each recorded start is consumed by nextStarted, so every navigation
 * must be paired with exactly one nextStarted call, or a later call reads the wrong intent.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.payment.PayTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        // When nothing was started, getNextStartedActivity returns null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Navigates the postcard from the application, then creates and resumes the started page. */
    static <T extends Activity> T open(Postcard postcard, Class<T> cls) {
        return controller(postcard, cls).get();
    }

    /** The same, returning the page's controller (to close the page as the system does). */
    static <T extends Activity> ActivityController<T> controller(Postcard postcard, Class<T> cls) {
        // PayTestSupport's remembered last tap is cleared before navigating, as MyFragmentTest's
        // tap does before each click.
        PayTestSupport.forgetLastTap();
        postcard.navigation(RuntimeEnvironment.getApplication());
        // setup creates, starts and resumes the page from the intent the route produced, so its
        // extras are the ones the postcard carried.
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup();
    }

    /** Waits as PayTestSupport.await does, the main looper's clock 100 ms on a round (the pages post delayed work). */
    static void await(BooleanSupplier done) {
        PayTestSupport.await(Duration.ofMillis(100), done);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
