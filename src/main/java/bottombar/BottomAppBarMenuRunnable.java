/*
 * Packs a menu view's offset and visibility into a Runnable, so both are applied together whenever
 * it is posted and run.
 */
package bottombar;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Moves the bar's action menu view to position and shows or hides it.
 */
public final class BottomAppBarMenuRunnable implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;

    public BottomAppBarMenuRunnable(final BottomAppBar bottomAppBar, final ActionMenuView menuView, final int position, final boolean visible) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public void run() {
        // position becomes translationX in pixels: 120 moves the menu 120 px right of its laid-out
        // place.
        menuView.setTranslationX(position);
        // INVISIBLE, not GONE, keeps the menu's space in the layout, so hiding it moves nothing
        // else in the bar.
        menuView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
