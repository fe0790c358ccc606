/*
 * Bundles eight UI callbacks into one no-argument function, choosing the branch by mode and
 * casting the three untyped fields to whatever that branch needs, so each mode decides what page,
 * result and state must hold. Modes 0 and 3, and the default branch, do their work in a launched
 * coroutine, either in the given CoroutineScope or a view model's viewModelScope, so invoke
 * returns before that work finishes. Mode 4 launches only when it also loads group items. Modes 1,
 * 5 and 6 run synchronously, and mode 2 updates its states synchronously but sends the text in a
 * coroutine.
 */
package app.article

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.address.AddressViewModel
import app.address.AddressViewModel2
import app.cache2.MapCache
import app.draft.EditorViewModel
import kotlinx.serialization.json.JsonObject
import app.permission.PermissionHelper
import app.questionnaire.QuestionnaireViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fields are typed Any so one class can serve every mode; a field of the wrong type fails with
 * ClassCastException only when invoke reaches that mode's cast.
 */
internal class DispatchAction(
    private val page: Any,
    private val result: Any,
    private val state: Any,
    private val mode: Int
) : Function0<Unit> {

    /**
     * Takes state before result, unlike the primary constructor, but passes each to the field of
     * the same name.
     */
    constructor(page: Any, state: MutableState<*>, result: MutableState<*>, mode: Int) : this(
        page,
        result as Any,
        state as Any,
        mode
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> (page as CoroutineScope).launch {
                // A null from loadCoverUrl leaves the state's current text untouched.
                val text = (result as ArticleCoverViewModel).loadCoverUrl()
                if (text != null) {
                    (state as MutableState<String>).value = text
                }
            }

            // Writing to shared storage needs the permission only up to Android 9
            1 -> if (Build.VERSION.SDK_INT <= 28 && com.bumptech.glide.d_2.q0(
                    page as Context,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) != 0
            ) {
                (result as PermissionHelper).requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                (state as () -> Unit).invoke()
            }

            2 -> {
                val draftState = state as MutableState<String>
                // The draft is copied into a local before the state is cleared, so the launched
                // sendText gets the original text.
                val draft = draftState.value
                val viewModel = page as EditorViewModel
                viewModel.viewModelScope.launch {
                    viewModel.sendText(draft)
                }
                // Clearing the draft and setting result to false happen at once, without waiting
                // for sendText to finish or succeed.
                draftState.value = ""
                (result as MutableState<Boolean>).value = false
            }

            3 -> {
                (page as CoroutineScope).launch {
                    (result as AddressViewModel).deleteAddress(state as String)
                }
            }

            4 -> {
                val page2 = page as AddressViewModel2
                val groupId = result as String
                val itemKey = state as String
                val map2 = page2.selectedState
                val map = map2.value.toMutableMap()
                // A key that is currently true becomes false, and a missing or false key becomes
                // true. Each write assigns a new map rather than changing the old one in place, so
                // the state registers a change.
                if (map[itemKey] == true) {
                    map[itemKey] = false
                    map2.value = map
                } else {
                    map[itemKey] = true
                    map2.value = map
                    // Only a newly selected key with no entry in errorState is loaded. For
                    // example, selecting "k1" with no error adds "k1" to dialogState, then
                    // launches loadGroupItems("k1", groupId). Deselecting never touches
                    // dialogState.
                    if (page2.errorState.value[itemKey] == null) {
                        val map5 = page2.dialogState
                        val mutableSet2 = map5.value.toMutableSet()
                        mutableSet2.add(itemKey)
                        map5.value = mutableSet2
                        page2.viewModelScope.launch {
                            page2.loadGroupItems(itemKey, groupId)
                        }
                    }
                }
            }

            5 -> {
                // The z0 result is written to state before result is set to true, in that order.
                val result3 = com.bumptech.glide.d_2.z0(page as JsonObject)
                (state as MutableState<Any?>).value = result3
                (result as MutableState<Boolean>).value = true
            }

            6 -> {
                val page3 = page as MapCache
                // Here page is the cache itself, and state is stored under the key held in result.
                page3.put(result as String, state as String)
            }

            else -> {
                // Covers mode 7 and any other value not matched above, submitting the answers
                // under id in the view model's scope.
                val viewModel = page as QuestionnaireViewModel
                val id = result as String
                val answers = state as MapCache
                viewModel.viewModelScope.launch {
                    viewModel.submitAnswers(answers, id)
                }
            }
        }
    }
}
