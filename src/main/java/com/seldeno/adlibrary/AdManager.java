/*
 * Keeps one process-wide registry of ad loaders and their cached results, and hands out one cached
 * ad per call. addAdRequest and addBackupAd register a loader under its adsId in requestTracker
 * and register its AdParam with adPool. A newly registered loader also gets the shared adPool and
 * statusChecker, and addAdRequest starts a load as well. getAd maps an ad code to its AdParam and
 * then searches in order: the cache for that adsId, then the pool's backup ids, then other ids of
 * the same type. statusChecker decides whether each entry is kept or dropped along the way.
 */
package com.seldeno.adlibrary;

import android.text.TextUtils;

import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdResultItem;
import com.seldeno.adlibrary.loader.AbstractAdLoader;
import com.seldeno.adlibrary.loader.RequestTracker;
import com.seldeno.adlibrary.pool.AdCacheList;
import com.seldeno.adlibrary.pool.AdPool;
import com.seldeno.adlibrary.pool.AdStatusChecker;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AdManager {
  /**
   * Assigned only inside the synchronized block of getInstance; volatile so that a thread which
   * skips the lock on the first null check still sees a fully built instance.
   */
  private static volatile AdManager instance;
  /**
   * Maps ad codes to AdParam and adsIds to their loaders; the two add methods fill it, while getAd
   * and requestAd only read it.
   */
  private final RequestTracker requestTracker = new RequestTracker();

  /**
   * Handed to every newly registered loader through setAdPool, so the results those loaders
   * produce end up in the cache lists that getAd walks.
   */
  private final AdPool adPool = new AdPool();
  /**
   * Shared with every new loader and used by getAd to rate each cached item; its result codes are
   * the ones logAdStatus names.
   */
  private final AdStatusChecker statusChecker = new AdStatusChecker();

  /**
   * Grows once for each backup id that yields no usable ad and is reset to 0 whenever any ad is
   * taken; at 3 or more, getAd first clears the checker's records.
   */
  private int failCount;
  /**
   * Set true when getAd takes an ad from a backup id, and false after a backup id yields nothing.
   */
  private boolean usingBackup;

  /**
   * 获取广告Manager实例
   *
   * @return AggAdManager实例
   */
  public static AdManager getInstance() {
    if (instance == null) {
      synchronized (AdManager.class) {
        if (instance == null) {
          instance = new AdManager();
        }
      }
    }
    return instance;
  }

  /**
   * 广告事件监听器
   */
  public static AdListener adListener;

  /**
   * 广告事件监听器接口
   */
  public interface AdListener {

    /**
     * 广告参数回调
     */
    void onAdParamsReady(int source, String adCode, int type, String adsId, String adsCode, String adLevel,
                         String title, int remindRemain, String downloadPackage, String androidUrl,
                         String iosUrl, String appId);

    /**
     * 广告ID回调
     * @param adId 广告ID
     */
    void onAdIdCached(String adId);
  }

  /**
   * Logs 1 at info level and -1 to -4 at error level, only when AdLibConfig.isDebug is set; any
   * other code logs nothing.
   */
  private void logAdStatus(int adStatus, String context) {
    if (!AdLibConfig.isDebug) {
      return;
    }
    switch (adStatus) {
      case 1:
        LogUtils.i("MainAd", context + "---正常");
        break;
      case -3:
        LogUtils.e("MainAd", context + "---已安装");
        break;
      case -2:
        LogUtils.e("MainAd", context + "---已过期");
        break;
      case -1:
        LogUtils.e("MainAd", context + "---最近使用过");
        break;
      case -4:
        LogUtils.e("MainAd", context + "---已展示超过5次或者已点击");
        break;
    }
  }

  /**
   * Does nothing when no loader is registered for adsId; every call from getAd passes true,
   * forcing a new load.
   */
  private void requestAd(String adsId, boolean alwaysRequest) {
    AbstractAdLoader adRequest = requestTracker.getAdRequest(adsId);
    if (adRequest != null) {
      LogUtils.i("MainAd", "requestAd:  adsId " + adsId);

      adRequest.requestAd(alwaysRequest);
    }
  }

  /**
   * Registers a loader like addAdRequest but starts no load. If a loader already exists for the
   * adsId, the new object is not stored; only its AdParam replaces the existing loader's, and only
   * when the ads codes differ. The first loader keeps its pool, its checker and its cached
   * results.
   */
  public void addBackupAd(AbstractAdLoader adRequest) {

    requestTracker.addAdParam(adRequest.adParam);

    AbstractAdLoader cacheAdRequest = requestTracker.getAdRequest(adRequest.adParam.getAdsId());
    LogUtils.i("MainAd", " addBackUpAd 备用广告请求参数 :  adRequest " + adRequest.adParam.getRequestInfo() + " 广告id " + adRequest.adParam.getAdsId() + " 广告code " + adRequest.adParam.getAdsCode());
    adPool.registerAdParam(adRequest.adParam);
    if (cacheAdRequest == null) {
      requestTracker.addAdRequest(adRequest);
      adRequest.setAdPool(adPool);
      adRequest.setStatusChecker(statusChecker);
    } else if (!adRequest.adParam.getAdsCode().equals(cacheAdRequest.adParam.getAdsCode())) {
      cacheAdRequest.adParam = adRequest.adParam;
    }
  }

  /**
   * Short form: expects type 992, removes the ad it returns from the cache (chooseAd true) and
   * never forces a reload after emptying a list (isRequest false).
   */
  public AdResultItem getAd(int adType, String adCode, boolean alwaysRequest, boolean isCheckBackup) {
    return getAd(adType, adCode, 992, alwaysRequest, isCheckBackup, true, false);
  }

  /**
   * Returns the first usable cached ad, or null. Code 1 means usable, -2 and -3 remove the entry,
   * and any other code leaves it cached and moves on. Main-id ads are not checked against
   * expectAdType; backup and same-type ads must also pass isAdTypeMatch. With chooseAd false the
   * first usable ad is returned as a peek: it stays cached and is not marked used.
   */
  public AdResultItem getAd(int adType, String adCode, int expectAdType, boolean alwaysRequest, boolean isCheckBackup, boolean chooseAd, boolean isRequest) {
    // failCount only grows in the backup loop, once for each backup id scanned without success;
    // for example, three empty backup ids in one call reach the threshold on the next call.
    if (failCount >= 3) { // 连续多次未取到广告时清除记录
      statusChecker.clearAll();
      statusChecker.clearType(adType);
    }

    AdParam mAdParam = requestTracker.getAdParam(adCode);//取出后台配置信息
    LogUtils.i("MainAd", "  \n\n\nAggAdManager getAd 开始获取广告 还未判断adParam adsCode " + adCode + " adParam " + mAdParam + " deleteChooseAd " + chooseAd);

    if (mAdParam == null) { //获取不到这个code的配置信息
      return null;
    }
    if (mAdParam.getSource() == 0) { //没有广告
      return null;
    }

    LogUtils.i("MainAd", "AggAdManager getAd 获取广告 adsCode " + adCode + " getSource " + mAdParam.getSource() + " getAdsCode " + mAdParam.getAdsCode() + " getAdsId " + mAdParam.getAdsId());

    AdCacheList adResultList = adPool.getAdCacheList(mAdParam.getAdsId());//取出广告请求结果列表 也就是 后台配哪个id就取出哪个id广告列表
    AbstractAdLoader adRequest = requestTracker.getAdRequest(mAdParam.getAdsId());//取出广告请求 也就是配哪个id就取出哪个广告请求参数

    // A null list means nothing is cached for this adsId, so the search goes straight to the no-ad
    // path below.
    if (adResultList != null) {

      // Any exception during the scan is logged and swallowed, and the search carries on with the
      // fallback paths instead of failing the call.
      try {
        Iterator<AdResultItem> it = adResultList.getAdList().iterator();
        LogUtils.i("MainAd", " 主id 广告 条数  " + adResultList.getAdList().size() + " adsCode "+ adCode);
        while (it.hasNext()) {
          AdResultItem cachedResult = it.next();

          int statusCode = statusChecker.checkAdStatus(adType, cachedResult);
          logAdStatus(statusCode, "获取主id广告code:  " + cachedResult.getAdParam().getAdsCode() + " 获取主id广告adStatus : " + statusCode + " expect : " + expectAdType);

          switch (statusCode) {
            case 1:
              if (!chooseAd) {//查看广告 之后删除 true
                return cachedResult;
              }
              adPool.recordTakenAd(cachedResult);
              statusChecker.markAdUsed(adType, cachedResult);
              failCount = 0;
              // When the loader's current AdParam carries a different ads code, for example
              // because two codes share one adsId and a later add replaced the param, the item is
              // given the AdParam of the requested code. The same happens when no loader is
              // registered.
              if (adRequest != null) {
                adRequest.onAdTaken();
                if (!adRequest.adParam.getAdsCode().equals(mAdParam.getAdsCode())) {
                  cachedResult.setAdParam(mAdParam);

                }
              } else {
                cachedResult.setAdParam(mAdParam);
              }

              LogUtils.i("MainAd", " 取出 主id " + expectAdType + "类型 广告 " + cachedResult.getAd() + " adsCode " + adCode + "    \n\n\n");
              // Removed only after the bookkeeping, so the same item cannot be handed out twice;
              // if isRequest is set and this leaves the list empty, the adsId is reloaded at once.
              it.remove();
              if (isRequest && !it.hasNext()) {
                requestAd(mAdParam.getAdsId(), true);
              }
              return cachedResult;
            // Entries with -2 or -3 are dropped for good; entries with other codes, such as -1 or
            // -4, stay cached for later calls.
            case -3:
            case -2:
              it.remove();
              break;
          }
        }
      } catch (Exception e) {
        LogUtils.i("MainAd", " 主id Exception " + e.getMessage());

        e.printStackTrace();
      }
    }

    // Reached only when the main cache gave nothing usable; the loader is told before any forced
    // reload.
    if (adRequest != null) {
      adRequest.onNoAdAvailable();
    }

    if (alwaysRequest) {
      requestAd(mAdParam.getAdsId(), true);//获取不到当前的配置信息的广告列表 强制new个广告请求
      LogUtils.e("MainAd", "主广告id没有" + expectAdType + "类型的广告: 强制请求广告 该Id广告  " + mAdParam.getAdsId() + " 该code " + mAdParam.getAdsCode());
    }

    if (isCheckBackup) {
      //查查看备选ID
      List<String> backupAdIdList = adPool.getBackupAdIds();
      for (int i = 0; i < backupAdIdList.size(); i++) {
        String adId = backupAdIdList.get(i);
        // Null or empty ids in the backup list are skipped without changing failCount.
        if (!TextUtils.isEmpty(adId)) {
          AdCacheList backupAdResultList = adPool.getAdCacheList(adId);//取出广告请求结果列表 也就是 后台配哪个备选id就取出哪个id广告列表
          AbstractAdLoader backupAdRequest = requestTracker.getAdRequest(adId);//取出广告请求 也就是配哪个id就取出哪个广告请求参数

          if (backupAdResultList != null) {
            try {
              Iterator<AdResultItem> it = backupAdResultList.getAdList().iterator();
              LogUtils.i("MainAd", " 备选id " + adId + " 广告 条数  " + backupAdResultList.getAdList().size());

              while (it.hasNext()) {
                AdResultItem cachedResult = it.next();
                int statusCode = statusChecker.checkAdStatus(adType, cachedResult);
                logAdStatus(statusCode, "主 code " + adCode +  " 获取备用广告code:  " + cachedResult.getAdParam().getAdsCode() + "获取备用广告id " + adId + "---" + cachedResult.getSource() +
                        " 当前备用广告展示次数:  " + cachedResult.getShowCount());
                switch (statusCode) {
                  case 1:
                    // Here continue moves the while loop to the next cached item, not just out of
                    // the switch; the ad that does not match stays in the cache.
                    if (!isAdTypeMatch(cachedResult, expectAdType)) { //如果获取到的广告类型 和期望的广告类型不匹配 直接下一次
                      continue;
                    }

                    if (!chooseAd) {
                      return cachedResult;
                    }
                    adPool.recordTakenAd(cachedResult);
                    statusChecker.markAdUsed(adType, cachedResult);
                    it.remove();
                    failCount = 0;
                    usingBackup = true;
                    if (backupAdRequest != null) {
                      backupAdRequest.onAdTaken();
                    }
                    LogUtils.i("MainAd", " 取出 备选 广告 " + cachedResult.getAd() + " adsCode " + cachedResult.getAdParam().getAdsCode() + "    \n\n\n");
                    if (isRequest && !it.hasNext()) {
                      requestAd(mAdParam.getAdsId(), true);
                    }
                    return cachedResult;
                  case -2:
                  case -3:
                    it.remove();
                    break;
                }
              }
            } catch (Exception e) {
              LogUtils.i("MainAd", " 备选id Exception " + e.getMessage());

              e.printStackTrace();
            }
          } else {
            LogUtils.i("MainAd", "该备选无缓存  " + mAdParam.getAdsId() + " 该code " + mAdParam.getAdsCode());
          }

          // Reached only when this backup id gave nothing usable, since every success returns.
          // Each such id increments failCount, clears usingBackup and, if alwaysRequest is set,
          // forces a load of that backup id.
          if (backupAdRequest != null) {
            backupAdRequest.onNoAdAvailable();
          }

          failCount++;
          usingBackup = false;
          if (alwaysRequest) {
            LogUtils.e("MainAd", "未获取到广告: 强制请求备用广告  " + adId + " 那个code没数据要强制使用备选 " + adCode);
            requestAd(adId, true);//获取不到当前列表的广告 强制new个广告 请求广告
          }
        }
      }

      //只取同类型
      HashSet<String> sameTypeAdIds = adPool.getAdIdsOfType(adType);

      // Skips the code's own adsId, which was scanned above. Unlike the backup pass, this pass
      // notifies no loader, leaves failCount alone on a miss and triggers no reload.
      if (sameTypeAdIds != null) {
        for (String adId : sameTypeAdIds) {
          if (mAdParam.getAdsId().equals(adId)) {
            continue;
          }
          AdCacheList backupAdResultList = adPool.getAdCacheList(adId);//取出广告请求结果列表 也就是 后台配哪个备选id就取出哪个id广告列表

          if (backupAdResultList != null) {
            try {
              Iterator<AdResultItem> it = backupAdResultList.getAdList().iterator();

              LogUtils.i("MainAd", " 获取同类型广告 adId = " + adId + " 条数  " + backupAdResultList.getAdList().size());

              while (it.hasNext()) {
                AdResultItem cachedResult = it.next();
                int statusCode = statusChecker.checkAdStatus(adType, cachedResult);
                logAdStatus(statusCode, "主code " + adCode + " 获取同类型广告-340:  " + cachedResult.getAdParam().getAdsCode() + "---" + cachedResult.getSource() + " statusCode:  " + statusCode);

                switch (statusCode) {
                  case 1:
                    if (!isAdTypeMatch(cachedResult, expectAdType)) { //如果获取到的广告类型 和期望的广告类型不匹配 直接下一次
                      continue;
                    }

                    if (!chooseAd) {
                      return cachedResult;
                    }
                    it.remove();
                    adPool.recordTakenAd(cachedResult);
                    statusChecker.markAdUsed(adType, cachedResult);
                    failCount = 0;
                    // Marks the item as taken from another adsId of the same type.
                    cachedResult.setSameType(true);
                    LogUtils.i("MainAd", " 取出 同类型 广告 " + cachedResult.getAd() + " adsCode = " + cachedResult.getAdParam().getAdsCode() + " adsid = " + cachedResult.getAdParam().getAdsId() + "    \n\n\n");
                    return cachedResult;
                  case -2:
                  case -3:
                    it.remove();
                    break;
                }

                LogUtils.i("MainAd", " 没有 同类型 广告 " + cachedResult.getAd() + " adsCode = " + cachedResult.getAdParam().getAdsCode() + " adsid = " + cachedResult.getAdParam().getAdsId() + "    \n\n\n");

              }
            } catch (Exception e) {
              LogUtils.i("MainAd", " 同位置id Exception " + e.getMessage());
              e.printStackTrace();
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Decides by the runtime class of result.getAd() and, for the two non-express native classes, by
   * comparing the first image's height with its width. 990 accepts any non-null ad. 993 accepts
   * only the two express classes, 994 only the two native classes, and 995 all four. 992 accepts
   * native ads wider than tall; 996 and 997 accept express ads or native ads wider than tall; 991
   * accepts native ads taller than wide. Square images fail every shape test, and an unknown code
   * gives false.
   */
  public boolean isAdTypeMatch(AdResultItem result, int adType) { //验证 广告类型 和期望的广告类型是否匹配
    if (result == null || result.getAd() == null) return false;
    if (990 == adType) {
      return true;
    }
    // An empty or null image list on a native ad throws here; the exception is caught below and
    // the method returns false.
    try {
      if (997 == adType) {
        if (result.getAd() instanceof TTNativeExpressAd || result.getAd() instanceof NativeExpressADView) {
          return true;
        } else if (result.getAd() instanceof NativeUnifiedADData) {
          NativeUnifiedADData mData = (NativeUnifiedADData) result.getAd();
          return ((mData.getPictureHeight() < mData.getPictureWidth())); //高 小于 宽
        } else if (result.getAd() instanceof TTNativeAd) {
          TTNativeAd mData = (TTNativeAd) result.getAd();
          return (mData.getImageList().get(0).getHeight() < mData.getImageList().get(0).getWidth()); //高 小于 宽
        }
      }

      if (993 == adType) {
        return result.getAd() instanceof TTNativeExpressAd || result.getAd() instanceof NativeExpressADView;
      } else if (991 == adType) {
        if (result.getAd() instanceof NativeUnifiedADData) {
          NativeUnifiedADData mData = (NativeUnifiedADData) result.getAd();
          return ((mData.getPictureHeight() > mData.getPictureWidth())); //高 大于 宽
        } else if (result.getAd() instanceof TTNativeAd) {
          TTNativeAd mData = (TTNativeAd) result.getAd();
          return (mData.getImageList().get(0).getHeight() > mData.getImageList().get(0).getWidth()); //高 大于 宽
        }
      }

      if (992 == adType) {
        if (result.getAd() instanceof NativeUnifiedADData) {
          NativeUnifiedADData mData = (NativeUnifiedADData) result.getAd();
          return ((mData.getPictureHeight() < mData.getPictureWidth())); //高 小于 宽
        } else if (result.getAd() instanceof TTNativeAd) {
          TTNativeAd mData = (TTNativeAd) result.getAd();
          return (mData.getImageList().get(0).getHeight() < mData.getImageList().get(0).getWidth()); //高 小于 宽
        }
      }

      if (994 == adType) {
        if (result.getAd() instanceof NativeUnifiedADData || result.getAd() instanceof TTNativeAd) {
          return true;
        }
      }

      if (995 == adType) {
        if (result.getAd() instanceof NativeUnifiedADData || result.getAd() instanceof TTNativeAd || result.getAd() instanceof TTNativeExpressAd || result.getAd() instanceof NativeExpressADView) {
          return true;
        }
      }

      if (996 == adType) {
        if (result.getAd() instanceof TTNativeExpressAd || result.getAd() instanceof NativeExpressADView) {
          return true;
        } else if (result.getAd() instanceof NativeUnifiedADData) {
          NativeUnifiedADData mData = (NativeUnifiedADData) result.getAd();
          return ((mData.getPictureHeight() < mData.getPictureWidth())); //高 小于 宽
        } else if (result.getAd() instanceof TTNativeAd) {
          TTNativeAd mData = (TTNativeAd) result.getAd();
          return (mData.getImageList().get(0).getHeight() < mData.getImageList().get(0).getWidth()); //高 小于 宽
        }
      }

      return false;
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.e("AdTypeCheck", e.toString());
    }

    return false;
  }

  /**
   * Logs and passes the call to requestTracker only; adPool is not touched here.
   */
  public void removeAdParam(AdParam adParam) {
    LogUtils.i("MainAd", "AggAdManager removeAdParam 删内存AdParam " +adParam.getAdsCode()+ " mRequestTracker "+ requestTracker);

    requestTracker.removeAdParam(adParam);
  }

  /**
   * 添加广告请求<br>
   * 注册后可以通过{@link #getAd(int, String, boolean, boolean) getAd}方法获取广告。
   *
   * @param adRequest 广告请求
   */
  public void addAdRequest(AbstractAdLoader adRequest) {

    // A new adsId gets the shared pool and checker and starts an unforced load. For a known adsId
    // the existing loader is kept: its AdParam is replaced when the ads code or the priority
    // differs, and it is asked to load again with false.
    requestTracker.addAdParam(adRequest.adParam);

    AbstractAdLoader cacheAdRequest = requestTracker.getAdRequest(adRequest.adParam.getAdsId());
    LogUtils.i("MainAd", " requestAd:  adRequest " + adRequest.adParam.getRequestInfo() + " 广告code " + adRequest.adParam.getAdsCode());

    // Runs on every call, including calls for an adsId that is already registered.
    adPool.registerAdParam(adRequest.adParam);
    LogUtils.i("MainAd", " 当前id广告池是否有存储的id:  adRequest " + adRequest.adParam.getRequestInfo()+ " cacheAdRequest " + cacheAdRequest);
    if (cacheAdRequest == null) {
      requestTracker.addAdRequest(adRequest);
      adRequest.setAdPool(adPool);
      adRequest.setStatusChecker(statusChecker);
      adRequest.requestAd(false);
    } else {
      if (!adRequest.adParam.getAdsCode().equals(cacheAdRequest.adParam.getAdsCode())) {
        cacheAdRequest.adParam = adRequest.adParam;
      }

      if (adRequest.adParam.getPriority() != cacheAdRequest.adParam.getPriority()) {
        cacheAdRequest.adParam = adRequest.adParam;
      }
      cacheAdRequest.requestAd(false);
    }
  }
}
