package app.checkin

import androidx.compose.runtime.Composer
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject

/** The points screens under the name the Java lambdas call them by, with the composer passed by hand. */
object PointsScreens {
    /** The lottery's grid composed again (the album picker's SourceIndexFunction kind 1). */
    @JvmStatic
    fun LotteryGrid(prizes: List<JsonObject>, userBalance: Int, drawCost: Int, onDraw: () -> Unit, composer: Composer, changed: Int): Any {
        runComposable(composer) { app.checkin.LotteryGrid(prizes, userBalance, drawCost, onDraw) }
        return Unit
    }
}
