/*
 * Turns a click into either a forwarded list selection or an external link. The list-row form
 * passes the bound GameItem to the holder's click callback, while the fragment form asks the
 * system to view game.url. If no installed activity can handle that intent, the user sees a long
 * toast built from game_open_error and the game's title, and the click does not crash.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.screens.GameListAdapter;

import app.squid.game.roblox.R;

import dev.obbevo.creach.fragments.GameFragment;

import model.GameItem;

/**
 * Kind 1 forwards a list-item click to the holder's click. Kind 0 opens the game's url
 * with an ACTION_VIEW intent from the fragment.
 */
public final class GameLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final GameItem game;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Game list item case
                GameListAdapter.GameViewHolder holder = (GameListAdapter.GameViewHolder) owner;
                GameItem game = this.game;
                
                holder.getClick().invoke(game);
                return;
            }
            default: {
                // GameFragment case
                Fragment fragment = (GameFragment) owner;
                GameItem game = this.game;
                
                try {
                    // Any app registered for ACTION_VIEW on this URI's scheme may handle the
                    // intent. If none is registered, startActivity throws
                    // ActivityNotFoundException, which the catch below turns into the toast.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.url)));
                } catch (ActivityNotFoundException e) {
                    // game.title fills the format argument of the game_open_error string.
                    String errorMessage = fragment.getResources().getString(R.string.game_open_error, game.title);
                    Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    public GameLinkClickListener(GameFragment owner, GameItem game) {
        this.kind = 0;
        this.owner = owner;
        this.game = game;
    }

    public GameLinkClickListener(GameListAdapter.GameViewHolder owner, GameItem game) {
        this.kind = 1;
        this.owner = owner;
        this.game = game;
    }
}
