/*
 * Wraps a task so that the pooled thread carries a readable name while the task runs.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

public class ThreadTaskUtil {
    /** Runs the task on a ThreadPool thread that carries the task's name while it runs. */
    public static void executeNormalTask(String name, Runnable task) {
        ThreadPool.executeNormalTask(() -> {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } finally {
                // Restored in finally, even when the task throws, so a reused pool thread never
                // keeps a stale name.
                thread.setName(oldName);
            }
        });
    }
}
