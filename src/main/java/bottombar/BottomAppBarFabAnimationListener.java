package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * This matches the end listener but clears fabAnimator: each start increments runningAnimations,
 * and each end calls animationEnded before clearing fabAnimator.
 */
public class BottomAppBarFabAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarFabAnimationListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.animationEnded(this.bottomAppBar);
        this.bottomAppBar.fabAnimator = null;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        ++this.bottomAppBar.runningAnimations;
    }
}
