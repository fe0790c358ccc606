/*
 * Draws one of two headers chosen by type: an editing title when type is 0, otherwise a centered
 * sign-in success block. The day value is used differently in each case, as a title selector when
 * editing and as a count shown in the success text.
 */
package app.ui.compose2

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SignInContent(
    private val day: Int,
    private val type: Int
) {
    @Composable
    operator fun invoke() {
        // Any nonzero type falls through to the success block. For example, type 0 with day 2
        // gives the bill title, while type 0 with day 5 gives the record title.
        if (type == 0) {
            // 编辑态：标题
            Text(
                text = if (day == 2) "编辑账单" else "编辑记录",
                fontWeight = FontWeight.Bold
            )
        } else {
            // 签到成功态
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "签到成功",
                    color = Color(0xFF17BA7A),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(10.dp))
                // day is inserted into this line as is, so a count of 0 or a negative value is
                // shown unchanged.
                Text(
                    text = "\u5df2\u8fde\u7eed\u7b7e\u5230 ${day} \u5929\uff0c\u7ee7\u7eed\u7b7e\u5230\u6709\u60ca\u559c\u54e6~",
                    color = Color(0xFF999999),
                    fontSize = 13.sp
                )
            }
        }
    }
}
