/*
 * Each run builds a ReviewManager from the service's context and asks for a review flow. The
 * answer arrives later on the listener, which wraps a granted ReviewInfo in ReviewDetails; the
 * caller watches both sources' tasks to learn how it went.
 */
package review;

import com.google.android.play.core.review.ReviewManagerFactory;

import tasks.TaskSource;

/**
 * Asks the store, through the Play review library, for a review flow. Its details or its error
 * complete resultSource; a request that can't be made completes errorSource.
 */
public final class RequestReviewRunnable implements Runnable {
    private final ReviewService service;
    private final TaskSource errorSource;
    private final TaskSource resultSource;

    public RequestReviewRunnable(ReviewService service, TaskSource errorSource, TaskSource resultSource) {
        this.service = service;
        this.errorSource = errorSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        try {
            // Play's task listeners added without an executor run on the main thread, so
            // resultSource completes there.
            ReviewManagerFactory.create(service.context).requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    resultSource.setResult(new ReviewDetails(task.getResult()));
                } else {
                    // An asynchronous failure lands on resultSource, so a caller listening on
                    // errorSource alone does not hear of it.
                    resultSource.setError(task.getException());
                }
            });
        } catch (RuntimeException e) {
            // A RuntimeException here means the listener was never attached, so this run leaves
            // resultSource incomplete.
            errorSource.setError(e);
        }
    }
}
