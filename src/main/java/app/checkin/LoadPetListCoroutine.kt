package app.checkin

/** The lottery page's model loaded again (LaunchRunnable's coroutine): [PetListModel.load]. */
internal suspend fun LoadPetListCoroutine(owner: PetListModel) = owner.load()
