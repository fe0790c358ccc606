package app.profile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorSchemeHolder
import app.ui.compose.LoadIcon
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The Mine page's header item (app.profile.LazyColumnContent's first item; written from that call): the title row with
 * its ☰ ([onBack], the side drawer), and for a signed-in user ([showItems]) the background ([bannerState]) with
 * 更换背景, the avatar ([avatarState]) and the name from [nameState]; a tap on the background sets [introState] to 0
 * and launches [onPick], a tap on the avatar sets it to 2 (the page asks its source). The name opens mine/info, or login when signed out.
 */
class ComposeItemRenderer4(
    private val spacing: Float,
    private val colors: ColorSchemeHolder,
    private val showItems: Boolean,
    private val onPick: ManagedActivityResultLauncher<*, *>,
    private val title: String,
    private val onBack: () -> Unit,
    private val onAction: (Any?) -> Unit,
    private val nameState: MutableState<Any?>,
    private val avatarState: MutableState<Any?>,
    private val bannerState: MutableState<Any?>,
    private val introState: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    /** The background is picked at once; the avatar's source is asked first ([introState] 2: the page's 拍照 / 从相册选择). */
    @Suppress("UNCHECKED_CAST")
    private fun pick(kind: Int) {
        introState.value = if (kind == 1) 2 else kind
        if (kind == 0) (onPick as ManagedActivityResultLauncher<String, *>).launch("image/*")
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = runComposable(composer as Composer) {
        Column(Modifier.fillMaxWidth().background(colors.background).padding(top = spacing.dp)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("☰", Modifier.clickable(onClick = onBack).padding(end = 12.dp), fontSize = 20.sp, color = colors.content)
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colors.content)
            }
            if (showItems) {
                val background = bannerState.value as String?
                LoadIcon(key = background?.ifBlank { null }, modifier = Modifier.fillMaxWidth().height(96.dp).clickable { pick(0) })
                Text("更换背景", Modifier.clickable { pick(0) }.padding(horizontal = 16.dp, vertical = 4.dp), fontSize = 12.sp, color = colors.secondary)
            }
            Row(
                Modifier.fillMaxWidth().clickable { onAction(if (showItems) "mine/info" else "login") }.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LoadIcon(key = avatarState.value as String?, modifier = Modifier.size(64.dp).clip(CircleShape)
                    .semantics { contentDescription = "头像" }.clickable(enabled = showItems) { pick(1) })
                Spacer(Modifier.width(14.dp))
                val name = JsonUtils.getString("", JsonUtils.getElement(nameState.value as JsonObject?, "nickName"))
                Text(if (showItems) name else "登录/注册", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colors.content)
            }
        }
    }
}
