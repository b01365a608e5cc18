/*
 * Holds one asynchronous outcome for a TaskSource, guarded by the object's lock, with a listener
 * queue that is concurrent on its own.
 */
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The outcome of an asynchronous call, completed once by its TaskSource. Each listener in
 * listenerQueue hears of it once, when notifyListeners runs after completion.
 */
public final class PendingTask {
    public final Queue<TaskCompleteListener> listenerQueue = new ConcurrentLinkedQueue<>();
    private boolean complete;
    private Object result;
    private Exception error;

    /**
     * Package-private, so only code in the tasks package, such as TaskSource, can complete a task;
     * a second call throws and keeps the first outcome.
     */
    synchronized void complete(Object result, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.error = error;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * A success may carry a null result, as ReviewResultReceiver's does; only a non-null error
     * marks failure.
     */
    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public synchronized Object getResult() {
        if (!isSuccessful()) {
            // An incomplete task throws with a null cause; a failed one throws with its error as
            // the cause.
            throw new IllegalStateException("Task has no result", error);
        }
        return result;
    }

    public void notifyListeners() {
        if (!isComplete()) {
            return;
        }
        TaskCompleteListener listener;
        // poll removes each listener before calling it, so a second notifyListeners reaches only
        // listeners added since; one added after completion hears nothing until notifyListeners
        // runs again.
        while ((listener = listenerQueue.poll()) != null) {
            listener.onComplete(this);
        }
    }
}
