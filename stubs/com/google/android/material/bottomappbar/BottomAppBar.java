// Stand-in for Material's BottomAppBar, whose served class keeps these members private under other
// names: just the members that the bottombar listeners use, on AndroidX's Toolbar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** The running menu and fab animations. */
    public Animator menuAnimator;
    public Animator fabAnimator;
    /** How many animations run. */
    public int runningAnimations;
    /** A menu resource waiting for the running animation to end, or 0. */
    public int pendingMenuRes;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** An animation has ended. */
    public static void animationEnded(BottomAppBar bar) {
        // This only counts down and tells no one, whereas Material's bar notifies its animation
        // listeners when the count reaches zero.
        bar.runningAnimations--;
    }

    /** Replaces the menu with menuRes. */
    public void replaceMenu(int menuRes) {
        getMenu().clear();
        inflateMenu(menuRes);
    }
}
