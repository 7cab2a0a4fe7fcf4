/*
 * Model behind the reward page. It fetches the ad config for one ad code from the ad library's API
 * through the framework's repository manager, and returns the request as an Observable for the
 * presenter to subscribe to.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.seldeno.adlibrary.api.AdApiService;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.Collections;

import io.reactivex.Observable;

public class AdRewardModel extends BaseModel {

    public AdRewardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /** The server's ad config of adCode. */
    public Observable<AdControllerInfo> getAdConfig(String adCode) {
        return mRepositoryManager.obtainRetrofitService(AdApiService.class)
                .getAdConfig(Collections.singletonMap("adCode", adCode));
    }
}
