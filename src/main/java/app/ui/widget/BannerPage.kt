package app.ui.widget

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.compose.LoadIcon

/** One page of a banner pager (`bannerItem`): the picture at [page] of [images], filling the page. */
@Composable
fun BannerPage(images: List<String>, page: Int) {
    LoadIcon(images[page], Modifier.fillMaxSize(), null, ContentScale.Crop)
}
