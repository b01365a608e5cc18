package dev.obbevo.creach

import android.os.Bundle

import app.data.GameItem
import app.loading.GameRepository
import app.loading.LoadGamesTask
import app.squid.game.roblox.R

import dev.obbevo.creach.fragments.RateAppFragment

import e6.g0_2
import e6.u0_2

import f.h_2

class MainActivity : h_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (savedInstanceState == null) {

            val repository = GameRepository()
            val games = resources.getStringArray(R.array.games)
            val images = resources.getStringArray(R.array.games_image)
            repository.job = o.b_2.a(null, 1, null)
            val list = ArrayList<GameItem>()

            // Загрузка списка игр в фоновой корутине
            val context = g0_2.b.plus(repository.job)
            androidx.lifecycle.b_2.a(
                g6.c_2(if (context.get(u0_2.b_2.a) == null) context.plus(o.b_2.a(null, 1, null)) else context),
                null, 0, LoadGamesTask(games, repository, images, list, null), 3, null
            )

            // Загружаем состояние оценки приложения
            RateAppFragment.appRated = getSharedPreferences(
                "creachPref", MODE_PRIVATE
            ).getBoolean("apprated", false)
        }

    }
}
