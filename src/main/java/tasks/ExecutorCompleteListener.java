/*
 * PendingTask.notifyListeners calls each listener on the thread that completed the task; this
 * wrapper re-posts the call to its executor, so with DefaultExecutors.MAIN_THREAD a task finished
 * on a pool thread is heard on the main thread.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Hands a completed task on to its listener through the given executor.
 */
public final class ExecutorCompleteListener<L extends TaskCompleteListener> implements TaskCompleteListener {
    private final Executor executor;
    private final L listener;

    public ExecutorCompleteListener(Executor executor, L listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(PendingTask task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
