/*
 * Keeps one shared cached pool: it starts a thread whenever none is idle, reuses idle threads,
 * drops them after sixty idle seconds and has no upper limit.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background threads for work off the main thread.
 */
public class ThreadPool {
    private static final ExecutorService NORMAL = Executors.newCachedThreadPool();

    public static void executeNormalTask(Runnable task) {
        // An exception thrown by the task isn't caught here.
        NORMAL.execute(task);
    }
}
