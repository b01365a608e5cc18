/*
 * Holds the rate screen's views; RateAppFragment gives rateBtn and ratedBtn one listener class
 * told apart by 0 and 1, and gives laterBtn a listener of its own.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_rate_app, looked up by the code that inflates it.
 */
public final class FragmentRateAppBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button laterBtn;
    public final Button rateBtn;
    public final Button ratedBtn;
    /**
     * Launcher's stars=N step sets this bar's rating directly.
     */
    public final RatingBar ratingBar;

    public FragmentRateAppBinding(LinearLayout rootView, Button laterBtn, Button rateBtn, Button ratedBtn, RatingBar ratingBar) {
        this.rootView = rootView;
        this.laterBtn = laterBtn;
        this.rateBtn = rateBtn;
        this.ratedBtn = ratedBtn;
        this.ratingBar = ratingBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
