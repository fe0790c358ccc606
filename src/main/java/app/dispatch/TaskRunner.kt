package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageDecoder
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.adoption.AdoptionDeleteAction
import app.adoption.PetListViewModel
import app.cart.SatShortcut
import app.cart.ShortcutRepository
import app.care.CatItem
import app.care.PetListRepository
import app.chat.BreedOption
import app.clue.LoadWorkPagesTask
import app.clue.PageLoader
import app.clue.PetFilterViewModel
import app.clue.UiViewModel
import app.comment.LoadRowsAction
import app.comment.WorkDetailViewModel
import app.composeui.AccountScreens
import app.core.SurveyUtils
import app.home.TabCell
import app.home2.Event
import app.home2.OpenSheetCoroutine
import app.home2.ShortcutClickHandler
import app.json.JsonObject
import app.pet.FormState
import app.pet.HomeViewModel
import app.pet.PetFormViewModel
import app.pet.PetRecordViewModel
import app.pet.RecordSubmitter2
import app.pet.RecordsViewModel
import app.pet.SavePetContinuation
import app.pet.SaveRecordJob
import app.pet.StatusOption
import app.pet.TodoCompleteTask
import app.profile.ActionRunner
import app.profile.CounterViewModel
import app.profile.LoadPageJob
import app.profile.PagingViewModel
import app.profile.PhoneFormatErrorAction
import app.profile.PhoneFormatErrorAction2
import app.profile.SendCodeCountdown
import app.profile.SendSmsCodeAction
import app.profile.StateViewModel
import app.report.ReportViewModel
import coil.decode.ImageDecoderDecoder
import history.HistoryViewModel
import icons.AppIcons
import imaging.ImageDecodeListener
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.MediaRequest
import player.PlayerConfig
import sheet.Session
import util.JsonUtils

/**
 * Runs one of several small actions, selected by [kind], on [target] and [argument].
 */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return SurveyUtils.singletonListOf(Pair(target as PlayerConfig, argument as KClass<*>))
            }
            1 -> {
                val isSampled = argument as Ref.BooleanRef
                val request = target as MediaRequest
                // use closes the wrapped source once decoding returns or throws. The copy into
                // memory only happens when toDecoderSource yields null.
                return JsonUtils.wrapSource(request.source, request.rewriteFrames).use { decodeSource ->
                    val imageSource = AppIcons.toDecoderSource(decodeSource, request.options, true)
                        ?: ImageDecoder.createSource(
                            decodeSource.source().use { buffered ->
                                // Copy the whole stream into a direct buffer for ImageDecoder.
                                buffered.request(Long.MAX_VALUE)
                                // The whole source is loaded first by request(Long.MAX_VALUE), so
                                // the direct buffer gets exactly the byte count held in memory.
                                val buffer = ByteBuffer.allocateDirect(buffered.buffer.size.toInt())
                                // A single read may transfer only part of the bytes, so the loop
                                // drains until nothing is left.
                                while (!buffered.buffer.exhausted()) {
                                    buffered.buffer.read(buffer)
                                }
                                (buffer as Buffer).flip()
                                buffer
                            }
                        )
                    // isSampled is handed to the listener so the caller can see it through the
                    // shared Ref.
                    ImageDecoder.decodeDrawable(imageSource, ImageDecodeListener(request, isSampled, 1))
                }
            }
            // target runs before argument. If target throws, argument does not run.
            2 -> {
                (target as () -> Any?)()
                (argument as () -> Any?)()
                return Unit
            }
            3 -> {
                // The pending item must be set, or !! throws before anything is launched.
                val item = (argument as MutableState<JsonObject?>).value!!
                val viewModel = target as PetListViewModel
                viewModel.viewModelScope.launch(block = AdoptionDeleteAction(item, viewModel, null))
                // The item was already passed to the coroutine, so clearing the pending state here
                // does not affect the delete.
                viewModel.pendingItem.value = null
                return Unit
            }
            4 -> {
                val historyViewModel = target as HistoryViewModel
                val range = argument as String
                historyViewModel.range.value = range
                // For "all" both dates are cleared to empty strings, and loadRecords still runs.
                val isAll = range.equals("all")
                val endDate = historyViewModel.endDate
                val startDate = historyViewModel.startDate
                if (isAll) {
                    startDate.value = ""
                    endDate.value = ""
                } else {
                    val days = if (range.equals("week")) 7 else if (range.equals("month")) 30 else 365
                    val calInstance = Calendar.getInstance()
                    val startCal = Calendar.getInstance()
                    // Field 6 is Calendar.DAY_OF_YEAR. For "week", today minus 7 days becomes
                    // startDate and today becomes endDate. Any range other than "week", "month" or
                    // "all" goes back 365 days.
                    startCal.add(6, -days)
                    val dateFormat = historyViewModel.dateFormat
                    startDate.value = dateFormat.format(startCal.time)
                    endDate.value = dateFormat.format(calInstance.time)
                }
                historyViewModel.loadRecords()
                return Unit
            }
            5 -> {
                val workDetailViewModel = target as WorkDetailViewModel
                workDetailViewModel.viewModelScope.launch(block = LoadRowsAction(workDetailViewModel, null))
                (argument as MutableState<Boolean>).value = true
                return Unit
            }
            6 -> {
                val expanded = !((argument as MutableState<*>).value as Boolean)
                val reportViewModel = target as ReportViewModel
                reportViewModel.expandedState.value = expanded
                return Unit
            }
            7 -> {
                val tabCell = argument as TabCell
                (target as (String) -> Unit)("pet/items?tab=" + tabCell.tab + "&itemId=")
                return Unit
            }
            8 -> {
                val isSampled = argument as Ref.BooleanRef
                return ImageDecoderDecoder.decodeBlocking(target as ImageDecoderDecoder, isSampled)
            }
            9 -> {
                val breedOption = argument as BreedOption
                (target as (String) -> Unit)(breedOption.value)
                return Unit
            }
            10 -> {
                val guideStep = target as MutableIntState
                // Steps 0 and 1 only advance the counter. At step 2 or higher, the shown flag is
                // persisted and the callback runs. For example, starting at 0, the third call
                // finishes the guide.
                if (guideStep.intValue < 2) {
                    guideStep.intValue = guideStep.intValue + 1
                } else {
                    AccountScreens.sp.edit().putBoolean("home_guide_v1_shown", true).apply()
                    (argument as () -> Any?)()
                }
                return Unit
            }
            11 -> {
                (target as (Event) -> Unit)(argument as Event)
                return Unit
            }
            12 -> {
                (target as ShortcutClickHandler).invoke(argument as SatShortcut)
                return Unit
            }
            13 -> {
                val coroutineScope = target as CoroutineScope
                coroutineScope.launch(block = OpenSheetCoroutine(argument as Session, null))
                return Unit
            }
            14 -> {
                val satShortcut = target as SatShortcut
                val id = satShortcut.id
                val shortcuts = ShortcutRepository.shortcuts
                val existing = shortcuts.value.firstOrNull { it.id == id }
                // Unknown ids and fixed shortcuts are left untouched with no toast. The list is
                // saved only after an actual removal.
                if (existing != null && !existing.fixed) {
                    shortcuts.value = shortcuts.value.filter { it.id != id }
                    ShortcutRepository.save()
                    val message = "\ud83d\uddd1\ufe0f \u5df2\u79fb\u9664\u300c" + satShortcut.label + "\u300d"
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(argument as Context, message, 0).show()
                }
                return Unit
            }
            15 -> {
                val currentIndex = ((argument as MutableState<*>).value as Number).toInt()
                val pagingViewModel = target as PagingViewModel
                // The next page loads only while loadingFlow is true and loadFlow is false. page
                // is incremented before launch so the job sees the new page number.
                if (pagingViewModel.loadingFlow.value && !pagingViewModel.loadFlow.value) {
                    pagingViewModel.page++
                    pagingViewModel.viewModelScope.launch(
                        block = LoadPageJob(pagingViewModel, currentIndex, false, null)
                    )
                }
                return Unit
            }
            16 -> {
                val phone = (argument as MutableState<*>).value as String
                val stateViewModel = target as StateViewModel
                // Nothing happens while stateFlow is above zero.
                if (stateViewModel.stateFlow.value <= 0) {
                    // Accepts exactly 11 digits, starting with 1 and a second digit from 3 to 9.
                    // Anything else launches the format-error action.
                    val patternCompile = Pattern.compile("^1[3456789]\\d{9}\$")
                    if (!patternCompile.matcher(phone).matches()) {
                        stateViewModel.viewModelScope.launch(block = PhoneFormatErrorAction(stateViewModel, null))
                    } else {
                        stateViewModel.viewModelScope.launch(block = SendCodeCountdown(phone, stateViewModel, null))
                    }
                }
                return Unit
            }
            17 -> {
                val newPhone = (argument as MutableState<*>).value as String
                val counterViewModel = target as CounterViewModel
                // Same rule as kind 16: no action while the count is above zero.
                if (counterViewModel.mutableCount.value <= 0) {
                    val patternCompile2 = Pattern.compile("^1[3456789]\\d{9}\$")
                    if (!patternCompile2.matcher(newPhone).matches()) {
                        counterViewModel.viewModelScope.launch(block = PhoneFormatErrorAction2(counterViewModel, null))
                    } else {
                        counterViewModel.viewModelScope.launch(
                            block = SendSmsCodeAction(newPhone, counterViewModel, null)
                        )
                    }
                }
                return Unit
            }
            18 -> {
                val uiViewModel = target as UiViewModel
                uiViewModel.viewModelScope.launch(block = LoadWorkPagesTask(uiViewModel, argument as String, null))
                return Unit
            }
            19 -> {
                (argument as MutableState<String>).value = ""
                val filterViewModel = target as PetFilterViewModel
                filterViewModel.loadingState.value = true
                filterViewModel.pageState.value = 0
                filterViewModel.itemsState.value = emptyList()
                filterViewModel.userState.value = emptyList()
                filterViewModel.crowdTestingState.value = emptyList()
                filterViewModel.adoptionState.value = emptyList()
                filterViewModel.viewModelScope.launch(block = PageLoader(filterViewModel, null))
                return Unit
            }
            20 -> {
                (target as SharedPreferences).edit().remove("SEARCH_HISTORY").apply()
                (argument as MutableState<List<Any?>>).value = emptyList()
                return Unit
            }
            21 -> {
                val catItem = target as CatItem
                (argument as MutableState<String>).value = catItem.key
                return Unit
            }
            22 -> {
                val action = (argument as StatusOption).action
                (target as (String) -> Unit)(action)
                return Unit
            }
            23 -> {
                val expandedMap = target as SnapshotStateMap<String, Boolean>
                val id2 = argument as String
                // A missing key counts as false, so the first toggle stores true.
                expandedMap.put(id2, expandedMap.get(id2) != true)
                return Unit
            }
            24 -> {
                val homeViewModel = target as HomeViewModel
                val value2 = argument as String
                // Blank input and a value equal to the current query are ignored, so no refresh
                // happens.
                if (!value2.isBlank()) {
                    val queryState = homeViewModel.queryState
                    if (!value2.equals(queryState.value)) {
                        PetListRepository.selectedPetId.value = value2
                        queryState.value = value2
                        homeViewModel.refresh()
                    }
                }
                return Unit
            }
            25 -> {
                val todoId = JsonUtils.stringOrDefault("", JsonUtils.getElement(argument as JsonObject, "todoId"))
                val recordsViewModel = target as RecordsViewModel
                recordsViewModel.viewModelScope.launch(block = TodoCompleteTask(todoId, recordsViewModel, null))
                return Unit
            }
            26 -> {
                val formState = target as FormState
                val onDone = argument as () -> Unit
                formState.viewModelScope.launch(block = SaveRecordJob(formState, onDone, null))
                return Unit
            }
            27 -> {
                val petRecordViewModel = target as PetRecordViewModel
                val onDone = argument as () -> Unit
                petRecordViewModel.viewModelScope.launch(block = RecordSubmitter2(petRecordViewModel, onDone, null))
                return Unit
            }
            28 -> {
                val petRecordViewModel2 = target as PetRecordViewModel
                val url = argument as String
                val caseImagesFlow = petRecordViewModel2.caseImagesFlow
                // The URL is appended without a duplicate check.
                caseImagesFlow.value = caseImagesFlow.value + url
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, lands here.
                val actionRunner = ActionRunner(27, argument as () -> Unit)
                val petFormViewModel = target as PetFormViewModel
                petFormViewModel.viewModelScope.launch(
                    block = SavePetContinuation(petFormViewModel, actionRunner, null)
                )
                return Unit
            }
        }
    }
}
