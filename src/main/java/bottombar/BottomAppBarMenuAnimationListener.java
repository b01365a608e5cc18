/*
 * Finishes a menu animation on the bottom app bar. When the animator ends without being cancelled,
 * it applies any pending menu resource and then runs a BottomAppBarMenuRunnable built from the
 * stored menu view, position and visibility. If the menu was just replaced, the runnable is posted
 * to the menu view's message queue instead of running inside this callback.
 */
package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuAnimationListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel. Animator still calls onAnimationEnd after a cancel, so this flag
     * is what keeps a cancelled animation from applying the menu or running the runnable.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;

    public BottomAppBarMenuAnimationListener(final BottomAppBar bottomAppBar, final ActionMenuView menuView, final int position, final boolean visible) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (!this.cancelled) {
            final int pendingMenuRes = this.bottomAppBar.pendingMenuRes;
            final boolean menuReplaced = pendingMenuRes != 0;
            // A non-zero pendingMenuRes is consumed: it is reset to 0 before the menu is cleared
            // and replaceMenu(pendingMenuRes) is called, so it is applied only once.
            if (pendingMenuRes != 0) {
                final BottomAppBar bottomAppBar = this.bottomAppBar;
                bottomAppBar.pendingMenuRes = 0;
                bottomAppBar.getMenu().clear();
                this.bottomAppBar.replaceMenu(pendingMenuRes);
            }
            final BottomAppBar bottomAppBar2 = this.bottomAppBar;
            final ActionMenuView menuView = this.menuView;
            final int position = this.position;
            final boolean visible = this.visible;
            final BottomAppBarMenuRunnable bottomAppBarMenuRunnable = new BottomAppBarMenuRunnable(bottomAppBar2, menuView, position, visible);
            // menuReplaced was taken before pendingMenuRes was reset to 0, so it still tells
            // whether replaceMenu ran in this call.
            if (menuReplaced) {
                menuView.post((Runnable)bottomAppBarMenuRunnable);
            }
            else {
                ((Runnable)bottomAppBarMenuRunnable).run();
            }
        }
    }
}
