/*
 * Core and max size match and the queue is unbounded, so with 4 threads a fifth task waits in line
 * rather than being rejected.
 */
package pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of the given number of threads.
 */
public final class SharedPool extends ThreadPoolExecutor {
    public SharedPool(int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
