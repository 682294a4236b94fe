/*
 * Provides one shared fixed pool of 2 × processors + 1 threads named "db #n", with an unbounded
 * FIFO queue for waiting tasks.
 */
package thread.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DbExecutor extends ThreadPoolExecutor {

    private static volatile DbExecutor instance;

    private static final int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "db #" + threadNumber.getAndIncrement());
        }

    };

    private DbExecutor() {
        // Core equals maximum and the queue has no bound, so tasks are not rejected while the pool
        // runs; with 8 processors 17 run at once and the rest wait in order. The 0 keep-alive has
        // no effect since core threads do not time out by default.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    public static DbExecutor getInstance() {
        if (null == instance) {
            synchronized (DbExecutor.class) {
                if (null == instance) {
                    instance = new DbExecutor();
                }
            }
        }

        return instance;
    }
}
