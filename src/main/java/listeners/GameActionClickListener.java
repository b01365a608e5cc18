/*
 * Handles clicks that start a game. On a list row it hands the bound GameItem to the holder's
 * click callback. On the game screen it may show an interstitial, swaps the play button for a
 * preparing indicator, and then launches GameActionCoroutine in the fragment's lifecycle scope.
 * AdManager.isInterstitialShowing is static, so the every-other-click alternation counts clicks
 * from all GameFragment instances together.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.screens.AdManager;
import app.screens.GameListAdapter;
import app.screens.ShowStartAppCallback;

import dev.obbevo.creach.fragments.GameFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import model.GameItem;

/**
 * kind selects the target type. Kind 1 means a GameViewHolder and only forwards the click; kind 0
 * means a GameFragment and starts the game action.
 */
public final class GameActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final GameItem game;

    @Override
    public final void onClick(final View view) {
        switch(this.kind) {
            case 1:
                GameListAdapter.GameViewHolder holder = (GameListAdapter.GameViewHolder)this.target;
                GameItem item = this.game;
                // The listener adds nothing beyond passing the item to the callback that
                // getClick() returns.
                holder.getClick().invoke(item);
                return;
            default:
                GameFragment fragment = (GameFragment)this.target;
                GameItem game = this.game;
                FragmentActivity activity = fragment.requireActivity();

                // Toggles the flag, so the interstitial is shown on every other click
                if (AdManager.isInterstitialShowing ^= true) {
                    AdManager.showInterstitial(activity, new ShowStartAppCallback(activity));
                }

                // An INVISIBLE view keeps its layout space and receives no touches. The layout
                // therefore doesn't shift, and the button can't be clicked again while
                // gamePreparing is shown.
                fragment.getBinding().gamePlayBtn.setVisibility(View.INVISIBLE);
                fragment.getBinding().gamePreparing.setVisibility(View.VISIBLE);
                // The coroutine belongs to the fragment's lifecycle scope and is cancelled when
                // that lifecycle is destroyed. CoroutineStart.DEFAULT schedules it right away.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GameActionCoroutine(fragment, game));
                return;
        }
    }

    public GameActionClickListener(GameFragment target, GameItem game) {
        this.kind = 0;
        this.target = target;
        this.game = game;
    }

    public GameActionClickListener(GameListAdapter.GameViewHolder target, GameItem game) {
        this.kind = 1;
        this.target = target;
        this.game = game;
    }

}
