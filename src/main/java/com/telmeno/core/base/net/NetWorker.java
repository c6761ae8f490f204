package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class NetWorker {
    private NetWorker(){}
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory(){
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode("") + threadNumber.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final Executor THREAD_POOL_EXECUTOR ;
    static {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1,
                TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

    }

    private static int asyncRespondThreadCount = 3;
    public static RequestQueue getAsynRequeQueueRespond(Context context,int threadCount){
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // responses are delivered one after another on the serial executor instead of the main thread
        RequestQueue requestQueue = new
                RequestQueue(new DiskBasedCache(cacheDir),network,threadCount,new ExecutorDelivery(SERIAL_EXECUTOR));
        requestQueue.start();
        return requestQueue;
    }

    private static RequestQueue asyncRespondQueue;
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context){
        if (asyncRespondQueue == null){
            asyncRespondQueue = getAsynRequeQueueRespond(context,asyncRespondThreadCount);
        }
        return asyncRespondQueue;
    }

    private static RequestQueue defaultRequestQueue;
    public static synchronized RequestQueue getRequestQueue(Context context){
        if (defaultRequestQueue == null){
            defaultRequestQueue = createDefaultRequestQueue(context);
        }
        return defaultRequestQueue;
    }

    private static RequestQueue createDefaultRequestQueue(Context context){
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        RequestQueue requestQueue = new
                RequestQueue(new DiskBasedCache(cacheDir),network,Math.min(6,Math.max(MAXIMUM_POOL_SIZE,4)));
        requestQueue.start();
        return requestQueue;
    }

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable command) {
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }


}
