/*
 * Holds one popular card's views; the root is the CardView itself, so getRoot returns the card,
 * and unlike a full-list row it binds no play button or favorite count.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of main_popular_item, looked up by the code that inflates it.
 */
public final class MainPopularItemBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageView gameImage;
    public final TextView gameTitle;

    public MainPopularItemBinding(CardView rootView, ImageView gameImage, TextView gameTitle) {
        this.rootView = rootView;
        this.gameImage = gameImage;
        this.gameTitle = gameTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
