package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Paired with animation start and end: each start increments d0, and each end calls w and then
 * clears V. d0 is never decremented here.
 */
public class BottomAppBarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationEndListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.w(this.bottomAppBar);
        this.bottomAppBar.V = null;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        ++this.bottomAppBar.d0;
    }
}
