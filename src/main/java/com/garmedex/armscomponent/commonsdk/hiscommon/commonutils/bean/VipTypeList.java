/*
 * Gson fills a list of packages plus an expand string. Each package keeps its prices and texts as
 * the reply's strings, so formatting and number parsing fall to the caller.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/**
 * Reply of the VIP package request, cached per product type.
 */
public class VipTypeList {
    /**
     * Null, not empty, when the reply has no data key.
     */
    private List<VipTypeListBean> data;
    /** The attribution channel. */
    private String expand;

    public List<VipTypeListBean> getData() {
        return data;
    }

    public String getExpand() {
        return expand;
    }

    public static class VipTypeListBean {
        private int id;
        private String productType;
        private String productName;
        /** "1" marks the preselected package. */
        private String isSelect;
        private String presentPrice;
        private String originalPrice;
        /**
         * 0 when the reply leaves the key out.
         */
        private int useNum;
        private String buyButtonTxt;
        private String copyWriting;
        /** Allowed pay types, e.g. "1,2". */
        private String payType;

        public int getId() {
            return id;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * A string; compare it with "1" as text, since null and any other value mean not
         * preselected.
         */
        public String getIsSelect() {
            return isSelect;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getUseNum() {
            return useNum;
        }

        public String getBuyButtonTxt() {
            return buyButtonTxt;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        /**
         * The codes match PayListBean's payType values; the comma-separated string isn't split
         * here.
         */
        public String getPayType() {
            return payType;
        }
    }
}
