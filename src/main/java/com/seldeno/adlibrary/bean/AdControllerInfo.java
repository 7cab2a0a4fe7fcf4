/*
 * A plain holder that the response converter fills from the config reply; it has only getters, so
 * deserialisation is the only way it gets its values. A reply without data leaves getData null, so
 * callers must check it before reading a DetailBean.
 */
package com.seldeno.adlibrary.bean;

/**
 * The server's answer for one ad code (getAdConfig): code 200 with the ad place in data, or 200
 * without data when the code has no ad. Also what AdCacheManager keeps per ad code.
 */
public class AdControllerInfo {
    private int code;
    private DetailBean data;

    public int getCode() {
        return code;
    }

    public DetailBean getData() {
        return data;
    }

    /**
     * One ad place: which network (advertSource: 15 GDT, 10 Toutiao, 20 KS, 4 Baidu) serves which
     * kind of ad (advertType: 2 insert, 9 reward video, 11 full-screen video) under which id.
     */
    public static class DetailBean {
        /**
         * advertSeatCode is the value AdReportUtils sends as adCode, and advertId as advertId.
         */
        private String advertId;
        private String advertSeatCode;
        private int advertType;
        private int advertSource;
        private String appId;
        /**
         * Kept as an int rather than a boolean; isVolumeOn returns the raw number, so callers
         * compare it with 1.
         */
        private int volumeOn;
        private int advertNumber;
        private boolean prepare;
        /**
         * Both times stay as the server's strings; nothing here parses them.
         */
        private String updateTime;
        private String updateAdPlaceTime;

        public String getAdvertId() {
            return advertId;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public String getAppId() {
            return appId;
        }

        /** 1 plays the video with sound. */
        public int isVolumeOn() {
            return volumeOn;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        /** A splash ad is only preloaded and handed to the caller to show later. */
        public boolean isPrepare() {
            return prepare;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateAdPlaceTime() {
            return updateAdPlaceTime;
        }

        @Override
        public String toString() {
            // Leaves out volumeOn, advertNumber and prepare, so log lines built from it never show
            // those three.
            return "DetailBean{advertSeatCode=" + advertSeatCode + ", advertId=" + advertId + ", advertType=" + advertType
                    + ", advertSource=" + advertSource + ", appId=" + appId + ", updateTime=" + updateTime
                    + ", updateAdPlaceTime=" + updateAdPlaceTime + "}";
        }
    }
}
