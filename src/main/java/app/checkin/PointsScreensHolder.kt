package app.checkin

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.navigation.runComposable
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The points screens under the name the Java lambdas and ShopComposables call them by. */
object PointsScreens {
    /** The lottery's grid composed again (the album picker's SourceIndexFunction kind 1). */
    @JvmStatic
    fun LotteryGrid(prizes: List<JsonObject>, userBalance: Int, drawCost: Int, onDraw: () -> Unit, composer: Composer, changed: Int): Any {
        runComposable(composer) { app.checkin.LotteryGrid(prizes, userBalance, drawCost, onDraw) }
        return Unit
    }

    /** The lottery record's tabs ([filterTabs]); the page sends a tab's index. */
    val TAB_TITLES: List<String> get() = filterTabs

    /** The tab row scrolls sideways. */
    @Composable
    fun tabRowModifier(modifier: Modifier): Modifier = modifier.horizontalScroll(rememberScrollState())

    /** A prize won ([PrizeCard]). */
    @Composable
    fun PrizeItem(prize: JsonObject, onClick: () -> Unit) = PrizeCard(prize, onClick)

    /** The sku picked in the exchange sheet, and the value of the spec picked. */
    fun selectedSku(sku: MutableState<JsonObject?>): JsonObject? = sku.value

    fun selectedSpecValue(spec: MutableState<String>): String = spec.value

    /**
     * A prize to exchange: [PrizeDialog] with the addresses by their text ([address] the picked one's,
     * a tap picks another), 立即使用 ([onAddAddress]) and 确定 that exchanges it.
     */
    @Composable
    fun ExchangeDialog(
        prize: JsonObject,
        options: List<JsonObject>,
        address: String,
        onDismiss: () -> Unit,
        onSelect: (JsonObject) -> Unit,
        onAddAddress: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        val texts = options.map { JsonUtils.getString("", JsonUtils.getElement(it, "address")) }
        PrizeDialog(prize, texts, address, onDismiss, { onSelect(options[texts.indexOf(it)]) }, onAddAddress, onConfirm)
    }

    /** Opens [route] of the current pet once the pets are loaded (loadPetsCoroutine: none sends to pet/add). */
    @JvmStatic
    fun launchPointsRequest(context: android.content.Context, navigate: (String) -> Any?, route: (String) -> Any?, scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch { loadPetsCoroutine(context, { navigate(it) }, { route(it) as String }) }
    }
}
