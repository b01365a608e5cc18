// Stand-in for Material's BottomAppBar, whose served class keeps these members private under other
// names: just the members that the bottombar listeners use, on AndroidX's Toolbar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** The running menu and fab animations. */
    public Animator V;
    public Animator W;
    /** How many animations run. */
    public int d0;
    /** A menu resource waiting for the running animation to end, or 0. */
    public int e0;

    public BottomAppBar(Context context) {
        super(context);
    }

    /** An animation has ended. */
    public static void w(BottomAppBar bar) {
        bar.d0--;
    }

    /** Replaces the menu with menuRes. */
    public void n(int menuRes) {
        getMenu().clear();
        inflateMenu(menuRes);
    }
}
