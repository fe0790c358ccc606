package app.checkin

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.ui.theme.TextPrimary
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
     * A prize to exchange: its name, the addresses ([address] the picked one's text, a tap picks another),
     * 新增地址, and 确定 that exchanges it.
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
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
            title = { Text("兑换奖品") },
            text = {
                Column {
                    Text(JsonUtils.getString("", JsonUtils.getElement(prize, "prizeName")), color = TextPrimary, fontSize = 14.sp)
                    Spacer(Modifier.height(8.dp))
                    options.forEach { option ->
                        val text = JsonUtils.getString("", JsonUtils.getElement(option, "address"))
                        FilterTab(text, text == address) { onSelect(option) }
                    }
                    TextButton(onClick = onAddAddress) { Text("新增地址") }
                }
            },
            shape = RoundedCornerShape(15.dp),
            containerColor = Color.White
        )
    }

    /** Opens [route] of the current pet once the pets are loaded (loadPetsCoroutine: none sends to pet/add). */
    @JvmStatic
    fun launchPointsRequest(context: android.content.Context, navigate: (String) -> Any?, route: (String) -> Any?, scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch { loadPetsCoroutine(context, { navigate(it) }, { route(it) as String }) }
    }
}
