/*
 * Four fixed composable texts with no parameters or state: two grey 13sp input hints and two bold
 * 15sp section titles.
 */
package app.mine

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/* The texts that app.adoption.FeedbackSettingsScreen's feedback form and detail cards call. */

@Composable
fun FeedbackContentPlaceholder() = Text("请输入详细内容", color = Color(0xFF999999), fontSize = 13.sp)

/**
 * Hint for the contact field; its text marks the phone number as optional, and nothing here
 * enforces that.
 */
@Composable
fun ContactPlaceholder() = Text("请输入手机号（选填）", color = Color(0xFF999999), fontSize = 13.sp)

@Composable
fun InfoSectionHeader() = Text("基本信息", fontSize = 15.sp, fontWeight = FontWeight.Bold)

@Composable
fun ActionSectionHeader() = Text("操作", fontSize = 15.sp, fontWeight = FontWeight.Bold)
