// Stand-in for the Kuaishou ad SDK's KsAdSDK (ad services are not rebuilt).
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
