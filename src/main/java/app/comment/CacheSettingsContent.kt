/*
 * Renders one of many small dialog or toolbar pieces, chosen by a fixed integer index and backed
 * by one shared MutableState<Any?>. Each instance is itself a composable lambda of type (Composer,
 * Int) -> Unit, so it can be passed wherever such a content slot is expected. invoke hands the
 * composer to runComposable, which then calls content. Most branches either show a Button whose
 * handler is built from the same state plus a numeric code, or read state.value as a specific type
 * to pick text, weight or an image. The type stored in state must match what the chosen index
 * casts it to.
 */
package app.comment

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.order.StateSetterAction
import app.navigation.runComposable
import app.profile.StateSetterAction as ProfileStateSetterAction
import app.ui.compose2.ClickHandler
import coil.compose.AsyncImage

/**
 * The pair (state, index) is fixed at construction. index selects one branch for the object's
 * whole life, while state.value may change and is reread on every composition.
 */
internal class CacheSettingsContent(
    private val state  : MutableState<Any?>,
    private val index  : Int
) : (Composer, Int) -> Unit {
    /**
     * Passes currentComposer into content rather than the composer parameter, and forwards the
     * original changed flags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { content(currentComposer, changed) }
    /**
     * Indices 0 through 28 each have their own branch. Any other value, including negatives, falls
     * into the final TextField branch.
     */
    @Composable private fun content(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 3) == 2 && composer.skipping) {
            // The low two bits of changed equal 2 only when the arguments are known to be
            // unchanged. Skipping also requires the composer to allow it; otherwise the whole body
            // runs again.
            composer.skipToGroupEnd()
            return
        }
        // Local alias used by the branches that read the value. The handler lambdas below still
        // capture the field itself.
        val s = state
        if (index == 0) {
            // remember without keys keeps the first handler built at this call site, so later
            // recompositions pass the same onClick object to Button.
            Button(
                onClick = remember { ClickHandler(state, 28) },
                content = { Text(text = "取消") }
            )

        } else if (index == 1) {
            Button(
                onClick = remember { ClickHandler(state, 29) },
                content = { Text(text = "确定清理") }
            )
        } else if (index == 2) {
            Button(
                onClick = remember { CancelApplicationAction(state, 0) },
                content = { Text(text = "取消") }
            )

        } else if (index == 3) {
            // A null value selects the generic placeholder, and a CommentItem turns the prompt
            // into a reply to its userName. A value of any other type throws ClassCastException.
            val value = s.value as CommentItem?
            Text(text = value?.let { "回复 ${it.userName}：" } ?: "说点什么…")
        } else if (index == 4) {
            // This is a non-null cast, so state must hold a Boolean here. Both outcomes are sized
            // at 18, so the slot keeps roughly the same footprint while loading.
            val currentValue = s.value as Boolean
            if (currentValue) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp
                )
            } else {
                Text(text = "🖼", fontSize = 18.sp)

            }

        } else if (index == 5) {
            Button(
                onClick = remember { CancelApplicationAction(state, 3) },
                content = { Text("确认") }
            )
        } else if (index == 6) {
            Button(
                onClick = remember { CancelApplicationAction(state, 4) },
                content = { Text("确认") }
            )

        } else if (index == 7) {
            Button(
                onClick = remember { CancelApplicationAction(state, 5) },
                content = { Text("确认") }
            )
        } else if (index == 8) {
            // LiveInfoStore and the other handler types all receive the same shared state; only
            // the numeric code differs between branches.
            Button(
                onClick = remember { LiveInfoStore(state, 2) },
                content = { Text("取消") }
            )
        } else if (index == 9) {
            Button(
                onClick = remember { LiveInfoStore(state, 4) },
                content = { Text("取消") }
            )
        } else if (index == 10) {
            Button(
                onClick = remember { CancelApplicationAction(state, 15) },
                content = { Text("取消") }
            )
        } else if (index == 11) {
            Button(
                onClick = remember { CancelApplicationAction(state, 16) },
                content = { Text("取消") }
            )
        } else if (index == 12) {
            Button(
                onClick = remember { CancelApplicationAction(state, 17) },
                content = { Text("取消") }
            )
        } else if (index == 13) {
            // Indices 13 to 17 form a row of labels over one Int? selection. A null value bolds
            // index 13, and the values 1, 3, 4 and 5 bold indices 14 to 17. For example, the value
            // 4 bolds only index 16, while 2 or 0 bolds none of them.
            val currentValue = s.value as Int?
            Text(
                text = "全部消息",
                fontWeight = if (currentValue == null) FontWeight.Bold else FontWeight.Normal
            )

        } else if (index == 14) {
            val currentValue = s.value as Int?
            Text(
                text = "赞与收藏",
                fontWeight = if (currentValue != null && currentValue == 1) FontWeight.Bold else FontWeight.Normal
            )

        } else if (index == 15) {
            val currentValue = s.value as Int?
            Text(
                text = "@提及",
                fontWeight = if (currentValue != null && currentValue == 3) FontWeight.Bold else FontWeight.Normal
            )


        } else if (index == 16) {
            val currentValue = s.value as Int?
            Text(
                text = "收到的评论",
                fontWeight = if (currentValue != null && currentValue == 4) FontWeight.Bold else FontWeight.Normal
            )


        } else if (index == 17) {
            val currentValue = s.value as Int?
            Text(
                text = "发出的评论",
                fontWeight = if (currentValue != null && currentValue == 5) FontWeight.Bold else FontWeight.Normal
            )

        } else if (index == 18) {
            // The remembered object is cast to () -> Unit at runtime. StateSetterAction must
            // implement that function type, or this branch throws when it is composed.
            Button(
                onClick = remember { StateSetterAction(state, 4) } as () -> Unit,
                content = {
                    Text(text = "选择图片")
                }
            )

        } else if (index == 19) {
            Button(
                onClick = remember { StateSetterAction(state, 17) } as () -> Unit,
                content = {
                    Text(text = "选择图片")
                }
            )

        } else if (index == 20) {
            Button(
                onClick = remember { StateSetterAction(state, 24) } as () -> Unit,
                content = {
                    Text("选择头像")
                }
            )

        } else if (index == 21) {
            // A null size is interpolated as the literal text null, because no fallback is given.
            val cacheSize = s.value as String?
            Text(
                text = "当前缓存大小：$cacheSize\n\n确认清理所有缓存数据？"
            )
        } else if (index == 22) {
            Button(
                onClick = remember { StateSetterAction(state, 28) } as () -> Unit,
                content = {
                    Text(text = "取消")
                }
            )
        } else if (index == 23) {
            // Indices 23 and 25 both preview the Uri held in state. Here it is a full-width, 160dp
            // cropped rectangle; index 25 uses a 120dp circle.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = "确定使用这张图片作为背景吗？", fontSize = 14.sp)
                Spacer(Modifier.height(12.dp))
                // A null Uri is passed straight to AsyncImage as the model.
                AsyncImage(
                    model = state.value as Uri?, // Uri 类型
                    contentDescription = "背景预览",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        } else if(index == 24) {
            Button(
                onClick = remember { StateSetterAction(state, 29) } as () -> Unit,
                content = {
                    Text("取消")
                }
            )

        } else if (index == 25) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = "确定使用这张图片作为头像吗？", fontSize = 14.sp)
                Spacer(Modifier.height(12.dp))
                AsyncImage(
                    model = state.value as Uri?, // Uri 类型
                    contentDescription = "头像预览",
                    modifier = Modifier
                        .size(120.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }

        } else if(index == 26) {
            // Used when state holds a progress message, so the overlay text follows state.value.
            showSummary()
        } else if (index == 27) {
            // This StateSetterAction is the profile package's class, imported under an alias. It
            // is distinct from the chat-order one used by indices 18 to 24.
            Button(
                onClick = remember { ProfileStateSetterAction(state, 4) } as () -> Unit,
                content = {
                    Text("选择")
                }
            )

        }  else if (index == 28) {
            // Index 28 and the fallback branch render the same single-line field, but with
            // different update codes: 16 here and 17 below.
            showInputField()
        } else {
            // This is a non-null String cast, so state must already hold a String before this
            // branch composes; a blank field needs an empty string.
            val value = s.value as String
            // The field only displays state.value. Typed text appears only if the remembered
            // UpdateStateLambda writes it back into state, which triggers the next composition.
            TextField(
                value = value,
                onValueChange = remember { UpdateStateLambda(state, 17) } as (String) -> Unit,
                modifier = Modifier
                    .fillMaxWidth()
                ,
                placeholder = { Text("请输入") },
                singleLine = true
            )
        }
    }

    // Translucent rounded overlay with a spinner and the state's message below it
    @Composable
    private
    /**
     * The 0xCC alpha makes the black backdrop about 80 percent opaque. clip runs before
     * background, so the fill is rounded even though a RectangleShape is passed. A null message
     * still composes an empty Text under the spinner.
     */
    fun showSummary() {
        val s = state
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xCC000000), RectangleShape)
                .padding(horizontal = 28.dp, vertical = 22.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = Color.White,
                    strokeWidth = 3.dp
                )
                Spacer(modifier = Modifier.height(14.dp))
                val message = s.value as String?
                Text(
                    text = message ?: "",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }

    }

    /**
     * Follows the same rules as the fallback branch: state.value must be a non-null String, and
     * edits reach the screen only through UpdateStateLambda with code 16. fillMaxWidth(1f) gives
     * the same full width as the default argument.
     */
    @Composable
    private
    fun showInputField() {
        val s = state
        TextField(
            value = s.value as String,
            onValueChange = remember { UpdateStateLambda(state, 16) } as (String) -> Unit,
                modifier = Modifier
                    .fillMaxWidth(1f)
                ,
                placeholder = { Text("请输入") },
                singleLine = true
            )

    }

}
