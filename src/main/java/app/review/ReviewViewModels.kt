package app.review

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The review list's state (PetActivityContent kind 4): the public-test square's view model, whose jobs page its list. */
typealias ReviewListViewModel = app.article.CommentListViewModel

/** The review editor's state (PetActivityContent kind 5): its pictures, title and text, and whether it was sent. */
class ReviewEditViewModel : ViewModel() {
    val images = mutableStateOf(emptyList<String>())
    val title = mutableStateOf("")
    val body = mutableStateOf("")
    val submitted = mutableStateOf(false)

    fun removeImage(index: Int) {
        images.value = images.value.filterIndexed { i, _ -> i != index }
    }

    fun submit() {
        if (title.value.isNotBlank() && body.value.isNotBlank()) submitted.value = true
    }
}

/** The review editor's title (kind 0) and text (kind 1) edits. */
class ReviewTextChange(private val viewModel: ReviewEditViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        if (kind == 0) viewModel.title.value = value else viewModel.body.value = value
    }
}

/** The review editor's field hints. */
object ReviewPlaceholders {
    val title: @Composable () -> Unit = { Text("请输入测评标题") }
    val body: @Composable () -> Unit = { Text("请输入测评正文") }
}
