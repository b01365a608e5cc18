/*
 * Plays one of two roles depending on its owner. As an Observer for MainFragment, it hides both
 * progress indicators once a true value arrives. As a TaskCompleteListener for RateAppFragment, it
 * closes the fragment when the review task completes. Each method casts owner to its own fragment
 * type, so only the role that matches the constructor used can run.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import dev.obbevo.creach.fragments.MainFragment;
import dev.obbevo.creach.fragments.RateAppFragment;

import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class RateAppObserver implements Observer, TaskCompleteListener {
    public final Object owner;

    public RateAppObserver(RateAppFragment fragment) {
        this.owner = fragment;
    }

    public RateAppObserver(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // MainFragment case
        MainFragment fragment = (MainFragment) owner;
        Boolean loaded = (Boolean) obj;
        
        // A false value leaves both progress views as they are.
        if (loaded) {
            fragment.getBinding().popularProgress.setVisibility(View.GONE);
            fragment.getBinding().allGamesProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        // RateAppFragment case
        RateAppFragment fragment = (RateAppFragment) owner;
        
        // The task's result is never examined, so the fragment closes whether the review flow
        // succeeded or failed.
        fragment.close();
    }
}
