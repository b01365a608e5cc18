/*
 * Holds the game screen's views, handed in once by the code that inflated the layout, so the
 * fragment and its listeners reach them directly. Nothing here checks the views it is given, so
 * each must come from the same inflated layout. GamesTest reads the title, description and
 * favorite count through these fields.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_game, looked up by the code that inflates it.
 */
public final class FragmentGameBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A TextView, not a Button, yet it carries the back click; GamesTest calls performClick on it
     * to return to the main screen.
     */
    public final TextView backBtn;
    public final TextView favCount;
    public final FrameLayout frameBanner;
    public final TextView gameDescription;
    public final ImageView gameFavIco;
    public final LinearLayout gameFavLayout;
    public final ImageView gameImage;
    public final CardView gameImageCard;
    /**
     * gamePlayBtn and gamePreparing take turns: a play tap shows the preparing row, and
     * GameActionCoroutine makes the button VISIBLE and the row GONE 1500 ms later.
     */
    public final Button gamePlayBtn;
    public final LinearLayout gamePreparing;
    public final TextView gameTitle;
    public final ImageView topLogo;

    public FragmentGameBinding(ConstraintLayout rootView, TextView backBtn, TextView favCount, FrameLayout frameBanner, TextView gameDescription, ImageView gameFavIco, LinearLayout gameFavLayout, ImageView gameImage, CardView gameImageCard, Button gamePlayBtn, LinearLayout gamePreparing, TextView gameTitle, ImageView topLogo) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.favCount = favCount;
        this.frameBanner = frameBanner;
        this.gameDescription = gameDescription;
        this.gameFavIco = gameFavIco;
        this.gameFavLayout = gameFavLayout;
        this.gameImage = gameImage;
        this.gameImageCard = gameImageCard;
        this.gamePlayBtn = gamePlayBtn;
        this.gamePreparing = gamePreparing;
        this.gameTitle = gameTitle;
        this.topLogo = topLogo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
