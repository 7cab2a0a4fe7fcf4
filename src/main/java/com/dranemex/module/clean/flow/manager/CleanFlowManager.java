/*
 * Process-wide singleton with one volatile step number, 0 until setFlowStep is first called; a
 * write from any thread is visible to later readers.
 */
package com.dranemex.module.clean.flow.manager;

/** Remembers the step of the clean flow the user has reached (2: the result screen). */
public class CleanFlowManager {
    private static final CleanFlowManager INSTANCE = new CleanFlowManager();
    private volatile int flowStep;

    public static CleanFlowManager getInstance() {
        return INSTANCE;
    }

    public void setFlowStep(int flowStep) {
        this.flowStep = flowStep;
    }
}
