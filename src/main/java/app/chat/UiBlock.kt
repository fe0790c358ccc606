package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A block of a formatted answer: a paragraph, a quote or a numbered line. */
sealed class UiBlock

/** A numbered line's marker ("1." "2、" "3)", not a decimal's "1.5") and its text. */
private val numbered = Regex("""^\s*(\d+[.、)])(?!\d)\s*(.*)$""")

/** An answer's blocks: a line starting with ">" a quote, a numbered line an OrderedText, other lines paragraphs (a blank line ends one). */
fun uiBlocks(answer: String): List<UiBlock> {
    val blocks = mutableListOf<UiBlock>()
    val paragraph = mutableListOf<String>()
    fun close() {
        if (paragraph.isNotEmpty()) blocks += ParagraphText(paragraph.joinToString("\n"))
        paragraph.clear()
    }
    for (line in answer.lines()) {
        val mark = numbered.find(line)
        when {
            line.trimStart().startsWith(">") -> { close(); blocks += QuoteText(line.trimStart().removePrefix(">").trim()) }
            mark != null -> { close(); blocks += OrderedText(mark.groupValues[1], mark.groupValues[2]) }
            line.isBlank() -> close()
            else -> paragraph += line
        }
    }
    close()
    return blocks
}

/** A block as an answer shows it: a paragraph as text, a quote beside a bar, a numbered line its marker before its text. */
@Composable
fun UiBlockContent(block: UiBlock) {
    when (block) {
        is ParagraphText -> Text(block.text, color = AppColors.TextPrimary, fontSize = 14.sp)
        is QuoteText -> Row(Modifier.height(IntrinsicSize.Min)) {
            Box(Modifier.width(3.dp).fillMaxHeight().background(AppColors.TextSecondary))
            Text(block.text, Modifier.padding(start = 8.dp), color = AppColors.TextSecondary, fontSize = 14.sp)
        }
        is OrderedText -> Row {
            Text(block.marker, color = AppColors.TextPrimary, fontSize = 14.sp)
            Text(block.text, Modifier.padding(start = 4.dp), color = AppColors.TextPrimary, fontSize = 14.sp)
        }
    }
}
