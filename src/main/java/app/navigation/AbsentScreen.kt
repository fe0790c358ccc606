// Stand-in: the screens that a route of the graph opens but that the first commit does not hold
// (they belong to the larger program). A route whose screen is absent shows this: its route
// and a back button, so that the graph and the rest of the app run. See the README.
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AbsentScreen(route: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(route)
        Button(onClick = onBack) { Text("返回") }
    }
}
