/*
 * A builder: with() wraps an activity, the setters only record choices, and init() applies them
 * all to the activity's window in one pass. init also reaches into the content view's first child,
 * so it belongs after setContentView. A builder can be initialised again after its settings
 * change. setStatusBarView stands apart and gives a spacer view the system status bar's height.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

/**
 * Status bar look of an activity: colour, dark or light icons, and whether the content keeps
 * clear of the bar. Nothing changes before init().
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean fitsSystemWindows;
    /**
     * A colour resource id; 0, the default, gives a transparent bar.
     */
    private int statusBarColorRes;
    private boolean darkFont;
    private float darkFontAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        // The fragment must be attached; otherwise getActivity is null and init fails.
        return new ImmersionBar(fragment.getActivity());
    }

    /** Gives the view (a stand-in for the status bar in a full-screen layout) the bar's height. */
    public static void setStatusBarView(Activity activity, View view) {
        if (view == null) {
            return;
        }
        // Looks up the framework's own status_bar_height dimension; an id of 0 means it wasn't
        // found, and the spacer then gets height 0.
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, as it does once inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /**
     * Dark status bar icons. Where the system has none (before Android 6), the bar colour is
     * darkened by alpha instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkFontAlpha = alpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        int color = statusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, statusBarColorRes);
        // A translucent status flag would override the colour, and setStatusBarColor takes effect
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Starting from the current flags keeps the other system UI flags; only the
        // light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            // Mixes the colour toward black by darkFontAlpha: white at 0.2 becomes 0xFFCCCCCC,
            // each channel 255 x 0.8 = 204.
            color = ColorUtils.blendARGB(color, Color.BLACK, darkFontAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        ViewGroup content = window.findViewById(android.R.id.content);
        // Only the first child is touched, and nothing happens while no layout is set.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
