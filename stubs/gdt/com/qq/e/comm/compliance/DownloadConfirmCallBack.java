// Stand-in for the GDT ad SDK's DownloadConfirmCallBack: the user's answer to a download-confirm dialog.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
