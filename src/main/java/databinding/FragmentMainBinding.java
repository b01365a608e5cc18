/*
 * Holds the main screen's views as given by the code that inflated its layout: two game lists,
 * each with its own progress bar and title, a banner container and the top logo.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_main, looked up by the code that inflates it.
 */
public final class FragmentMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Both progress bars stay VISIBLE while GameRepository.loadingLiveData is false and turn GONE
     * once it becomes true, as GamesTest checks.
     */
    public final ProgressBar allGamesProgress;
    public final RecyclerView allGamesRv;
    public final TextView allTitle;
    /**
     * AppTest expects exactly one child here even after a forced second layout pass.
     */
    public final FrameLayout frameBanner;
    public final ProgressBar popularProgress;
    /**
     * Given three games, GamesTest sees three rows in allGamesRv and two cards here.
     */
    public final RecyclerView popularRv;
    public final TextView popularTitle;
    public final ImageView topLogo;

    public FragmentMainBinding(ConstraintLayout rootView, ProgressBar allGamesProgress, RecyclerView allGamesRv, TextView allTitle, FrameLayout frameBanner, ProgressBar popularProgress, RecyclerView popularRv, TextView popularTitle, ImageView topLogo) {
        this.rootView = rootView;
        this.allGamesProgress = allGamesProgress;
        this.allGamesRv = allGamesRv;
        this.allTitle = allTitle;
        this.frameBanner = frameBanner;
        this.popularProgress = popularProgress;
        this.popularRv = popularRv;
        this.popularTitle = popularTitle;
        this.topLogo = topLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
