/*
 * Defines an immutable bus event whose type string is meant to be one of the two constants here,
 * fixed by the constructor.
 */
package com.garmedex.armscomponent.commonsdk.core;

/**
 * Bus event of the repair purchase pages, posted with tag "repair_vip_success_message".
 */
public class RepairEvent {
    /** The repair speed-up was paid. */
    public static final String TYPE_SUCCESS = "type_success";
    /** The repair membership was bought. */
    public static final String TYPE_VIP_SUCCESS = "type_vip_success";

    /**
     * Compared by value against TYPE_SUCCESS or TYPE_VIP_SUCCESS; nothing here checks that it is
     * one of them.
     */
    public final String type;

    public RepairEvent(String type) {
        this.type = type;
    }
}
