package app.points

import androidx.compose.runtime.Composable
import app.checkin.LotteryGrid
import app.checkin.PetListModel
import kotlinx.serialization.json.JsonObject

/** The points panel's draw (PetActivityContent kind 3: 0 the wheel's centre, 1 the button below): a draw unless one runs. */
class LotteryAction(private val viewModel: PetListModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isDrawingFlow.value) viewModel.drawLottery()
    }
}

/** The points panel's prize wheel: the lottery's grid (app.checkin.LotteryGrid), [index] the prize lit. */
@Suppress("UNCHECKED_CAST")
@Composable
fun PrizeWheel(prizes: List<*>, index: Int, cost: Int, onDraw: () -> Unit) = LotteryGrid(prizes as List<JsonObject>, index, cost, onDraw)

/** The review panel's search box (kind 2): opens the public tests' list. */
class NavigateAction(private val navigate: (String) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = navigate("publictest/list")
}
