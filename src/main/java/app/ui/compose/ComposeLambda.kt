/*
 * Draws one of several Compose pieces chosen by an integer kind. The receiver means something
 * different for each kind: it is unused for the labels, a Modifier to extend for kind 4, the
 * field's inner content lambda for kind 5, and PaddingValues for the detail body. PreviewLambda
 * uses kind 0 as its button label.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AccentColor
import theme.HintTextColor
import theme.SecondaryTextColor

/**
 * Composable content selected by [kind]:
 * 0..3 button labels, 4 a click modifier without indication,
 * 5 a search field decoration, otherwise the case detail page body.
 */
class ComposeLambda(
    private val text: String,
    private val kind: Int,
) {
	@Composable
	operator fun invoke(receiver: Any?): Any {
		// The return type is Any because most branches yield Unit from Text or Column, while kind
		// 4 yields a Modifier the caller must cast. Kinds 2 and 3 render the same.
		return when (kind) {
			0 -> Text(text = text, color = AccentColor, fontWeight = FontWeight.Normal)
			1 -> Text(text = text, color = SecondaryTextColor)
			2 -> Text(text = text, fontWeight = FontWeight.Normal)
			3 -> Text(text = text, fontWeight = FontWeight.Normal)
			4 -> {
				// remember keeps one interaction source at this call site across recompositions,
				// and indication = null removes the ripple, so the tap shows no visual feedback.
				val interactionSource = remember { MutableInteractionSource() }
				(receiver as Modifier).clickable(interactionSource, indication = null, onClick = NavigateAction(text, 0) as () -> Unit)
			}
			// The receiver must be the field's inner content composable. The placeholder is
			// emitted before it into whatever layout encloses this call.
			5 -> {
				// Placeholder is shown only while the query is empty
				if (text.isEmpty()) {
					Text(text = "搜索宠物名称", color = Color(0xFFC9B8A3), fontSize = 13.sp)
				}
				(receiver as @Composable () -> Unit)()
			}
			else -> Column(Modifier.padding(receiver as PaddingValues).padding(16.dp)) {
				// The receiver must be PaddingValues, such as a Scaffold's inner padding; that
				// padding is applied first and 16dp is added inside it.
				Text(text = "caseId: $text", color = SecondaryTextColor, fontSize = 12.sp)
				Spacer(Modifier.height(12.dp))
				Text(text = "此处展示就诊详情字段（症状/用药/复诊建议），由 listRecord 接口按 caseId 获取。", color = HintTextColor, fontSize = 13.sp)
			}
		}
	}
}
