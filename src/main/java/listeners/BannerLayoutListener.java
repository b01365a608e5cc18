/*
 * Loads an adaptive banner ad into a fragment's frameBanner container once a global layout pass
 * has happened. One class serves both screens: kind picks whether owner is cast to MainFragment or
 * GameFragment, and both branches then run the same steps with the main_banner unit id. The
 * BooleanHolder is checked and set before any ad call, and the listener detaches itself from
 * frameBanner's view tree observer, so the banner is configured and loaded only once.
 */
package listeners;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.screens.AdManager;

import app.squid.game.roblox.R;

import com.google.android.gms.ads.AdView;

import dev.obbevo.creach.fragments.GameFragment;
import dev.obbevo.creach.fragments.MainFragment;

import util.BooleanHolder;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 1 when built with a MainFragment and 0 with a GameFragment. Any value other than 1 takes the
     * GameFragment branch.
     */
    public final int kind;
    /**
     * Held by reference, so whoever created the holder sees the flag become true once setup runs.
     * A holder that is already true makes onGlobalLayout do nothing.
     */
    public final BooleanHolder initialLayoutComplete;
    public final AdView adView;
    public final Object owner;

    @Override
    public final void onGlobalLayout() {
        switch(this.kind) {
            case 1: {
                BooleanHolder initialLayoutComplete = this.initialLayoutComplete;
                AdView adView = this.adView;
                MainFragment fragment = (MainFragment)this.owner;
                // The banner is set up only once, on the first layout pass
                if (!initialLayoutComplete.value) {
                    initialLayoutComplete.value = true;
                    adView.setAdUnitId(fragment.getString(R.string.main_banner));
                    FragmentActivity activity = fragment.requireActivity();
                    FrameLayout frameBanner = fragment.getBinding().frameBanner;
                    // Unregistering here stops this observer from invoking the listener on later
                    // layout passes of frameBanner.
                    frameBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // This runs inside a layout callback, so frameBanner has already been laid out
                    // when it is passed in for the adaptive size. The size is set before
                    // loadAd(...) receives the request.
                    adView.setAdSize(AdManager.getAdaptiveBannerSize(activity, frameBanner));
                    adView.loadAd(AdManager.getAdRequest());
                }

                return;
            }
            // Runs the same steps as the MainFragment branch, with owner read as a GameFragment.
            // The unit id comes from the same main_banner string.
            default: {
                BooleanHolder initialLayoutComplete = this.initialLayoutComplete;
                AdView adView = this.adView;
                GameFragment fragment = (GameFragment)this.owner;
                // The banner is set up only once, on the first layout pass
                if (!initialLayoutComplete.value) {
                    initialLayoutComplete.value = true;
                    adView.setAdUnitId(fragment.getString(R.string.main_banner));
                    FragmentActivity activity = fragment.requireActivity();
                    FrameLayout frameBanner = fragment.getBinding().frameBanner;
                    frameBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adView.setAdSize(AdManager.getAdaptiveBannerSize(activity, frameBanner));
                    adView.loadAd(AdManager.getAdRequest());
                }

                return;
            }
        }
    }

    public BannerLayoutListener(BooleanHolder initialLayoutComplete, AdView adView, GameFragment owner) {
        this.kind = 0;
        this.initialLayoutComplete = initialLayoutComplete;
        this.adView = adView;
        this.owner = owner;
    }

    public BannerLayoutListener(BooleanHolder initialLayoutComplete, AdView adView, MainFragment owner) {
        this.kind = 1;
        this.initialLayoutComplete = initialLayoutComplete;
        this.adView = adView;
        this.owner = owner;
    }

}
