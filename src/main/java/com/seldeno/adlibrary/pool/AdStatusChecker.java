/*
 * Status checks run in a fixed order, so an ad that is both expired and installed reports -2. Used
 * creatives are remembered per ad type by key until clearType or clearAll. The show count compared
 * here is the one AdPool stamps on each ad.
 */
package com.seldeno.adlibrary.pool;

import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.seldeno.adlibrary.bean.AdResultItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Whether a cached ad may be taken for an ad type: 1 yes, -1 its creative was already used for
 * that type, -2 expired (loaded over 30 minutes ago), -3 its app is installed, -4 its creative
 * was taken more than 5 times.
 */
public class AdStatusChecker {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final Map<Integer, Set<String>> usedByType = new HashMap<>();

    public synchronized int checkAdStatus(int adType, AdResultItem item) {
        // An ad loaded 31 minutes ago is 1,860,000 ms old, above EXPIRE_MS of 1,800,000, so it
        // gives -2.
        if (System.currentTimeMillis() - item.getRequestTime() > EXPIRE_MS) {
            return -2;
        }
        if (!TextUtils.isEmpty(item.getPackageName())
                && AppUtils.isAppInstalled(CommonApplication.getAppContext(), item.getPackageName())) {
            return -3;
        }
        // A count of 5 still passes; 6 or more gives -4.
        if (item.getShowCount() > 5) {
            return -4;
        }
        Set<String> used = usedByType.get(adType);
        // A key is blocked only for the type it was marked under; other types still get 1.
        return used != null && used.contains(item.getKey()) ? -1 : 1;
    }

    public synchronized void markAdUsed(int adType, AdResultItem item) {
        Set<String> used = usedByType.get(adType);
        if (used == null) {
            used = new HashSet<>();
            usedByType.put(adType, used);
        }
        used.add(item.getKey());
    }

    public synchronized void clearAll() {
        usedByType.clear();
    }

    public synchronized void clearType(int adType) {
        usedByType.remove(adType);
    }
}
