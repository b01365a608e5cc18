package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * This matches the end listener but clears W: each start increments d0, and each end calls w
 * before clearing W.
 */
public class BottomAppBarFabAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarFabAnimationListener(final BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.w(this.bottomAppBar);
        this.bottomAppBar.W = null;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        ++this.bottomAppBar.d0;
    }
}
