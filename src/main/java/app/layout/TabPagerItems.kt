/*
 * Holds several unrelated groups of item, drawing and input logic that share five untyped fields,
 * and each group casts those fields to the types it needs. createItem and measureItem read a key
 * and content type from the item provider in source, measure through the measurer in layerColor,
 * and package the result with padding and spacing from the measure state in visibleItemsInfo.
 * getInteractionSource keeps a stack of active interactions in resumeState and animates the float
 * in layerColor, which drawIndicator reads as the alpha of a circle. populateTabs rebuilds tab
 * entries from an adapter. processInput and dispose route pointer changes through a hit tester and
 * dispatcher, using isVertical as a reentrancy flag.
 */
package app.layout

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import animation.AnimatedFloat
import animation.AnimatedFloats
import animation.DurationSpec
import animation.Easings
import beautypanel.PanelHolder
import com.google.android.material.tabs.TabLayout
import constraints.ConstraintChecks
import constraints.ConstraintsFactory
import androidx.compose.ui.graphics.drawscope.DrawScope
import drawscope.DrawScopeHelpers
import drawtransform.ClipTransform
import geometry.Offsets
import geometry.Sizes
import graphics.ColorMath
import interaction.InteractionDrag
import interaction.InteractionDragCancel
import interaction.InteractionDragRemoved
import interaction.InteractionPress
import interaction.InteractionPressRemoved
import interaction.InteractionStart
import interaction.InteractionStartRemoved
import interaction.LazyInteraction
import io.trtc.tuikit.atomicx.videorecorder.view.recordview.beauty.BeautyPanelView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.node.HitTestResult
import layoutnode.InputRoot
import androidx.compose.ui.node.LayoutNodeDrawScope
import lazyitems.LazyItemProvider
import lazyitems.LazyItemSizeCache
import lazyitems.LazyLayoutMeasureState
import lazyitems.LazyMeasuredItem
import lazylayout.LazyLayoutItemResult
import lazylayout.LazyLayoutItemsSource
import lazylayout.SubcomposeMeasurer
import pointerdispatch.PointerDispatcher
import androidx.compose.ui.input.pointer.PointerInputEvent
import pointerinput.PointerEventConverter
import androidx.compose.ui.input.pointer.PositionCalculator
import sparse.LongKeyedArray
import statelayer.StateLayerAlpha
import statelayer.StateLayerSpecs

// The fields serve different roles depending on which group of members uses them.
class TabPagerItems : LazyLayoutItemsSource {
    var visibleItemsInfo: Any? = null
    var isVertical: Boolean = false
    var source: Any? = null
    var layerColor: Any? = null
    var resumeState: Any? = null

    /**
     * Sets up the interaction-highlight group: source is a lambda returning alpha values,
     * layerColor an animated float starting at 0, which means no highlight, and resumeState an
     * empty interaction stack.
     */
    constructor(isVertical: Boolean, source: () -> Any?) {
        this.isVertical = isVertical
        this.source = source
        layerColor = AnimatedFloats.create(0f)
        resumeState = ArrayList<LazyInteraction>()
    }

    /**
     * Leaves every field null or false, so the caller must assign each field with the type the
     * chosen method group casts it to before calling that group; otherwise the casts fail.
     */
    constructor()

    override fun createItem(
        index: Int,
        startIndex: Int,
        layoutDirection: Int,
        listXPadding: Long
    ): LazyLayoutItemResult {
        val itemProvider = source as LazyItemProvider
        val itemKey = itemProvider.keyAt(index)
        val itemContentType = itemProvider.content.contentTypeAt(index)
        // listXPadding is passed to the measurer as the child constraints and is stored again as
        // the item's last argument, the same role childConstraints plays in measureItem.
        val placeables = (layerColor as SubcomposeMeasurer).measure(index, listXPadding)
        val measureState = visibleItemsInfo as LazyLayoutMeasureState
        val vertical = measureState.vertical
        val placementAnimator = measureState.state.placementAnimator
        val beforePadding = measureState.beforeContentPadding
        val afterPadding = measureState.afterContentPadding
        val spacing = measureState.spacing
        // startIndex and layoutDirection take the two slots that measureItem fills with lane and
        // span.
        return LazyMeasuredItem(
            index,
            itemKey,
            placeables,
            vertical,
            spacing,
            startIndex,
            layoutDirection,
            beforePadding,
            afterPadding,
            itemContentType,
            placementAnimator,
            listXPadding
        )
    }

    /**
     * Passes the color maxItemWidth, tinted by the animated value in layerColor, and elementHeight
     * to DrawScopeHelpers.drawCircle, but only while that value is above zero.
     */
    fun drawIndicator(
        drawScope: DrawScope,
        elementHeight: Float,
        maxItemWidth: Long
    ) {
        // This is the value getInteractionSource animates, so at rest it is 0 and nothing is
        // drawn.
        val spaceSize = ((layerColor as AnimatedFloat).value as Number).toFloat()
        if (spaceSize > 0f) {
            // maxItemWidth is combined with the animated value by ColorMath.withAlpha, so here it
            // is handled as a color value.
            val size = ColorMath.withAlpha(maxItemWidth, spaceSize)
            // In vertical mode the circle is clipped to the rectangle from (0,0) to the canvas
            // width and height, so it cannot spill past the node's bounds.
            if (isVertical) {
                val canvasParams = (drawScope as LayoutNodeDrawScope).canvasDrawScope
                val width = Sizes.width(canvasParams.size())
                val height = Sizes.height(canvasParams.size())

                val contentDrawScope = canvasParams.drawContext
                val currentSize = contentDrawScope.size()
                val timeRange = contentDrawScope.canvas()

                // The canvas is saved before the clip so the clip stays limited to this drawing.
                timeRange.save()
                try {
                    val multiplier = contentDrawScope.transform as ClipTransform
                    val topX = 0f
                    val topY = 0f
                    multiplier.clipRect(topX, topY, width, height, 1)
                    DrawScopeHelpers.drawCircle(drawScope, size, elementHeight, 0L, null, 124)
                } finally {
                    // Sits in finally so this step runs even when drawing throws; it receives the
                    // draw context and the size captured before clipping.
                    okio.a_2.x(contentDrawScope, currentSize)
                }
            } else {
                DrawScopeHelpers.drawCircle(drawScope, size, elementHeight, 0L, null, 124)
            }
        }
    }

    // Upper 32 bits: first lane; lower 32 bits: end lane.
    fun measureItem(index: Int, laneInfo: Long): LazyMeasuredItem {
        val itemProvider = source as LazyItemProvider
        val itemKey = itemProvider.keyAt(index)
        val itemContentType = itemProvider.content.contentTypeAt(index)
        val sizeCache = resumeState as LazyItemSizeCache
        val sizes = sizeCache.sizes
        val laneCount = sizes.size
        // The first lane is clamped to the last valid lane. With 3 lanes and laneInfo holding 5
        // and 7, lane becomes 2.
        val requestedLane = (laneInfo shr 32).toInt()
        var lane = laneCount - 1
        if (requestedLane <= lane) {
            lane = requestedLane
        }
        // The span is taken from the unclamped first lane and then capped at the lanes left. In
        // the example above it is 7 - 5 = 2, then capped to 3 - 2 = 1.
        var span = (laneInfo and 0xffffffffL).toInt() - requestedLane
        val remaining = laneCount - lane
        if (span > remaining) {
            span = remaining
        }
        val crossAxisSize: Int
        // A single lane uses its own size. A wider span runs from the first lane's offset to the
        // end of the last lane, gaps included. With offsets [0,110,220] and sizes [100,100,100],
        // lane 0 with span 2 gives 110 + 100 - 0 = 210.
        if (span == 1) {
            crossAxisSize = sizes[lane]
        } else {
            val offsets = sizeCache.offsets
            val start = offsets[lane]
            val last = lane + span - 1
            crossAxisSize = offsets[last] + sizes[last] - start
        }
        val childConstraints: Long
        // Vertical lists fix the width to the cross-axis size and leave the height unbounded;
        // horizontal lists do the reverse.
        if (isVertical) {
            // A negative cross size is reported through ConstraintChecks before the constraints
            // are built.
            if (crossAxisSize < 0) {
                ConstraintChecks.reportInvalid("width must be >= 0")
            }
            childConstraints = ConstraintsFactory.create(crossAxisSize, crossAxisSize, 0, Int.MAX_VALUE)
        } else {
            if (crossAxisSize < 0) {
                ConstraintChecks.reportInvalid("height must be >= 0")
            }
            childConstraints = ConstraintsFactory.create(0, Int.MAX_VALUE, crossAxisSize, crossAxisSize)
        }
        val placeables = (layerColor as SubcomposeMeasurer).measure(index, childConstraints)
        val measureState = visibleItemsInfo as LazyLayoutMeasureState
        val vertical = measureState.vertical
        val placementAnimator = measureState.state.placementAnimator
        val beforePadding = measureState.beforeContentPadding
        val afterPadding = measureState.afterContentPadding
        val spacing = measureState.spacing
        return LazyMeasuredItem(
            index,
            itemKey,
            placeables,
            vertical,
            spacing,
            lane,
            span,
            beforePadding,
            afterPadding,
            itemContentType,
            placementAnimator,
            childConstraints
        )
    }

    /**
     * resumeState acts as a stack of active interactions. Start, press and drag events push
     * themselves, and each removal or cancel removes its matching start. Any other event type
     * returns before any animation is considered.
     */
    fun getInteractionSource(mutableInteractionSource: LazyInteraction, scope: CoroutineScope) {
        val isStart = mutableInteractionSource is InteractionStart
        @Suppress("UNCHECKED_CAST")
        val currentList = resumeState as ArrayList<LazyInteraction>
        if (isStart) {
            currentList.add(mutableInteractionSource)
        } else if (mutableInteractionSource is InteractionStartRemoved) {
            currentList.remove(mutableInteractionSource.start)
        } else if (mutableInteractionSource is InteractionPress) {
            currentList.add(mutableInteractionSource)
        } else if (mutableInteractionSource is InteractionPressRemoved) {
            currentList.remove(mutableInteractionSource.start)
        } else if (mutableInteractionSource is InteractionDrag) {
            currentList.add(mutableInteractionSource)
        } else if (mutableInteractionSource is InteractionDragRemoved) {
            currentList.remove(mutableInteractionSource.start)
        } else {
            if (mutableInteractionSource !is InteractionDragCancel) {
                return
            }
            currentList.remove(mutableInteractionSource.start)
        }
        // The most recently added remaining interaction decides the highlight. visibleItemsInfo
        // holds the one currently shown, so an animation is launched only when it changes.
        val largest = currentList.lastOrNull()
        if ((visibleItemsInfo as LazyInteraction?) != largest) {
            if (largest != null) {
                @Suppress("UNCHECKED_CAST")
                val nextId = (source as () -> Any?)() as StateLayerAlpha
                // The target comes from the type of the interaction now on top of the stack; any
                // other type falls through to 0f.
                val startPos = when {
                    largest is InteractionStart -> nextId.startAlpha
                    largest is InteractionPress -> nextId.pressAlpha
                    largest is InteractionDrag -> nextId.dragAlpha
                    else -> 0f
                }
                // A start uses the default spec, while a press or drag on top uses a 45-length
                // spec with standard easing.
                var spec = StateLayerSpecs.defaultSpec
                if (largest !is InteractionStart) {
                    if (largest is InteractionPress) {
                        spec = DurationSpec(45, Easings.standard, 2)
                    } else if (largest is InteractionDrag) {
                        spec = DurationSpec(45, Easings.standard, 2)
                    }
                }
                // The animation runs in the caller's scope, so this method returns at once and
                // visibleItemsInfo is updated before the animation finishes.
                scope.launch {
                    (layerColor as AnimatedFloat).animateTo(startPos, spec)
                }
            } else {
                // When the stack empties, the layer fades to 0. It uses the 150-length spec only
                // if the interaction last shown was a drag, and the default spec otherwise.
                val itemSizeSpec = visibleItemsInfo as LazyInteraction?
                val specId = StateLayerSpecs.defaultSpec
                val instance = if (itemSizeSpec !is InteractionStart &&
                    itemSizeSpec !is InteractionPress &&
                    itemSizeSpec is InteractionDrag
                ) DurationSpec(150, Easings.standard, 2) else specId
                scope.launch {
                    (layerColor as AnimatedFloat).animateTo(0f, instance)
                }
            }
            // Records the shown interaction, including null once nothing is active.
            visibleItemsInfo = largest
        }
    }

    fun populateTabs() {
        val tabLayout = source as TabLayout
        tabLayout.g()
        // With a null adapter no tabs are added after the call above.
        val adapter = visibleItemsInfo as RecyclerView.Adapter<*>?
        if (adapter != null) {
            val itemCount = adapter.itemCount
            for (i in 0 until itemCount) {
                val tab = tabLayout.f()
                BeautyPanelView.a((resumeState as PanelHolder).panelView as BeautyPanelView, tab, i)
                val tabs = tabLayout.b
                // Each new tab is appended, so its position is the current tab count.
                var position = tabs.size
                // A tab whose parent is another layout is rejected before it is inserted.
                if (tab.parent !== tabLayout) {
                    throw IllegalArgumentException("Tab belongs to a different TabLayout.")
                }
                tab.position = position
                tabs.add(position, tab)
                val count = tabs.size
                // Renumbers the entries after the inserted tab and finds the one matching a_4.
                // Because the tab is appended, position already equals count: with 2 tabs before,
                // position is 3 and count is 3, so the loop does not run and a_4 becomes -1.
                position++
                var selectedIndex = -1
                while (position < count) {
                    if ((tabs[position] as TabEntry).position == tabLayout.a_4) {
                        selectedIndex = position
                    }
                    (tabs[position] as TabEntry).position = position
                    position++
                }
                tabLayout.a_4 = selectedIndex
                val tabView = tab.view
                tabView.isSelected = false
                tabView.isActivated = false
                val viewIndex = tab.position
                // -2 and -1 are the Android WRAP_CONTENT and MATCH_PARENT constants, so tabs wrap
                // their width and fill the strip's height.
                val params = LinearLayout.LayoutParams(-2, -1)
                // When B is 1 and y is 0, a tab gets zero width and weight 1 so the tabs share the
                // width equally; otherwise it wraps its content.
                if (tabLayout.B == 1 && tabLayout.y == 0) {
                    params.width = 0
                    params.weight = 1.0f
                } else {
                    params.width = -2
                    params.weight = 0.0f
                }
                tabLayout.d.addView(tabView, viewIndex, params)
            }
            if (itemCount > 0) {
                val lastIndex = tabLayout.tabCount - 1
                // Clamps the pager's current page to the last tab. For example, page 5 with 3 tabs
                // gives target 2.
                val target = Math.min((layerColor as ViewPager2).currentItem, lastIndex)
                // Selection is changed only when the target differs from the selected tab, which
                // avoids redundant reselection.
                if (target != tabLayout.selectedTabPosition) {
                    tabLayout.h(tabLayout.e(target), true)
                }
            }
        }
    }

    // Bit 0 carries the dispatch result, bit 1 the movement check; 0 while already processing.
    fun processInput(event: PointerInputEvent, positionCalculator: PositionCalculator, isInBounds: Boolean): Int {
        // One shared hit-test result is reused for every pointer and cleared after each registered
        // path.
        val hitResult = visibleItemsInfo as HitTestResult
        // Here isVertical is a reentrancy flag: a nested call made during dispatch returns 0 at
        // once.
        if (isVertical) {
            return 0
        }
        try {
            // The flag is set before any work and reset in finally, so an exception cannot leave
            // it stuck.
            isVertical = true
            val internalEvent = (resumeState as PointerEventConverter).convert(event, positionCalculator)
            val changes = internalEvent.changes as LongKeyedArray
            // If no pointer is pressed now or was pressed before, every change is hit-tested;
            // otherwise only changes that just went down are.
            var noPointerDown = true
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i) as PointerChange
                if (change.pressed || change.previousPressed) {
                    noPointerDown = false
                    break
                }
            }
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i) as PointerChange
                if (noPointerDown || PointerChangeOps.wentDown(change)) {
                    (source as InputRoot).hitTest(change.position, visibleItemsInfo as HitTestResult, change.type, true)
                    // A hit path is registered only when the test found targets, and it is cleared
                    // so the next pointer starts empty.
                    if (!hitResult.entries.isEmpty()) {
                        (layerColor as PointerDispatcher).addHitPath(change.id, hitResult, PointerChangeOps.wentDown(change))
                        hitResult.clear()
                    }
                }
            }
            val dispatched = (layerColor as PointerDispatcher).dispatchChanges(internalEvent, isInBounds)
            var moved = false
            // The movement check is skipped when the converted event ignores motion.
            if (!internalEvent.motionIgnored) {
                for (i in 0 until changes.size()) {
                    val change = changes.valueAt(i) as PointerChange
                    // A pointer counts as moved only if its position changed and the change was
                    // consumed.
                    if (!Offsets.equal(PointerChangeOps.positionDelta(change, true), 0L) && change.consumed()) {
                        moved = true
                        break
                    }
                }
            }
            // Dispatched alone gives 1; dispatched and moved gives 3.
            return (if (dispatched) 1 else 0) or ((if (moved) 1 else 0) shl 1)
        } finally {
            isVertical = false
        }
    }

    /**
     * Does nothing while processInput is running, so state is never cleared mid-dispatch.
     */
    fun dispose() {
        if (!isVertical) {
            ((resumeState as PointerEventConverter).pointerStates as LongKeyedArray).clear()
            val dispatcher = layerColor as PointerDispatcher
            val interactions = (dispatcher.root as HitPathRoot).children
            // The item array and count are read once before the loop, and the list is cleared only
            // after every child is cancelled.
            val snapshot = interactions.items
            val count = interactions.count
            for (i in 0 until count) {
                (snapshot[i] as HitPathNode).cancel()
            }
            (dispatcher.root as HitPathRoot).children.clear()
        }
    }
}
