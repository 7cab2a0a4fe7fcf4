/*
 * Holds one int type code as an immutable bus event; the constructor sets it once.
 */
package com.garmedex.armscomponent.commonsdk.core;

/**
 * Bus event; its tag says what happened (e.g. "free_vip_message", "interstitial_to_home_message").
 */
public class InterstitialToHomeEvent {
    public final int type;

    public InterstitialToHomeEvent(int type) {
        this.type = type;
    }
}
