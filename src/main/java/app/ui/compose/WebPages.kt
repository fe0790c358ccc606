package app.ui.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import theme.ColorTextPrimary

/** Route webview/{url}/{title}: the page at url under a titled bar with a back arrow; links open in place. */
@Composable
fun WebPageScreen(url: String, title: String, onBack: () -> Unit) {
    ScaffoldWithBack(title, onBack) { padding ->
        AndroidView(
            factory = { context -> WebView(context).apply { webViewClient = WebViewClient() } },
            modifier = Modifier.padding(padding).fillMaxSize(),
            update = { view -> if (view.url != url) view.loadUrl(url) },
        )
    }
}

/** Route textview/{title}: a titled page that shows its title as the text. */
@Composable
fun TopicListScreen(title: String, onBack: () -> Unit) {
    ScaffoldWithBack(title, onBack) { padding ->
        Box(Modifier.padding(padding).fillMaxSize().padding(16.dp), contentAlignment = Alignment.TopStart) {
            Text(title, color = ColorTextPrimary, fontSize = 15.sp)
        }
    }
}
