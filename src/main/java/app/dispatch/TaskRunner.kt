/*
 * Runs one small UI action per call, picking it by the integer kind and casting target and
 * argument to whatever that kind expects. Most kinds write Compose state, call back into a lambda,
 * or start a coroutine in a view model's viewModelScope and return at once without waiting for it.
 * Every branch returns Unit except kinds 0, 1 and 8, which throw. A target or argument whose class
 * does not match the cast for its kind fails there with a ClassCastException, and nothing checks
 * the types beforehand.
 */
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
import settings.AppSettings
import app.core.SurveyUtils
import app.home.Cell6
import app.home2.openSheetCoroutine
import kotlinx.serialization.json.JsonObject
import app.pet.FormState
import app.pet.HomeViewModel
import app.pet.PetFormViewModel
import app.pet.PetRecordViewModel
import app.pet.RecordSubmitter2
import app.pet.RecordsViewModel
import app.pet.savePetContinuation
import app.pet.saveRecordJob
import app.pet.StatusOption
import app.pet.completeTodo
import app.profile.ActionRunner
import app.profile.CounterViewModel
import app.profile.loadPage
import app.profile.PagingViewModel
import app.profile.PhoneFormatErrorAction
import app.profile.PhoneFormatErrorAction2
import app.profile.SendCodeCountdown
import app.profile.SendSmsCodeAction
import app.profile.StateViewModel
import app.report.ReportViewModel
import androidx.compose.material3.DrawerState
import app.ui.compose2.RecordsViewModel as HistoryViewModel
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.JsonUtils

/**
 * Runs one of several small actions, selected by [kind], on [target] and [argument].
 */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Each kind reads target and argument in its own way, so the same pair can mean different
     * things under different kinds; any kind with no listed branch, including negative ones, falls
     * to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 are Coil's decoder lambdas; the library runs its own.
            0, 1 -> libraryKind()
            // Runs target first and then argument, in that order, ignoring both results.
            2 -> {
                (target as () -> Any?)()
                (argument as () -> Any?)()
                return Unit
            }
            3 -> {
                // The !! throws a NullPointerException when nothing is selected, before any
                // coroutine starts.
                val item = (argument as MutableState<JsonObject?>).value!!
                val viewModel = target as PetListViewModel
                // The item is held in a local that the coroutine captures, so clearing
                // selectedItem on the next line does not affect the delete, even if the coroutine
                // has not run yet.
                viewModel.viewModelScope.launch { AdoptionDeleteAction(item, viewModel).run() }
                viewModel.selectedItem.value = null
                return Unit
            }
            4 -> {
                val historyViewModel = target as HistoryViewModel
                val range = argument as String
                historyViewModel.categoryState.value = range
                // "all" clears both dates so no date range applies. "week" gives 7 days, "month"
                // gives 30, and any other string gives 365.
                val isAll = range.equals("all")
                val endDate = historyViewModel.endDateState
                val startDate = historyViewModel.startDateState
                if (isAll) {
                    startDate.value = ""
                    endDate.value = ""
                } else {
                    val days = if (range.equals("week")) 7 else if (range.equals("month")) 30 else 365
                    val calInstance = Calendar.getInstance()
                    val startCal = Calendar.getInstance()
                    // Only startCal is shifted back by the day count. calInstance keeps the
                    // current time, so the range runs from days ago up to now. For example,
                    // "month" makes the start date 30 days before the end date.
                    startCal.add(6, -days)
                    val dateFormat = historyViewModel.dateFormat
                    startDate.value = dateFormat.format(startCal.time)
                    endDate.value = dateFormat.format(calInstance.time)
                }
                // Reload only after category and both dates are set, so the load reads the new
                // range.
                historyViewModel.loadRecords()
                return Unit
            }
            5 -> {
                val workDetailViewModel = target as WorkDetailViewModel
                workDetailViewModel.viewModelScope.launch { LoadRowsAction(workDetailViewModel)() }
                (argument as MutableState<Boolean>).value = true
                return Unit
            }
            6 -> {
                // The negated Boolean is passed on, but the state in argument is not written here.
                val expanded = !((argument as MutableState<*>).value as Boolean)
                val reportViewModel = target as ReportViewModel
                reportViewModel.setBlockUser(expanded)
                return Unit
            }
            7 -> {
                val tabCell = argument as Cell6
                (target as (String) -> Unit)("pet/items?tab=" + tabCell.tab + "&itemId=")
                return Unit
            }
            8 -> libraryKind()
            9 -> {
                val breedOption = argument as BreedOption
                (target as (String) -> Unit)(breedOption.value)
                return Unit
            }
            10 -> {
                val guideStep = target as MutableIntState
                // Starting at 0, the first two calls raise the step to 1 and then 2. The third
                // call stores the shown flag and runs argument, and the step stays at 2.
                if (guideStep.intValue < 2) {
                    guideStep.intValue = guideStep.intValue + 1
                } else {
                    // apply() commits the flag in memory right away and writes it to disk in the
                    // background.
                    AppSettings.sp.edit().putBoolean("home_guide_v1_shown", true).apply()
                    (argument as () -> Any?)()
                }
                return Unit
            }
            11 -> {
                (target as (Any?) -> Unit)(argument)
                return Unit
            }
            // Like kind 11, but the argument is cast to SatShortcut first.
            12 -> {
                (target as (SatShortcut) -> Unit).invoke(argument as SatShortcut)
                return Unit
            }
            13 -> {
                val coroutineScope = target as CoroutineScope
                coroutineScope.launch { openSheetCoroutine(argument as DrawerState) }
                return Unit
            }
            14 -> {
                val satShortcut = target as SatShortcut
                val id = satShortcut.id
                val shortcuts = ShortcutRepository.shortcuts
                // Only the first shortcut with a matching id is checked. An absent or fixed
                // shortcut leaves the list unchanged, saves nothing and shows no toast.
                val existing = shortcuts.value.firstOrNull { it.id == id }
                if (existing != null && !existing.fixed) {
                    // filter removes every entry with this id and assigns a new list, so observers
                    // of shortcuts see the change. save() runs afterwards and persists the list
                    // without it.
                    shortcuts.value = shortcuts.value.filter { it.id != id }
                    ShortcutRepository.save()
                    val message = "\ud83d\uddd1\ufe0f \u5df2\u79fb\u9664\u300c" + satShortcut.label + "\u300d"
                    // argument is cast to Context only on this path, so it is never read when
                    // nothing is removed.
                    Toast.makeText(argument as Context, message, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            15 -> {
                // Going through Number accepts any numeric state value and truncates it to Int.
                val currentIndex = ((argument as MutableState<*>).value as Number).toInt()
                val pagingViewModel = target as PagingViewModel
                // The next page loads only while loading (more pages to come) is true and mutableError (a load
                // running) is false. page is incremented before launch so the job sees the new page number.
                if (pagingViewModel.loading.value && !pagingViewModel.mutableError.value) {
                    pagingViewModel.page++
                    pagingViewModel.viewModelScope.launch {
                        loadPage(this, pagingViewModel, currentIndex, false)
                    }
                }
                return Unit
            }
            16 -> {
                val phone = (argument as MutableState<*>).value as String
                val stateViewModel = target as StateViewModel
                // Validation and sending happen only while the state value is zero or below.
                // Otherwise the call does nothing.
                if (stateViewModel.stateFlow.value <= 0) {
                    // Matches exactly 11 digits starting with 1 and then a digit from 3 to 9.
                    // "13912345678" passes, and "12912345678" or a 10-digit string fails.
                    val patternCompile = Pattern.compile("^1[3456789]\\d{9}\$")
                    if (!patternCompile.matcher(phone).matches()) {
                        stateViewModel.viewModelScope.launch { PhoneFormatErrorAction(stateViewModel)() }
                    } else {
                        stateViewModel.viewModelScope.launch { SendCodeCountdown(phone, stateViewModel)() }
                    }
                }
                return Unit
            }
            17 -> {
                val newPhone = (argument as MutableState<*>).value as String
                val counterViewModel = target as CounterViewModel
                // Same gate and same phone pattern as kind 16, but with CounterViewModel's count
                // and its own error and send actions.
                if (counterViewModel.mutableCount.value <= 0) {
                    val patternCompile2 = Pattern.compile("^1[3456789]\\d{9}\$")
                    if (!patternCompile2.matcher(newPhone).matches()) {
                        counterViewModel.viewModelScope.launch { PhoneFormatErrorAction2(counterViewModel).invoke() }
                    } else {
                        counterViewModel.viewModelScope.launch {
                            SendSmsCodeAction(newPhone, counterViewModel).invoke()
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val uiViewModel = target as UiViewModel
                // The argument string goes unchanged to the page loader running in the view
                // model's scope.
                uiViewModel.viewModelScope.launch { LoadWorkPagesTask(uiViewModel, argument as String)() }
                return Unit
            }
            19 -> {
                (argument as MutableState<String>).value = ""
                val filterViewModel = target as PetFilterViewModel
                filterViewModel.loadingState.value = true
                filterViewModel.selectedIndexState.value = 0
                filterViewModel.petsState.value = emptyList()
                filterViewModel.userState.value = emptyList()
                filterViewModel.crowdTestingState.value = emptyList()
                filterViewModel.adoptionState.value = emptyList()
                filterViewModel.viewModelScope.launch { PageLoader(filterViewModel).load() }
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
                // get returns null for an unseen id, and null != true, so the first toggle of any
                // id stores true. Later calls flip between false and true.
                expandedMap.put(id2, expandedMap.get(id2) != true)
                return Unit
            }
            24 -> {
                val homeViewModel = target as HomeViewModel
                val value2 = argument as String
                // Blank input and a value equal to the current query are both ignored, so refresh
                // runs only on a real change.
                if (!value2.isBlank()) {
                    val queryState = homeViewModel.queryState
                    if (!value2.equals(queryState.value)) {
                        // The repository's selected id and the query are both set before
                        // refresh(), so the refresh sees the new value.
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
                recordsViewModel.viewModelScope.launch { completeTodo(todoId, recordsViewModel) }
                return Unit
            }
            26 -> {
                val formState = target as FormState
                val onDone = argument as () -> Unit
                // onDone is handed to saveRecordJob, which decides when to call it. This branch
                // does not call it.
                formState.viewModelScope.launch { saveRecordJob(formState, onDone) }
                return Unit
            }
            27 -> {
                val petRecordViewModel = target as PetRecordViewModel
                val onDone = argument as () -> Unit
                // submit() runs with the RecordSubmitter2 as its receiver, built from the view
                // model and onDone.
                petRecordViewModel.viewModelScope.launch { with(RecordSubmitter2(petRecordViewModel, onDone)) { submit() } }
                return Unit
            }
            28 -> {
                val petRecordViewModel2 = target as PetRecordViewModel
                val url = argument as String
                val caseImagesFlow = petRecordViewModel2.caseImagesFlow
                // The url is added with + and the result is assigned back as a new value, so
                // collectors of the flow are notified.
                caseImagesFlow.value = caseImagesFlow.value + url
                return Unit
            }
            else -> {
                // argument is wrapped in an ActionRunner of kind 27 and run inside
                // savePetContinuation's callback, which decides whether and when it runs.
                val actionRunner = ActionRunner(27, argument as () -> Unit)
                val petFormViewModel = target as PetFormViewModel
                petFormViewModel.viewModelScope.launch {
                    petFormViewModel.savePetContinuation { actionRunner() }
                }
                return Unit
            }
        }
    }

    /** Kinds 0, 1 and 8: Coil's decoder lambdas (its component factory pair, the ImageDecoder decode);
     * the library runs its own, and the app creates none of them. */
    private fun libraryKind(): Nothing =
        throw UnsupportedOperationException("kind $kind of TaskRunner is a library lambda")
}
