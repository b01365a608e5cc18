/*
 * Called with a task that is already complete, so isSuccessful tells result from error.
 */
package tasks;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
