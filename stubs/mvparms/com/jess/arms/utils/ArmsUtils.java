// Stands in for MVPArms (me.jessyan:arms) ArmsUtils: the AppComponent of the Application (an App),
// a string resource and a short toast.
package com.jess.arms.utils;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // Casts unchecked, so an application that is not an App throws ClassCastException, where
        // MVPArms first throws IllegalStateException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
