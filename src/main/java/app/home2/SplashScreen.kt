package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvevel.babyfriend.R

/** The splash (route splash, `d_2.U`): the app's name on a plain page; it moves on at once by [onFinish]. */
@Composable
fun SplashScreen(onFinish: () -> Unit) {
    LaunchedEffect(onFinish) { onFinish() }
    Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), color = Color(0xFFE3672A), fontSize = 28.sp, fontWeight = FontWeight.Bold)
    }
}
