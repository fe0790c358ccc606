/*
 * Cycles a pager through one page per list item every 2.5 seconds, wrapping to page 0; with one
 * item or none it returns at once.
 */
package app.draft

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class CarouselListAutoSwitch(private val items: List<Any?>, private val carousel: PagerState) {
    suspend fun start() {
        if (items.size <= 1) return
        delay(2500)
        while (true) {
            carousel.animateScrollToPage((carousel.currentPage + 1) % items.size)
            delay(2500)
        }
    }
}
