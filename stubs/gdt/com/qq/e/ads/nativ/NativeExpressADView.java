// Stand-in for the GDT ad SDK's NativeExpressADView: a plain, empty view standing for a template ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
