/*
 * Holds the shared LiveData that game loading posts to, plus a coroutine Job.
 */
package app.loading

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import model.GameItem

object GameRepository {
    val gamesLiveData = MutableLiveData<List<GameItem>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    var job = Job()
}
