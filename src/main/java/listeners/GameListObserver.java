/*
 * Reacts to each new game list by feeding two adapters. The full list goes to allGamesAdapter
 * unchanged, and a new list holding every other item goes to popularAdapter. Both adapters are
 * refreshed with notifyDataSetChanged, so every emission redraws both lists in full.
 */
package listeners;

import androidx.lifecycle.Observer;

import app.screens.GameListAdapter;
import app.screens.PopularGameAdapter;

import dev.obbevo.creach.fragments.MainFragment;

import java.util.ArrayList;
import java.util.List;

import model.GameItem;

public final class GameListObserver implements Observer {
    public final GameListAdapter allGamesAdapter;
    public final MainFragment fragment;
    public final PopularGameAdapter popularAdapter;

    @Override
    public final void onChanged(final Object o) {
        final GameListAdapter allGamesAdapter = this.allGamesAdapter;
        final PopularGameAdapter popularAdapter = this.popularAdapter;
        final List list = (List)o;
        // The adapter keeps a reference to the emitted list itself, while popularAdapter gets a
        // freshly built list.
        allGamesAdapter.games = list;
        allGamesAdapter.notifyDataSetChanged();
        // Games at even positions go to the popular list
        final ArrayList<GameItem> popularGames = new ArrayList<GameItem>();
        int n = 0;
        for (final Object next : list) {
            final int i = n + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE into a negative number. For
            // a five-item list, n runs from 0 to 4, and items 0, 2 and 4 become popular.
            if (n < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            final GameItem game = (GameItem)next;
            if (n % 2 == 0) {
                popularGames.add(game);
            }
            n = i;
        }
        popularAdapter.games = popularGames;
        popularAdapter.notifyDataSetChanged();
    }

    public GameListObserver(final GameListAdapter allGamesAdapter, final MainFragment fragment, final PopularGameAdapter popularAdapter) {
        this.allGamesAdapter = allGamesAdapter;
        this.fragment = fragment;
        this.popularAdapter = popularAdapter;
    }
}
