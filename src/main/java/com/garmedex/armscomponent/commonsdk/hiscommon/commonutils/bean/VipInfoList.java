/*
 * Gson fills the reply and its nested bean by field name. Only getters exist, so the values stay
 * as the reply gave them.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Reply of the activation and VIP info requests. data is what the VIP providers read back from
 * the prefs.
 */
public class VipInfoList {
    private String code;
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public VipInfoListBean getData() {
        return data;
    }

    public static class VipInfoListBean {
        private String id;
        /** "1" member, "2" expired member, "0" non-member. */
        private String vip;
        private String avatar;
        /** End of the membership, "yyyy-MM-dd HH:mm:ss". */
        private String vipTime;
        private String nickName;
        /**
         * Both ints read as 0 when the reply leaves them out.
         */
        private int advertIsAppear;
        private int advertAppearType;
        /** Repairs left. */
        private int vipNum;
        /**
         * Kept apart from the channel that AppUtils.saveAttrChannel stores; nothing here copies
         * one into the other.
         */
        private String attrChannel;

        public String getId() {
            return id;
        }

        public String getVip() {
            return vip;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The pattern matches what DateUtil.geDataToYMD expects, which cuts it down to the day.
         */
        public String getVipTime() {
            return vipTime;
        }

        public String getNickName() {
            return nickName;
        }

        public int getAdvertIsAppear() {
            return advertIsAppear;
        }

        public int getAdvertAppearType() {
            return advertAppearType;
        }

        /**
         * 0 when the reply has no vipNum key, as Gson keeps the int default.
         */
        public int getVipNum() {
            return vipNum;
        }

        public String getAttrChannel() {
            return attrChannel;
        }
    }
}
