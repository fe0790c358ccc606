package app.record

import androidx.compose.runtime.Composable
import app.profile.BlacklistViewModel
import app.profile.BlockListScreen

/** Screens the route table calls through this holder; each body stands in its own file. */
object ComposeRuntime {
    /** mine/blockList. */
    @JvmStatic
    @Composable
    fun FeedbackScreen(onBack: () -> Unit, vm: BlacklistViewModel?) = BlockListScreen(onBack, vm)

    /** pet/daily/{petId}?preCat=: a daily record. */
    @JvmStatic
    @Composable
    fun CaseAddScreen(petId: String, preCat: String, onBack: () -> Unit) = app.pet.DailyRecordPage(petId, preCat, onBack)
}
