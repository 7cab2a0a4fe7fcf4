// Stand-in for the Pangle ad SDK's TTNativeExpressAd (ad services are not rebuilt; no stand-in loads one).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
