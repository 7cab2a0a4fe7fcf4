// Stand-in for the Pangle ad SDK's TTImage (ad services are not rebuilt): an ad image's size.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    int getHeight();

    int getWidth();
}
