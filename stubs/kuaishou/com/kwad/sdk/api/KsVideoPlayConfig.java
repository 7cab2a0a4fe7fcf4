// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig (the stand-in ads play no video, so it keeps nothing).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
