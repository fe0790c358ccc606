/*
 * Advances a pager every three seconds, wrapping from page 2 back to page 0, until cancelled.
 */
package app.draft

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class CarouselAutoSwitch(private val carousel: PagerState) {
    suspend fun start() {
        delay(3000)
        while (true) {
            carousel.animateScrollToPage((carousel.currentPage + 1) % 3)
            delay(3000)
        }
    }
}
