/*
 * Holds the parsed switch-config reply: a top-level code, the expand string and a list of
 * per-switch entries, each a code paired with its status string. There are only getters, so
 * nothing in this code sets the fields.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.util.List;

/**
 * Reply of the switch-config request: one entry per switch code.
 */
public class GeneralSwitchBean {
    /**
     * The reply's own result code; only replies whose code is "200" are handed to FrameHomeView.
     */
    private String code;
    /** The attribution channel. */
    private String expand;
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public String getExpand() {
        return expand;
    }

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    public static class GeneralSwitchBeanInfo {
        private String code;
        /** "1" on, "0" off; the package and popup switches carry their text here. */
        private String status;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }
    }
}
