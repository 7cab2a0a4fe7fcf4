package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

public class AppJumpUtils {
    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    /** Opens the app's page in the installed app market. */
    public void goToApplicationMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starting an activity from an application or service context needs NEW_TASK, because
        // there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("AppJumpUtils", "no app market for " + packageName + ": " + e);
        }
    }
}
