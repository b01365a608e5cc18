/*
 * Receives the outcome of the in-app review request that RateAppClickListener starts. On success
 * it launches PlayCoreDialogWrapperActivity with the review's pending intent and a result receiver
 * tied to a new task source, then registers a RateAppObserver on that task so the rating fragment
 * closes when the flow reports back. On failure it sends the user to the app's store listing
 * instead.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import dev.obbevo.creach.fragments.RateAppFragment;

import inapp.ReviewClient;

import java.util.concurrent.Executor;

import review.ReviewDetails;
import review.ReviewResultReceiver;

import tasks.DefaultExecutors;
import tasks.ExecutorCompleteListener;
import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskSource;

public final class ReviewFlowCompleteListener implements TaskCompleteListener {
    public final ReviewClient reviewManager;
    public final RateAppFragment fragment;

    @Override
    public final void onComplete(final PendingTask completedTask) {
        ReviewClient reviewManager = this.reviewManager;
        RateAppFragment fragment = this.fragment;
        if (completedTask.isSuccessful()) {
            Object result = completedTask.getResult();
            ReviewDetails reviewInfo = (ReviewDetails)result;
            Activity act = fragment.requireActivity();
            Intent intent = new Intent(act, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
            TaskSource reviewSource = new TaskSource();
            // The receiver is built on the client's handler and wraps reviewSource, whose task is
            // the one observed below.
            intent.putExtra("result_receiver", new ReviewResultReceiver((Handler)reviewManager.handler, reviewSource));
            act.startActivity(intent);
            PendingTask task = (PendingTask)reviewSource.task;

            // The listener is queued on the main-thread executor and notifyListeners is called at
            // once, which is the same pattern RateAppClickListener uses for the request task.
            RateAppObserver listener = new RateAppObserver(fragment);
            Executor executor = DefaultExecutors.MAIN_THREAD;
            task.listenerQueue.add(new ExecutorCompleteListener<>(executor, listener));
            task.notifyListeners();
        } else {
            // Fall back to the store page, via the market app or the browser
            try {
                // The market: scheme targets an installed store app. If no activity handles it,
                // the https listing is opened instead. Both URLs end in this app's package name.
                fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.requireActivity().getPackageName())));
            } catch (ActivityNotFoundException e) {
                fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireActivity().getPackageName())));
            }
        }

    }

    public ReviewFlowCompleteListener(ReviewClient reviewManager, RateAppFragment fragment) {
        super();
        this.reviewManager = reviewManager;
        this.fragment = fragment;
    }

}
