/*
 * Pairs a ReviewService with a Handler bound to the main looper; whichever thread builds the
 * client, work posted to handler runs on the main thread.
 */
package inapp;

import android.os.Handler;
import android.os.Looper;

import review.ReviewService;

/**
 * Entry point of the in-app review: its service, and the handler that hears the flow's result.
 */
public final class ReviewClient {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
