/*
 * Provides one shared fixed pool of 2 × processors + 1 low-priority threads with an unbounded
 * queue. Its nested factory names threads "uil-pool-<pool>-thread-<n>", places them in the
 * creating thread's group and forces them non-daemon.
 */
package thread.pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UilExecutor extends ThreadPoolExecutor {

    private static volatile UilExecutor instance;

    private static final int cpuCount;

    private static final int corePoolSize;

    private static final int maxPoolSize;


    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        corePoolSize = cpuCount * 2 + 1;
        maxPoolSize = cpuCount * 2 + 1;
    }

    private UilExecutor() {
        // Core and maximum are equal, so with 4 processors exactly 9 threads run and further tasks
        // queue without limit.
        super(corePoolSize, maxPoolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(3, "uil-pool-"));
    }

    public static UilExecutor getInstance() {
        if (null == instance) {
            synchronized (UilExecutor.class) {
                if (null == instance) {
                    instance = new UilExecutor();
                }
            }
        }

        return instance;
    }

    private static class NamedThreadFactory implements ThreadFactory {

        /**
         * Shared by all factory instances, so each new factory takes the next pool number,
         * starting at 1.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        private final int priority;

        NamedThreadFactory(int priority, String threadNamePrefix) {
            this.priority = priority;

            group = Thread.currentThread().getThreadGroup();
            // Example: the first factory built with "uil-pool-" names its threads
            // "uil-pool-1-thread-1", "uil-pool-1-thread-2", and so on.
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for the platform default.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);

            // A new thread inherits daemon status from its creator, so this clears it to keep pool
            // threads non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // Priority 3 ranks below Thread.NORM_PRIORITY, which is 5.
            thread.setPriority(priority);

            return thread;
        }

    }

}
