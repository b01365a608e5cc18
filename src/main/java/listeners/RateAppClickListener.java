/*
 * Serves three buttons through one kind switch. Kind 1 marks the app as rated and closes the
 * rating screen, kind 0 handles the rate button, and kind 2 sends a back press from a
 * GameFragment. On the rate button, a rating below 4 shows the rate_app_message toast and closes.
 * A rating of 4 or more enables the Play Core dialog activity and starts an asynchronous in-app
 * review request, whose result goes to ReviewFlowCompleteListener.
 */
package listeners;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.squid.game.roblox.R;

import components.ComponentEnabler;

import dev.obbevo.creach.fragments.GameFragment;
import dev.obbevo.creach.fragments.RateAppFragment;

import inapp.ReviewClient;

import java.util.concurrent.Executor;

import review.RequestReviewRunnable;
import review.ReviewService;

import tasks.DefaultExecutors;
import tasks.ExecutorCompleteListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class RateAppClickListener implements View.OnClickListener {
    /**
     * 0 is the rate button, 1 is mark-rated-and-close, and 2 is back. Any value other than 0 and 1
     * falls through to the back branch, which casts owner to GameFragment.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 1: {
                // Mark as rated and close
                RateAppFragment fragment = (RateAppFragment) owner;
                // rated is static, so the flag is shared by every RateAppFragment instance.
                // saveRated is called only after the flag is set.
                RateAppFragment.rated = true;
                fragment.saveRated();
                fragment.close();
                return;
            }
            case 0: {
                // Rate button case
                RateAppFragment fragment = (RateAppFragment) owner;
                
                // Once the app is rated, a later press only closes the screen. With no stars
                // chosen (rating 0), the click does nothing and rated stays false.
                if (RateAppFragment.rated) {
                    fragment.close();
                } else if (fragment.getBinding().ratingBar.getRating() > 0.0f) {
                    // For example, 3.5 stars shows the toast and closes, while 4.0 goes on to the
                    // in-app review request.
                    if (fragment.getBinding().ratingBar.getRating() < 4.0f) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.rate_app_message), Toast.LENGTH_LONG).show();
                        fragment.close();
                    } else {
                        // Enable the Play Core dialog activity, then request the in-app review flow
                        Context context = fragment.requireContext();
                        // Enables PlayCoreDialogWrapperActivity, which ReviewFlowCompleteListener
                        // later starts by class when the review request succeeds.
                        ComponentEnabler.setEnabledState(context.getPackageManager(),
                                new ComponentName(context.getPackageName(),
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the fragment's own context when getApplicationContext
                        // returns null.
                        Context appContext = applicationContext != null ? applicationContext : context;
                        ReviewClient manager = new ReviewClient(new ReviewService(appContext));
                        ReviewService service = (ReviewService)manager.service;
                        ReviewService.logger.log(4, "requestInAppReview (%s)", new Object[]{service.packageName});
                        TaskSource taskSource = new TaskSource();
                        // The request is posted to the service connection with taskSource in both
                        // argument positions. The task that taskSource holds is the one the
                        // listener below is attached to.
                        service.connection.post(new RequestReviewRunnable(service, taskSource, taskSource));
                        PendingTask task = (PendingTask)taskSource.task;
                        ReviewFlowCompleteListener listener = new ReviewFlowCompleteListener(manager, fragment);
                        Executor executor = DefaultExecutors.MAIN_THREAD;
                        // The completion listener is wrapped with the main-thread executor and
                        // queued on the task, and notifyListeners is then called right away.
                        task.listenerQueue.add(new ExecutorCompleteListener<>(executor, listener));
                        task.notifyListeners();
                    }
                    
                    // Both the low-rating path and the review path mark the app as rated, so the
                    // next rate click only closes the screen.
                    RateAppFragment.rated = true;
                    fragment.saveRated();
                }
                return;
            }
            default: {
                // Back button case
                Fragment fragment = (GameFragment) owner;
                fragment.requireActivity().onBackPressed();
                return;
            }
        }
    }

    public RateAppClickListener(RateAppFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public RateAppClickListener(GameFragment owner) {
        this.owner = owner;
        this.kind = 2; // default back case
    }
}
