/*
 * Each source owns one task; setResult and setError complete it, then notify its listeners on the
 * calling thread, and a second call of either throws before notifying.
 */
package tasks;

/**
 * Completes its task with a result or an error and tells the task's listeners.
 */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.complete(result, null);
        task.notifyListeners();
    }

    public void setError(Exception error) {
        task.complete(null, error);
        task.notifyListeners();
    }
}
