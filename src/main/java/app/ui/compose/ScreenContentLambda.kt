/*
 * Implements a four-argument composable function type whose body picks one of nine contents by
 * caseIndex, so one class can serve as pager page, list row or navigation destination content.
 * invoke passes the Composer to runComposable, which runs Content. Each branch casts the untyped
 * payload and source to what it needs, so the caller must pass the pair that matches caseIndex or
 * the cast throws. In most branches, index carries a page or row position; in the last, it carries
 * the back stack entry. scope is never read.
 */
package app.ui.compose

import app.navigation.runComposable
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.cart.SatShortcut
import app.composeui.AccountScreens
import app.navigation.NavCallback
import app.pet.ActionRunner
import app.pet.PetFormViewModel
import util.JsonUtils
import app.adoption.ErrorFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Shared content for pager pages, list items and navigation destinations;
 * [caseIndex] selects which content is shown.
 */
class ScreenContentLambda(
    val caseIndex: Int,
    private val payload: Any?,
    private val source: Any?,
) : (Any?, Any?, Composer, Int) -> Unit {

    /** Run as a Function4 by composableLambdaInstance: the content is a composable lambda, called with the Composer. */
    override fun invoke(scope: Any?, index: Any?, composer: Composer, changed: Int) = runComposable(composer) { Content(scope, index) }

    /**
     * Generic element types are not checked at runtime, so a list of the wrong element type passes
     * the cast and fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(scope: Any?, index: Any?) {
        // Any caseIndex outside 0 to 7 falls to the else branch, which treats index as a
        // NavBackStackEntry.
        when (caseIndex) {
            0 -> {
                // Case 0: the page indexes the state's images directly, so a page past the end of
                // the list throws.
                val state = payload as ImagePreviewState
                val page = index as Int
                val url = state.images[page]
                // source must be a no-argument callback; ZoomableImage receives it together with
                // the page's URL.
                ZoomableImage(url, source as () -> Unit, Modifier.fillMaxSize())
            }

            1 -> {
                val topics = payload as JsonArray
                val position = index as Int
                // Case 1: a topic that is not a JSON object renders nothing, but a position
                // outside the array still throws.
                val topic = topics[position] as? JsonObject
                if (topic != null) {
                    val topicTitle = ErrorFormatter.formatField(topic, "topicTitle", "", "#")
                    val onTopicClick = source as (JsonObject) -> Unit
                    // The click lambda is remembered per topic and callback, so recomposition
                    // keeps the same instance until either changes.
                    Text(
                        text = topicTitle,
                        modifier = Modifier.clickable(
                            onClick = remember(topic, onTopicClick) { { onTopicClick(topic) } },
                        ),
                        color = Color(0xFF576B95),
                        fontSize = 13.sp,
                    )
                }
            }

            2 -> {
                val position = index as Int
                // Case 2: reading value subscribes this content to list changes, and the position
                // must lie within the current list.
                val shortcuts = source as State<List<SatShortcut>>
                val shortcut = shortcuts.value[position]
                val context = payload as Context
                // The click action is remembered per shortcut and context, so it is rebuilt only
                // when either of them changes.
                com.bumptech.glide.d_2.T(
                    shortcut,
                    remember(shortcut, context) { app.comment.ClickAction(14, shortcut, context) },
                )
                // An 8 dp gap follows each row.
                Spacer(Modifier.height(8.dp))
            }

            3 -> {
                val page = index as Int
                // Case 3: the page must be within the current pet list. The breedLabel reference
                // is remembered per view model.
                val pets = (source as State<List<JsonObject>>).value
                val pet = pets[page]
                val viewModel = payload as PetFormViewModel
                AccountScreens.PetCard(
                    pet,
                    remember(viewModel) { viewModel::breedLabel },
                )
            }

            4 -> {
                // Case 4: the second route takes testingId and applyId from the object. For
                // example, 7 and 3 give publictest/write/7?applyId=3&mode=new.
                val position = index as Int
                val items = source as State<List<JsonObject>>
                val item = items.value[position]
                val onItemAction = payload as (Any?) -> Unit
                // The row opens the test, or the report to write for this application (routes, as the app's route actions build them).
                com.bumptech.glide.c_2.b(
                    item,
                    remember(onItemAction) { { id: Any? -> onItemAction("publictest/detail/$id") } },
                    remember(onItemAction) { { obj: Any? -> onItemAction("publictest/write/" + JsonUtils.getString("", JsonUtils.getElement(obj, "testingId")) +
                        "?applyId=" + JsonUtils.getString("", JsonUtils.getElement(obj, "applyId")) + "&mode=new") } },
                )
            }

            5 -> {
                val gradients = payload as List<List<Color>>
                // Case 5: the page wraps modulo 3, so gradients and titles each need at least
                // three entries. For example, pages 1, 4 and 7 all use index 1.
                val page = (index as Int) % 3
                val titles = source as List<String>
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp))
                        .background(Brush.linearGradient(gradients[page])),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A fixed label sits above the page title, with 6 dp between them.
                        Text(
                            text = "PUBLIC TESTING",
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 10.sp,
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 3.sp,
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = titles[page],
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }

            6 -> {
                val page = index as Int
                // Case 6: getOrNull makes a page past the list render with an empty URL, the
                // fallback title and no click, instead of throwing.
                val item = (payload as List<JsonObject>).getOrNull(page)
                val url = item
                    ?.let { JsonUtils.element(it, "coverImage") }
                    ?.let { JsonUtils.stringOrDefault("", it) }
                    .orEmpty()
                var title = item
                    ?.let { JsonUtils.element(it, "title") }
                    ?.let { JsonUtils.stringOrDefault("", it) }
                    .orEmpty()
                // A blank or missing title is replaced with the fixed caption.
                if (title.isBlank()) {
                    title = "Pawly · 每日精选活动"
                }
                val testingId = item
                    ?.let { JsonUtils.element(it, "testingId") }
                    ?.let { JsonUtils.stringOrDefault("", it) }
                    .orEmpty()
                val onOpenTesting = source as (String) -> Unit
                // The card reacts to clicks only when testingId is non-blank. The remembered
                // lambda hands that id to source.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp))
                        .clickable(
                            enabled = !testingId.isBlank(),
                            onClick = remember(onOpenTesting, testingId) { { onOpenTesting(testingId) } },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The cover URL may be empty; a three-colour gradient is given as the
                    // placeholder.
                    NetworkImage(
                        imageUrl = url,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = Brush.linearGradient(
                            listOf(
                                Color(0xFFFFE8D4),
                                Color(0xFFFFC77A),
                                Color(0xFFF28A65),
                            ),
                        ),
                    )
                    // Darkens the bottom of the cover so the caption stays readable
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color(0xCC3E2A1F),
                                    ),
                                ),
                            ),
                    )
                    // The caption is drawn last, so it sits over the darkened strip, at the bottom
                    // start with 16 dp padding.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(16.dp),
                    ) {
                        Text(
                            text = "PUBLIC TESTING",
                            color = Color(0xCCFFFFFF),
                            fontSize = 10.sp,
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 3.sp,
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                        )
                    }
                }
            }

            7 -> {
                val state = payload as State<*>
                val navController = source as NavHostController
                // Case 7: index is not read. The ActionRunner is remembered per state and nav
                // controller and is the only argument passed on.
                com.bumptech.glide.d_2.U(
                    remember(state, navController) { ActionRunner(14, navController, state) },
                )
            }

            else -> {
                // A missing arguments bundle or a missing from key counts as login.
                val entry = index as NavBackStackEntry
                val from = entry.arguments?.getString("from") ?: "login"
                val navController = payload as NavHostController
                // Only from equal to interceptor picks 2 for NavCallback; every other value, login
                // included, picks 3.
                app.profile.BindPhoneScreen(
                    remember(from, navController) { NavCallback(navController, if (from == "interceptor") 2 else 3) },
                )
            }
        }
    }
}
