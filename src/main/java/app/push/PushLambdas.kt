package app.push

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The push page's field labels (PetPageLambda kind 6): the work to push and its title (PetCollectFlowTask kind 17). */
object PushLambdas {
    val firstLabel: @Composable () -> Unit = { Text("作品 ID") }
    val secondLabel: @Composable () -> Unit = { Text("推送标题") }
}
