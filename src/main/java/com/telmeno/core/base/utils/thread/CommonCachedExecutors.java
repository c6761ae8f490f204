/*
 * Runs tasks on WorkThreadManager's default pool. Each task goes to whatever createDefaultPool
 * returns at the moment of the call.
 */
package com.telmeno.core.base.utils.thread;

/**
 * The shared background executor, over WorkThreadManager's pool.
 */
public class CommonCachedExecutors {
    private static final CommonCachedExecutors instance = new CommonCachedExecutors();

    public static CommonCachedExecutors getInstance() {
        return instance;
    }

    public static void runInThread(Runnable task) {
        getInstance().execute(task);
    }

    public void execute(Runnable task) {
        WorkThreadManager.getInstance().createDefaultPool().execute(task);
    }
}
