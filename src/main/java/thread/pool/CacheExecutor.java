/*
 * Provides one shared pool that starts a thread whenever no idle one is free and lets idle threads
 * end after ten seconds. Its threads run at maximum priority and are named "cache #n".
 */
package thread.pool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可缓存线程池
 */
public class CacheExecutor extends ThreadPoolExecutor {

    private static volatile CacheExecutor instance;


    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "cache #" + threadNumber.getAndIncrement());
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }

    };

    private CacheExecutor() {
        // No core threads and a SynchronousQueue that holds nothing: each task goes straight to an
        // idle thread or a newly made one, so the thread count follows how many tasks run at once,
        // capped only by Integer.MAX_VALUE.
        super(0, Integer.MAX_VALUE, 10000, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(), threadFactory);
    }

    public static CacheExecutor getInstance() {
        if (null == instance) {
            synchronized (CacheExecutor.class) {
                if (null == instance) {
                    instance = new CacheExecutor();
                }
            }
        }

        return instance;
    }
}
