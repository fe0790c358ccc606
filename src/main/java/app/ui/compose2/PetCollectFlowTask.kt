/*
 * Gathers many screen actions behind one no-argument callback, chosen by kind and fed by three
 * untyped fields. Each branch casts the fields to the types it needs, then updates Compose state,
 * calls a callback, or launches a coroutine. That coroutine runs in a view model's viewModelScope
 * or in a CoroutineScope taken from a field. The three constructors store their arguments into
 * f1–f3 in different orders, so the caller must pick the one that puts each value where its branch
 * reads it. Launches do not wait, so state changed after a launch changes before the job finishes.
 * Kind 26 returns a value; every other kind returns Unit.
 */
package app.ui.compose2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.callbacks.StateCallback
import app.clue.EmitPromptJob
import app.clue.PetStateHolder
import app.clue.PushWorkSubmitter
import app.clue.PushWorkViewModel
import app.collect.CollectViewModel
import app.collect.SaveToAlbumJob
import app.collect.ToggleCollectJob
import app.community.FollowUserJob
import app.community.LikeWorkJob
import app.community.UserProfileViewModel
import app.comment.WorkDetailViewModel
import app.filter.FilterViewModel
import app.handlers.ResultHandler
import app.media.LauncherAction
import app.panel.ClosePanelJob
import app.panel.OpenPanelJob
import app.pet.CategoryItem
import app.pet.PauseRemindersJob
import app.pet.RecordDeleteJob
import app.pet.RecordDetailViewModel
import app.pet.RecordListViewModel
import app.pet.ReminderViewModel
import app.pet.ToastUtils
import app.profile.BindPhoneTask
import app.profile.BindPhoneViewModel
import app.profile.BlacklistViewModel
import app.profile.ChangePhoneErrorJob
import app.profile.ChangePhoneTask
import app.profile.ChangePhoneViewModel
import app.profile.ClearCacheCoroutine
import app.profile.IncompleteFormErrorAction
import app.profile.ReasonViewModel
import app.profile.ReportUserJob
import app.profile.ReportUserViewModel
import app.profile.ReportViewModel
import app.profile.SubmitReasonJob
import app.profile.UnblockUserJob
import app.upload.DeleteUploadJob
import app.upload.UploadViewModel
import io.trtc.tuikit.atomicx.messageinput.ui.MentionMemberDialogKt
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import widgets.StateCallback as DialogCallback

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class PetCollectFlowTask : () -> Any? {
    /**
     * Chooses the branch in invoke; any value not matched by 0–28 falls to the last branch, which
     * toggles the collect state.
     */
    val kind: Int
    /**
     * Untyped on purpose; a wrong type only shows up as a ClassCastException when invoke runs, not
     * at construction.
     */
    val f1: Any?
    val f2: Any?
    val f3: Any?

    constructor(owner: RecordsViewModel, item: JsonObject, state: MutableState<*>) {
        // This constructor always builds kind 1, deleting the given record through
        // DeleteRecordJob.
        kind = 1
        f1 = owner
        f2 = item
        f3 = state
    }

    /**
     * Argument order differs from the fields: state goes to f3, o to f2 and o1 to f1.
     */
    constructor(state: MutableState<*>, o: Any?, o1: Any?, kind: Int) {
        this.kind = kind
        f2 = o
        f3 = state
        f1 = o1
    }

    /**
     * Here the second argument lands in f1 and the third in f3.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, kind: Int) {
        this.kind = kind
        f2 = o
        f1 = o1
        f3 = o2
    }

    override fun invoke(): Any? {
        when (kind) {
            // Example: an option whose value is "x" sets subTypeState to "x", reloads and clears
            // the message; an option with a null value only shows its label in the message.
            0 -> {
                val option = f2 as SubTypeOption
                val value = option.value
                val message = f3 as MutableState<String>
                if (value != null) {
                    val vm = f1 as RecordsViewModel
                    vm.subTypeState.value = value
                    vm.loadRecords()
                    message.value = ""
                } else {
                    message.value = option.label
                }
            }
            1 -> {
                val state = f3 as MutableState<Any?>
                val callback = DialogCallback(state, 2)
                val vm = f1 as RecordsViewModel
                val item = f2 as JsonObject
                // The DialogCallback wraps the state from f3 and goes into the delete job; this
                // branch itself leaves the state as it is.
                vm.viewModelScope.launch(block = DeleteRecordJob(item, vm, callback, null))
            }
            // The state is cleared before the report is submitted with the string from f1.
            2 -> {
                (f3 as MutableState<Any?>).value = null
                (f2 as ReportViewModel).submit(f1 as String)
            }
            3 -> {
                val state = f3 as MutableState<Boolean>
                // The value is read before launching, so LikeWorkJob gets the state as it was at
                // the tap; the state itself changes only through the StateCallback.
                val wasOn = state.value
                val callback = StateCallback(state, 24)
                val vm = f2 as WorkDetailViewModel
                val id = f1 as String
                vm.viewModelScope.launch(block = LikeWorkJob(wasOn, id, vm, callback, null))
            }
            4 -> {
                val state = f3 as MutableState<Boolean>
                // Same pattern as kind 3: the old follow state goes to FollowUserJob and changes
                // come back through the StateCallback.
                val wasOn = state.value
                val callback = StateCallback(state, 28)
                val vm = f2 as UserProfileViewModel
                val id = f1 as String
                vm.viewModelScope.launch(block = FollowUserJob(wasOn, id, vm, callback, null))
            }
            5 -> {
                val vm = f2 as UploadViewModel
                val id = f1 as String
                // The state is cleared right after launching, without waiting for the deletion.
                vm.viewModelScope.launch(block = DeleteUploadJob(id, vm, null))
                (f3 as MutableState<Any?>).value = null
            }
            6 -> {
                (f3 as MutableState<Boolean>).value = false
                // The launcher is wrapped in a LauncherAction and handed to the callback in f2
                // after the flag turns false.
                val launcher = f1 as ActivityResultLauncher<String>
                val action = LauncherAction(launcher, 5)
                (f2 as (Any?) -> Any?)(action)
            }
            7 -> {
                val panel = f1 as androidx.compose.material3.SheetState
                (f2 as CoroutineScope).launch(block = OpenPanelJob(panel, null))
                (f3 as MutableState<Boolean>).value = true
            }
            8 -> {
                (f3 as MutableState<Boolean>).value = false
                val onClosed = f1 as (Any?) -> Any?
                (f2 as CoroutineScope).launch(block = ClosePanelJob(onClosed, null))
            }
            9 -> {
                val handler = ResultHandler(10)
                val vm = f2 as BlacklistViewModel
                val user = f1 as JsonObject
                vm.viewModelScope.launch(block = UnblockUserJob(user, vm, handler, null))
                (f3 as MutableState<Any?>).value = null
            }
            10 -> {
                val context = f1 as Context
                val state = f3 as MutableState<Any?>
                (f2 as CoroutineScope).launch(block = ClearCacheCoroutine(null, state, context))
            }
            11 -> {
                // A null means no date is picked, and then only the f3 callback runs.
                val millis = (f2 as DatePickerState).selectedDateMillis
                if (millis != null) {
                    // DatePickerState reports UTC midnight; reading it in local time at UTC−5
                    // would give the evening of the day before.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calendar.timeInMillis = millis
                    // Calendar months are zero-based
                    (f1 as (Any?, Any?, Any?) -> Any?)(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                } else {
                    (f3 as () -> Any?)()
                }
            }
            12 -> {
                // The selected index comes from a Number state via toInt and goes to ReportUserJob
                // with the user object.
                val index = (f3 as MutableState<Number>).value.toInt()
                val vm = f2 as ReportUserViewModel
                val user = f1 as JsonObject
                vm.viewModelScope.launch(block = ReportUserJob(user, index, vm, null))
            }
            13 -> {
                val side = f3 as MutableState<String>
                val value = side.value
                // The side is reset before launching. Only the exact value "front" uses the f2
                // launcher; anything else, including "", uses f1.
                side.value = ""
                if (value == "front") {
                    (f2 as ActivityResultLauncher<String>).launch("image/*")
                } else {
                    (f1 as ActivityResultLauncher<String>).launch("image/*")
                }
            }
            14 -> {
                val reason = f3 as MutableState<Number>
                // Reason 7 also needs a non-blank text
                if (reason.value.toInt() != 0 &&
                    (reason.value.toInt() != 7 || !(f1 as MutableState<String>).value.isBlank())
                ) {
                    val vm = f2 as ReasonViewModel
                    vm.viewModelScope.launch(block = SubmitReasonJob(vm, null))
                }
            }
            15 -> {
                val phone = (f3 as MutableState<String>).value
                val code = (f1 as MutableState<String>).value
                val vm = f2 as BindPhoneViewModel
                // isBlank treats whitespace-only input as empty, so "  " for either field takes
                // the error path.
                if (!phone.isBlank() && !code.isBlank()) {
                    vm.viewModelScope.launch(block = BindPhoneTask(phone, code, vm, null))
                } else {
                    vm.viewModelScope.launch(block = IncompleteFormErrorAction(vm, null))
                }
            }
            16 -> {
                val newPhone = (f3 as MutableState<String>).value
                val code = (f1 as MutableState<String>).value
                val vm = f2 as ChangePhoneViewModel
                // Same rule as kind 15: both fields must hold non-blank text, or
                // ChangePhoneErrorJob runs instead.
                if (!newPhone.isBlank() && !code.isBlank()) {
                    vm.viewModelScope.launch(block = ChangePhoneTask(newPhone, code, vm, null))
                } else {
                    vm.viewModelScope.launch(block = ChangePhoneErrorJob(vm, null))
                }
            }
            17 -> {
                val workId = (f3 as MutableState<String>).value
                val title = (f1 as MutableState<String>).value
                val vm = f2 as PushWorkViewModel
                // Unlike kinds 15 and 16, the values are passed on without any blank check.
                vm.viewModelScope.launch(block = PushWorkSubmitter(workId, title, vm, null))
            }
            18 -> {
                // With no pet id, a prompt is emitted into the shared flow from f3 via a job on
                // the scope in f2. Otherwise f1 is called with a fixed route string.
                if (PetStateHolder.petId.value.isBlank()) {
                    val prompts = f3 as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
                    (f2 as CoroutineScope).launch(block = EmitPromptJob(prompts, null))
                } else {
                    (f1 as (Any?) -> Any?)("push/addpett")
                }
            }
            19 -> {
                (f3 as MutableState<Boolean>).value = false
                (f1 as MutableState<String>).value = f2 as String
            }
            20 -> {
                val item = f2 as CategoryItem
                // The "edit" key calls f1 with no argument; any other key is passed to f3.
                if (item.key == "edit") {
                    (f1 as () -> Any?)()
                } else {
                    (f3 as (Any?) -> Any?)(item.key)
                }
            }
            21 -> {
                val state = f3 as MutableState<String>
                val status = f2 as String
                state.value = status
                val vm = f1 as RecordListViewModel
                // statusTab is assigned before reset() runs, so anything reset reads sees the new
                // tab.
                vm.statusTab = status
                vm.reset()
            }
            22 -> {
                val changes = ArrayList<Pair<String, Boolean>>()
                // Keep only the rules whose switch differs from the loaded state
                for (rule in f2 as List<JsonObject>) {
                    val ruleId = JsonUtils.readString("", JsonUtils.field(rule, "ruleId"))
                    val open = JsonUtils.readInt(JsonUtils.field(rule, "isOpen"), 1) == 1
                    // A rule missing from the map keeps its loaded value and so never yields a
                    // change. Example: loaded open with the map saying false gives ("id", false);
                    // the map saying true is skipped.
                    val toggled = (f3 as SnapshotStateMap<String, Boolean>)[ruleId] ?: open
                    val change = if (toggled != open) Pair(ruleId, toggled) else null
                    if (change != null) {
                        changes.add(change)
                    }
                }
                (f1 as (Any?) -> Any?)(changes.toMap())
            }
            23 -> {
                (f2 as SnapshotStateMap<String, Boolean>)[f1 as String] = false
                ToastUtils.show(f3 as Context, "\u5df2\u5173\u95ed\u8be5\u63d0\u9192")
            }
            24 -> {
                val selected = f2 as SnapshotStateList<String>
                if (selected.isEmpty()) {
                    ToastUtils.show(f1 as Context, "\u8bf7\u5148\u9009\u62e9\u8981\u6682\u505c\u7684\u63d0\u9192")
                } else {
                    // toList copies the selection, so the job gets a fixed list rather than the
                    // live SnapshotStateList.
                    val ruleIds = selected.toList()
                    val vm = f3 as ReminderViewModel
                    vm.viewModelScope.launch(block = PauseRemindersJob(ruleIds, vm, null))
                }
            }
            25 -> {
                val recordId = JsonUtils.readString("", JsonUtils.field(f1 as JsonObject, "recordId"))
                val vm = f2 as RecordDetailViewModel
                vm.viewModelScope.launch(block = RecordDeleteJob(recordId, vm, null))
                (f3 as MutableState<Any?>).value = null
            }
            26 -> {
                val selected = f1 as SnapshotStateList<Any?>
                // The only branch whose result is returned to the caller.
                return MentionMemberDialogKt.k(f2 as GroupSettingStore, f3 as MutableState<Any?>, selected)
            }
            27 -> {
                val vm = f2 as FilterViewModel
                vm.selectedOption.value = f1 as String
                (f3 as MutableState<Boolean>).value = false
            }
            28 -> {
                val context = f1 as Context
                // In this branch f3 holds a String, not a state.
                val text = f3 as String
                (f2 as CoroutineScope).launch(block = SaveToAlbumJob(context, text, null))
            }
            else -> {
                val state = f3 as MutableState<Boolean>
                val wasOn = state.value
                // The flag flips before the job runs. Example: false becomes true at once, and
                // ToggleCollectJob and the c_2 object both get wasOn = false.
                state.value = !wasOn
                val rollback = io.trtc.tuikit.atomicx.userpicker.c_2(wasOn, 1, state)
                val vm = f2 as CollectViewModel
                val id = f1 as String
                vm.viewModelScope.launch(block = ToggleCollectJob(wasOn, id, vm, rollback, null))
            }
        }
        return Unit
    }
}
