// Stand-in for the Pangle ad SDK's TTNativeAd (ad services are not rebuilt; no stand-in loads one).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTNativeAd {
    List<TTImage> getImageList();
}
