package app.comment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The items [ScreenLambda] adds as they stand: kind 0's line under an empty choice list. */
object ScreenSingletons {
    @JvmField val emptyItem: @Composable LazyItemScope.() -> Unit = { Text("暂无数据", Modifier.padding(12.dp), color = AppColors.hint) }
}
