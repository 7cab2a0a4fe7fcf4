/*
 * Reply body of the report; only its code is read, for logging.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

/**
 * Reply of the function report.
 */
public class FunctionReportResult {
    private String code;

    public String getCode() {
        return code;
    }
}
