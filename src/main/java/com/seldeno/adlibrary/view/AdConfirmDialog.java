/*
 * Builds its content in onCreate from the parsed AppInfo and reports the same three values to the
 * listener. The SDK callback gets onConfirm from the OK button, or onCancel whenever the dialog is
 * cancelled.
 */
package com.seldeno.adlibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.utils.AdInfoParser;

/**
 * Asks the user before a GDT ad downloads an app: shows the app's name, developer and version with
 * a link to its privacy policy, and hands the answer to the SDK's callback.
 */
public class AdConfirmDialog extends Dialog {

    public interface AdConfirmListener {
        /** The app info the dialog shows. */
        void onConfirmData(String appName, String appDeveloper, String version);

        /** The privacy link was tapped. */
        void openPrivacyPolicy(String url);
    }

    private final AdInfoParser.AppInfo info;
    private final DownloadConfirmCallBack callBack;
    private final AdConfirmListener listener;

    public AdConfirmDialog(Activity activity, AdInfoParser.AppInfo info, DownloadConfirmCallBack callBack, AdConfirmListener listener) {
        super(activity);
        this.info = info;
        this.callBack = callBack;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_confirm_dialog);
        ((TextView) findViewById(R.id.ad_confirm_app_name)).setText(getContext().getString(R.string.ad_confirm_app_name, info.appName));
        ((TextView) findViewById(R.id.ad_confirm_developer)).setText(getContext().getString(R.string.ad_confirm_developer, info.developer));
        ((TextView) findViewById(R.id.ad_confirm_version)).setText(getContext().getString(R.string.ad_confirm_version, info.version));
        listener.onConfirmData(info.appName, info.developer, info.version);
        // Opening the privacy link leaves the dialog open and gives the SDK no answer.
        findViewById(R.id.ad_confirm_privacy).setOnClickListener(v -> listener.openPrivacyPolicy(info.privacyUrl));
        findViewById(R.id.ad_confirm_ok).setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so a confirmed download never also
            // reports onCancel.
            callBack.onConfirm();
            dismiss();
        });
        findViewById(R.id.ad_confirm_cancel).setOnClickListener(v -> cancel());
        // Set on the dialog rather than the button, so every cancel, not just the button's, tells
        // the SDK.
        setOnCancelListener(d -> callBack.onCancel());
    }
}
