package app.widget

import androidx.compose.runtime.Composable
import app.review.ReviewEditViewModel

/** A form's main button (the adoption apply form's 发起申请): app.ui.compose.PrimaryButton. */
@Composable
fun PrimaryButton(onClick: () -> Any?, text: String, enabled: Boolean = true) =
    app.ui.compose.PrimaryButton(text, enabled = enabled, onClick = { onClick() })

/** The review editor's × on a picture (kind 11): takes the picture at [index] off. */
class RemoveImageAction(private val viewModel: ReviewEditViewModel, private val index: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.removeImage(index)
}
