package app.adoption

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import util.JsonUtils

/** What PetPageLambda kind 0's text button acts on: the [clue] it was built with, tapped. */
fun interface ScreenModel {
    fun onClue(clue: String)
}

/** PetPageLambda kind 0's tap. */
class ClickLambda(private val viewModel: ScreenModel, private val clue: String, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.onClue(clue)
}

/** Text content of PetPageLambda's pieces: kind 1 the value [state] holds; kind 20 the breed search's field, with its hint while empty. */
class ContentLambda(private val state: MutableState<*>, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(content: Any?) {
        if (kind == 20) {
            Box {
                if ((state.value as String).isEmpty()) Text("搜索品种", color = Color(0xFFBBBBBB), fontSize = 14.sp)
                (content as @Composable () -> Unit)()
            }
        } else {
            Text(state.value?.toString() ?: "")
        }
    }
}

/** The public test header's page count (PetPageLambda kind 10, kind 3 here): one page a picture. */
class CountLambda(private val images: List<Any?>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = images.size
}

/** A page of the public test header's pager (kind 3): the picture at [page]. */
class PageLambda(private val images: List<Any?>, private val kind: Int) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        app.ui.compose.LoadIcon(JsonUtils.getString("", images[page]), Modifier.fillMaxSize())
    }
}

/**
 * A tap that hands an id on: kind 20 the public test header's (its testingId, as the route of that test's page,
 * publictest/detail/{testId}), kind 24 the survey card's 开始测试 (the survey's id).
 */
class CallbackLambda(private val id: String, private val callback: (String) -> Unit, private val kind: Int) : () -> Unit {
    constructor(callback: (String) -> Unit, id: String, kind: Int) : this(id, callback, kind)

    override fun invoke() {
        callback(if (kind == 20) "publictest/detail/$id" else id)
    }
}
