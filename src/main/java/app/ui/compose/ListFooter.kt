package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The foot of a paged list (`d_2.F`, restarted by [OptionContent]): a spinner while the next page
 * loads, 没有更多了 once no page is left and the list is not empty, nothing otherwise.
 */
@Composable
fun ListFooter(modifier: Modifier?, loading: Boolean, hasMore: Boolean, count: Int) {
    Box((modifier ?: Modifier).fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else if (!hasMore && count > 0) {
            Text("没有更多了", color = Color(0xFF999999), fontSize = 13.sp)
        }
    }
}
