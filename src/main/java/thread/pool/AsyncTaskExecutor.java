/*
 * Provides one shared fixed-size pool whose bounded queue drops overflow tasks without an error.
 * Threads are named "AsyncTask #1", "AsyncTask #2" and so on, and callers reach the pool only
 * through getInstance.
 */
package thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步线程池
 */
public class AsyncTaskExecutor extends ThreadPoolExecutor {

    private static volatile AsyncTaskExecutor instance;

    private static final int corePoolSize;

    private static final BlockingQueue<Runnable> workQueue;

    private static final ThreadFactory threadFactory;

    static {
        //核心线程数
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

        //用于存放任务的阻塞队列，容量128，队列满且线程已满时任务被丢弃
        workQueue = new LinkedBlockingQueue<>(128);

        threadFactory = new ThreadFactory() {

            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "AsyncTask #" + threadNumber.getAndIncrement());
                return thread;
            }

        };
    }

    private AsyncTaskExecutor() {
        // Core and maximum are both corePoolSize, so the 1000 ms keep-alive never removes a
        // thread. With 4 processors, 9 tasks run and 128 wait; a task submitted beyond that is
        // dropped by DiscardPolicy, and a Future from submit for it never completes.
        super(corePoolSize, corePoolSize, 1000, TimeUnit.MILLISECONDS, workQueue, threadFactory, new DiscardPolicy());
    }

    /**
     * Double-checked creation on the volatile field, so every caller shares one pool.
     */
    public static AsyncTaskExecutor getInstance() {
        if (null == instance) {
            synchronized (AsyncTaskExecutor.class) {
                if (null == instance) {
                    instance = new AsyncTaskExecutor();
                }
            }
        }

        return instance;
    }
}
