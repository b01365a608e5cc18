/*
 * Closes the rating screen without setting RateAppFragment.rated or calling saveRated, unlike the
 * rate and mark-rated buttons.
 */
package listeners;

import android.view.View;

import dev.obbevo.creach.fragments.RateAppFragment;

public final class RateAppLaterClickListener implements View.OnClickListener {
    public final RateAppFragment fragment;

    @Override
    public final void onClick(final View view) {
        RateAppFragment fragment = this.fragment;
        fragment.close();
    }

    public RateAppLaterClickListener(final RateAppFragment fragment) {
        this.fragment = fragment;
    }
}
