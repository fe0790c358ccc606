/*
 * Shows labelled items grouped under their first letter, with a side bar of letters that moves the
 * list to a chosen letter. groupItems builds the sorted groups, letterIndexes finds where each
 * group's header sits in the flat list, and AZOrderedList lays each group out as one header
 * followed by its items. IndexBar turns a press or a drag into a letter through handleDragStart,
 * which reports the letter so the list can scroll through scrollToLetter. When the finger lifts,
 * release keeps the touched letter lit for a moment and then clears it with a delayed job held in
 * hideJob; a new touch cancels that job.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols.azorderedlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Items under the letter their label starts with (A to Z, "#" for the rest), each letter a header,
 * with an index bar at the side that takes the list to a letter touched or dragged over.
 */
@Composable
fun <T> AZOrderedList(
    items: List<AZOrderedListItem<T>>,
    modifier: Modifier = Modifier,
    config: AZOrderedListConfig = AZOrderedListConfig(),
    onLetterSelected: (String) -> Unit = AZKeyMapFunction(0) as (String) -> Unit,
    itemContent: @Composable (AZOrderedListItem<T>) -> Unit,
) {
    val colors = LocalTheme.current.colors
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Grouping and sorting run again only when a different items list is passed, not on every
    // recomposition.
    val groups = remember(items) { groupItems(items) }
    // Where each letter's header stands in the list.
    val letterIndex = remember(groups) { letterIndexes(groups) }
    // The letter the bar reports while a finger is on it; null when no letter is touched.
    val currentLetter = remember { mutableStateOf<String?>(null) }
    val firstVisible = remember(listState) { derivedStateOf(AZOrderedListThunk(2, listState) as () -> Any?) }
    val scrollTo = AZOrderedListKeyFunction(letterIndex, scope, listState, 0) as (String) -> Unit
    Box(modifier) {
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // Each group adds one header plus one row per item, which is the count letterIndexes
            // assumes; changing this layout means changing that count too. Keys must differ across
            // the whole list, and Compose rejects duplicate keys, so item keys must not repeat and
            // must not clash with the "az_header_" keys.
            groups.forEach { group ->
                item(key = "az_header_" + group.letter) {
                    Text(group.letter, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), color = colors.textColorSecondary, fontSize = 13.sp)
                }
                itemsIndexed(group.items, key = { index, item -> AZOrderedListComparatorFunction(1).invoke(index, item) as Any }) { _, item -> itemContent(item) }
            }
        }
        // The bar is drawn only when it is enabled, at least one group exists and firstVisible
        // holds a non-null value.
        if (config.showIndexBar && groups.isNotEmpty() && firstVisible.value != null) {
            IndexBar(
                groups.map { it.letter },
                Modifier.align(Alignment.CenterEnd),
                AZOrderedListThunk(0, currentLetter).invoke() as String?,
                { letter -> scrollTo(letter); onLetterSelected(letter) },
                { currentLetter.value = it },
                AZOrderedListSupplier(1) as () -> Unit,
                AZOrderedListSupplier(2) as () -> Unit,
                { currentLetter.value = null },
            )
        }
    }
}

/**
 * Labels "bob", "Alice", "42" and "alan" give A ["alan", "Alice"], B ["bob"] and # ["42"]. Items
 * within a group are sorted case-blind, so "alan" comes before "Alice". The order of the groups
 * comes from the comparator call on the last line.
 */
private fun <T> groupItems(items: List<AZOrderedListItem<T>>): List<AZGroup<T>> =
    items.groupBy { letterOf(it.label) }
        .map { (letter, list) -> AZGroup(letter, list.sortedBy { it.label.lowercase() }) }
        .sortedWith { a, b -> AZOrderedListComparatorFunction(0).invoke(a, b) as Int }

/**
 * Each header's position in the LazyColumn is found by counting one header plus all items for
 * every group before it. With groups A (2 items), B (1) and # (1), this gives A 0, B 3 and # 5.
 * The groups must be passed in display order.
 */
private fun <T> letterIndexes(groups: List<AZGroup<T>>): Map<String, Int> {
    var index = 0
    return groups.associate { group -> (group.letter to index).also { index += 1 + group.items.size } }
}

/**
 * Blank or empty labels fall under "#", and so do labels whose first character, after uppercasing,
 * lies outside the range A to Z, such as digits, accented letters or CJK characters.
 */
private fun letterOf(label: String): String {
    val first = label.trim().firstOrNull()?.uppercaseChar() ?: return "#"
    return if (first in 'A'..'Z') first.toString() else "#"
}

/** The side bar of letters: a touch or a drag over a letter selects it; the letter touched shows until release. */
@Composable
fun IndexBar(
    letters: List<String>,
    modifier: Modifier = Modifier,
    selectedLetter: String? = null,
    onLetterSelected: (String) -> Unit = AZKeyMapFunction(1) as (String) -> Unit,
    onLetterChange: (String?) -> Unit = {},
    onTouch: () -> Unit = AZOrderedListSupplier(1) as () -> Unit,
    onLetterReleased: () -> Unit = AZOrderedListSupplier(2) as () -> Unit,
    onDragEnd: () -> Unit = AZOrderedListSupplier(3) as () -> Unit,
) {
    val colors = LocalTheme.current.colors
    // The bar's height in pixels, taken from onSizeChanged. It stays 0 until the first layout, and
    // handleDragStart ignores touches while it is 0.
    val height = remember { mutableFloatStateOf(0f) }
    val dragging = remember { mutableStateOf(false) }
    // The letter under the finger; while it is set, it is highlighted in place of selectedLetter.
    val touched = remember { mutableStateOf<String?>(null) }
    val dragY = remember { mutableStateOf(0f) }
    // The pending delayed clear started by release. A new touch cancels it, so an earlier clear
    // cannot wipe a newly touched letter.
    val hideJob = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()
    // onStart receives each touch position: from a press, from the start of a drag, and from every
    // drag move.
    val onStart = AZIndexBarFunction({ height.floatValue }, touched, dragging, letters, dragY, onLetterSelected, onLetterChange, hideJob) as (Offset) -> Unit
    // Both pointer handlers are keyed on letters, so they restart when the letter list changes. A
    // press runs onTouch and onStart, then waits for the finger to lift before calling release
    // with onLetterReleased.
    Column(
        modifier
            .padding(end = 4.dp)
            .onSizeChanged { height.floatValue = it.height.toFloat() }
            .pointerInput(letters) { detectTapGestures(onPress = { offset -> onTouch(); onStart(offset); tryAwaitRelease(); release(scope, touched, hideJob, onLetterChange, onLetterReleased) }) }
            .pointerInput(letters) {
                // Each move passes the pointer's position within the bar rather than the drag
                // delta, so the chosen letter follows the finger.
                detectVerticalDragGestures(
                    onDragStart = onStart,
                    onDragEnd = { dragging.value = false; release(scope, touched, hideJob, onLetterChange, onDragEnd) },
                    onVerticalDrag = { change: PointerInputChange, _: Float -> onStart(change.position) },
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        letters.forEach { letter ->
            Text(letter, Modifier.padding(horizontal = 4.dp, vertical = 1.dp), color = if (letter == (touched.value ?: selectedLetter)) colors.textColorLink else colors.textColorSecondary, fontSize = 11.sp)
        }
    }
}

/** The finger lifted: the touched letter is let go a moment later (IndexBarKt.b). */
private fun release(scope: CoroutineScope, touched: MutableState<String?>, hideJob: MutableState<Job?>, onLetterChange: (String?) -> Unit, then: () -> Unit) {
    // With no touched letter, the callback runs at once. Otherwise IndexBarKt.b reports the letter
    // and starts a 500 ms job that clears it, reports null and then runs the callback. If a new
    // touch cancels that job, the callback is not run.
    val letter = touched.value ?: return then()
    hideJob.value = IndexBarKt.b({ it: String? -> onLetterChange(it) }, letter, { _: String -> }, scope, { touched.value = null; onLetterChange(null); then() })
}

// The pieces' lambda classes (AZKeyMapFunction, AZOrderedListSupplier, AZOrderedListThunk, ...) call these.

/** The list's default letter callback: nothing more happens. */
fun onLetterIgnored(letter: String): Any = Unit

fun emptyAction(): Any = Unit

fun currentLetter(state: MutableState<String?>): Any? = state.value

fun indexBarVisible(state: MutableState<Boolean>): Any = state.value

/** The list goes to [letter]'s header. */
fun scrollToLetter(groups: Map<String, Int>, scope: CoroutineScope, state: LazyListState, letter: String): Any {
    // A letter that has no group is ignored, with no scroll.
    val index = groups[letter] ?: return Unit
    // scrollToItem is a suspend call, so it runs in the passed scope, and it jumps straight to the
    // header without animating.
    scope.launch { state.scrollToItem(index) }
    return Unit
}

/** Letters in order, "#" last. */
internal fun compareGroups(a: AZGroup<*>, b: AZGroup<*>): Int = when {
    a.letter == b.letter -> 0
    a.letter == "#" -> 1
    b.letter == "#" -> -1
    else -> a.letter.compareTo(b.letter)
}

/**
 * The key comes only from the item; the index is ignored.
 */
fun itemKey(index: Int, item: AZOrderedListItem<*>): Any = item.key

object `AZOrderedListKt$AZOrderedList$1$1` {
    /**
     * Null when no item is visible, for example with an empty list or before the first layout.
     */
    @JvmStatic fun firstVisibleItem(state: LazyListState): LazyListItemInfo? = state.layoutInfo.visibleItemsInfo.firstOrNull()
}

object `IndexBarKt$IndexBar$6$1` {
    /**
     * A touch at [touch] (an Offset) on the bar: the letter under it (the bar's height, from [height], shared
     * evenly) is touched, selected and reported; a letter already touched is not sent again.
     */
    @JvmStatic
    fun handleDragStart(
        height: () -> Any?, touched: MutableState<String?>, dragging: MutableState<Boolean>, letters: List<String>,
        dragY: MutableState<Float>, onLetterSelected: (String) -> Unit, onLetterChange: (String?) -> Unit, hideJob: MutableState<Job?>, touch: Any,
    ): Any {
        // The order matters here. Dragging, dragY and the cancelling of the pending clear happen
        // before the same-letter check, so a move within one letter still stops the clear but does
        // not report the letter again.
        val offset = touch as Offset
        val total = (height() as Float)
        // This guard stops a division by zero before layout and indexing into an empty list.
        if (letters.isEmpty() || total <= 0f) return Unit
        dragging.value = true
        dragY.value = offset.y
        hideJob.value?.cancel()
        // Each letter gets an equal slice of the height. With a height of 540 px and 27 letters,
        // each slice is 20 px, so y = 95 gives 4.75, which becomes index 4. Points above the bar
        // or below it are clamped to the first or last letter.
        val letter = letters[(offset.y / (total / letters.size)).toInt().coerceIn(0, letters.size - 1)]
        if (letter == touched.value) return Unit
        touched.value = letter
        onLetterChange(letter)
        onLetterSelected(letter)
        return Unit
    }
}
