package app.screens

import model.GameItem

/**
 * A process-wide slot for one chosen game, null until something assigns it.
 */
object SelectedGameHolder {
    var selectedGame: GameItem? = null
}
