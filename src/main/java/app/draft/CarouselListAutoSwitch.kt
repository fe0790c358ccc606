package app.draft

import I.M_2
import I.d_2
import kotlinx.coroutines.delay

class CarouselListAutoSwitch(private val items: List<Any?>, private val carousel: d_2) {
    suspend fun start() {
        // Lists with fewer than two items have nothing to rotate, so it returns at once.
        if (items.size <= 1) return
        delay(2500)
        while (true) {
            M_2.g(carousel, (carousel.j() + 1) % items.size)
            delay(2500)
        }
    }
}
