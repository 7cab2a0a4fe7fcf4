// Stands in for AndroidEventBus (org.simple:androideventbus) ThreadMode: where a subscriber runs.
package org.simple.eventbus;

/**
 * Only MAIN exists here, whereas AndroidEventBus also offers POST and ASYNC.
 */
public enum ThreadMode {
    /** On the main looper. */
    MAIN
}
