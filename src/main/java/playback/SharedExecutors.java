/*
 * Exposes one static SharedPool built with the argument 3, created when the class is first loaded.
 */
package playback;

import pool.SharedPool;

public final class SharedExecutors {
    public static final SharedPool sharedPool = new SharedPool(3);

    public SharedExecutors() {
    }
}
