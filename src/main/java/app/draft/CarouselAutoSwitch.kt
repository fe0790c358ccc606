package app.draft

import I.M_2
import I.d_2
import kotlinx.coroutines.delay

class CarouselAutoSwitch(private val carousel: d_2) {
    suspend fun start() {
        // The first switch comes after three seconds. The page index wraps 2 to 0.
        delay(3000)
        while (true) {
            M_2.g(carousel, (carousel.j() + 1) % 3)
            delay(3000)
        }
    }
}
