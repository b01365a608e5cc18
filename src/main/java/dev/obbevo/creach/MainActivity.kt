/*
 * Hosts the main layout and starts loading the game catalogue in the background, together with
 * restoring the app-rated flag. Both happen only on first creation, when there is no saved state.
 * A recreated activity, for example after rotation, therefore does not start a second load or
 * reread preferences.
 */
package dev.obbevo.creach

import android.os.Bundle

import model.GameItem
import app.loading.GameRepository
import app.loading.LoadGamesTask
import app.squid.game.roblox.R

import dev.obbevo.creach.fragments.RateAppFragment

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (savedInstanceState == null) {

            val repository = GameRepository
            val games = resources.getStringArray(R.array.games)
            val images = resources.getStringArray(R.array.games_image)
            // A fresh Job is stored on the shared repository and joined to the IO dispatcher, so
            // cancelling repository.job cancels this load.
            repository.job = Job()
            val list = ArrayList<GameItem>()

            // Загрузка списка игр в фоновой корутине
            val context = Dispatchers.IO.plus(repository.job)
            CoroutineScope(context).launch {
                LoadGamesTask(games, repository, images, list).run()
            }

            // Загружаем состояние оценки приложения
            RateAppFragment.rated = getSharedPreferences(
                "creachPref", MODE_PRIVATE
            ).getBoolean("apprated", false)
        }

    }
}
