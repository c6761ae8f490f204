package com.telmeno.core.base.utils.thread;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class WorkThreadManager {
    private static final ThreadFactory threadFactory = new ThreadFactory() {


        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringDecoder.decode("") + threadNumber.getAndIncrement());
        }
    };

    private volatile ThreadPoolProxy defaultPool;
    private final Byte[] lock = new Byte[0];

    private WorkThreadManager() {

    }

    private static volatile WorkThreadManager instance;

    public static WorkThreadManager getInstance() {
        if (instance == null) {
            synchronized (WorkThreadManager.class) {
                if (instance == null) {
                    instance = new WorkThreadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建线程池
     */
    public ThreadPoolProxy createDefaultPool() {
        if (defaultPool == null) {
            synchronized (lock) {
                if (defaultPool == null) {
                    int cpuCount = Machine.getNumberOfCPUCores();
                    defaultPool = new ThreadPoolProxy(cpuCount+1, 2*cpuCount+1, 30 * 1000);
                }
            }
        }
        return defaultPool;
    }


    public static class ThreadPoolProxy {
        private int corePoolSize; // 核心线程数量
        private int maximumPoolSize; //最大线程数量
        private long keepAliveTime; // 存活时间
        private volatile ThreadPoolExecutor executor = null;

        /**
         * 构造函数
         *
         * @param corePoolSize    核心池中的线程数量，初始情况下池中无线程，有任务时也不会立即创建核心池中的线程
         *                        除非使用ThreadPoolExecutor.prestartAllCoreThreads()方法提前预热
         * @param maximumPoolSize 最大线程池数量，它表示池中能创建的最大线程数
         * @param keepAliveTime   非核心池中线程的存活时间，超出核心池数量的多余线程在经过这么长时间后会自动关闭
         *                        如果设置了ThreadPoolExecutor.allowCoreThreadTimeOut(true)，也同时对核心池的线程起作用
         *                        时间由keepAliveTime与allowCoreThreadTimeOut组合设定
         */
        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void cancel(Runnable runnable) {
            if (runnable != null) {
                if (executor != null) {
                    if (!executor.isShutdown() && !executor.isTerminated()) {
                        executor.remove(runnable);
                    }
                }
            }
        }

        public synchronized void execute(Runnable runnable) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());

            }
            executor.execute(runnable);

        }
    }
}
