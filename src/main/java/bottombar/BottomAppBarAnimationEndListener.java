package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Paired with animation start and end: each start increments runningAnimations, and each end calls
 * animationEnded and then clears menuAnimator. runningAnimations is never decremented here.
 */
public class BottomAppBarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationEndListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.animationEnded(this.bottomAppBar);
        this.bottomAppBar.menuAnimator = null;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        ++this.bottomAppBar.runningAnimations;
    }
}
