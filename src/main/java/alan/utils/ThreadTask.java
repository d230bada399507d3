/*
 * Runs background work on two shared executors reached through one eagerly built instance: a fixed
 * pool of three threads for network tasks and a single thread for database tasks, so database
 * tasks run one at a time in submission order. Every task is wrapped so it first sets the priority
 * of the pool thread running it.
 */
package alan.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络与数据库两个线程池，priority 为线程优先级（1-10）
 */
public class ThreadTask {

    private static final ThreadTask sInstance = new ThreadTask();
    private final ExecutorService mNetExecutor = Executors.newFixedThreadPool(3);
    private final ExecutorService mDBExecutor = Executors.newSingleThreadExecutor();

    public static ThreadTask getInstance() {
        return sInstance;
    }

    public void executorNetThread(Runnable runnable, int priority) {
        mNetExecutor.execute(withPriority(runnable, priority));
    }

    public void executorDBThread(Runnable runnable, int priority) {
        mDBExecutor.execute(withPriority(runnable, priority));
    }

    private static Runnable withPriority(final Runnable runnable, final int priority) {
        return new Runnable() {
            @Override
            public void run() {
                // The priority is clamped to 1..10 before use, so 15 becomes 10 and 0 becomes 1;
                // setPriority would otherwise throw for an out-of-range value.
                Thread.currentThread().setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
                runnable.run();
            }
        };
    }
}
