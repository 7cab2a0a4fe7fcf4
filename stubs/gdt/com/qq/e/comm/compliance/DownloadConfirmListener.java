// Stand-in for the GDT ad SDK's DownloadConfirmListener (the stand-in ads never start a download).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
