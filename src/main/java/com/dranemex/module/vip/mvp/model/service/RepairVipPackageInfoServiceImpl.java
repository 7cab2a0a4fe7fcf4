/*
 * ARouter provider that reads a VipTypeList stored under "pic_repair_vipTypeList" and reports the
 * price and use count of the selected package. getVipInfo returns null when the list is missing or
 * empty. Otherwise it copies presentPrice and useNum from the chosen bean into a new
 * VipPackageInfo. currentPrice gives null and vipPkgNum gives 0 when nothing is stored, and each
 * of them re-reads preferences twice.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.vip.bean.VipPackageInfo;

@Route(path = "/vip/service/RepairVipPackageInfoService", name = "高清会员套餐信息服务")
public class RepairVipPackageInfoServiceImpl implements IProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    public VipPackageInfo getVipInfo() {
        VipTypeList vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_vipTypeList", VipTypeList.class);

        if (vipTypeList!=null &&vipTypeList.getData()!=null&& vipTypeList.getData()  .size()>0) {
            // If no bean is marked selected, this freshly constructed bean supplies the returned
            // values.
            VipTypeList.VipTypeListBean vipTypeListBean = new VipTypeList.VipTypeListBean();
            for (VipTypeList.VipTypeListBean bean : vipTypeList.getData()) {
                // A later match overwrites an earlier one. For a list of A "0", B "1", C "1", the
                // result comes from C.
                if (bean.getIsSelect().equals("1")) {
                    vipTypeListBean = bean;
                }
            }

            VipPackageInfo vipInfo = new VipPackageInfo();
            vipInfo.setPresentPrice(vipTypeListBean.getPresentPrice());
            vipInfo.setUseNum(vipTypeListBean.getUseNum());
            return vipInfo;
        }
        return null;
    }

    public String currentPrice() {
        return getVipInfo() != null ? getVipInfo().getPresentPrice() : null;
    }

    public int vipPkgNum() {
        return getVipInfo()!=null?getVipInfo().getUseNum():0;
    }

}
