/*
 * Holds one row of the full games list: the game's image inside a card, its title, its favorite
 * count with an icon and a play button, all under the ConstraintLayout that getRoot returns.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of main_all_games_item, looked up by the code that inflates it.
 */
public final class GameItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Text, not a number, matching GameItem.favCount, which is a String.
     */
    public final TextView favCount;
    public final ImageView gameFavIco;
    public final ImageView gameImage;
    public final CardView gameImageCard;
    public final TextView gameTitle;
    /**
     * Named playBtn here but gamePlayBtn in FragmentGameBinding; the two screens' play buttons are
     * separate views.
     */
    public final Button playBtn;

    public GameItemBinding(ConstraintLayout rootView, TextView favCount, ImageView gameFavIco, ImageView gameImage, CardView gameImageCard, TextView gameTitle, Button playBtn) {
        this.rootView = rootView;
        this.favCount = favCount;
        this.gameFavIco = gameFavIco;
        this.gameImage = gameImage;
        this.gameImageCard = gameImageCard;
        this.gameTitle = gameTitle;
        this.playBtn = playBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
