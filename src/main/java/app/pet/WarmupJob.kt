/*
 * Suspends while PetListRepository.instance.ensureLoaded runs; nothing else happens.
 */
package app.pet

import app.care.PetListRepository

/** 确保宠物列表已加载。 */
class WarmupJob {
    suspend fun run() {
        PetListRepository.instance.ensureLoaded()
    }
}
