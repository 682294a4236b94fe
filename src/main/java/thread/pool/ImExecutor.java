/*
 * Provides one shared pool of maximum-priority threads named "im #n", sized from the processor
 * count and backed by an unbounded queue.
 */
package thread.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImExecutor extends ThreadPoolExecutor {

    private static volatile ImExecutor instance;

    private static final int poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "im #" + threadNumber.getAndIncrement());
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }

    };

    private ImExecutor() {
        // ThreadPoolExecutor adds threads past the core size only when the queue refuses a task,
        // and an unbounded LinkedBlockingQueue does not, so the pool stays at poolSize threads
        // despite the Integer.MAX_VALUE maximum and extra tasks wait in order.
        super(poolSize, Integer.MAX_VALUE, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }

    public static ImExecutor getInstance() {
        if (null == instance) {
            synchronized (ImExecutor.class) {
                if (null == instance) {
                    instance = new ImExecutor();
                }
            }
        }

        return instance;
    }
}
