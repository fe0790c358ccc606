/*
 * Maps a destination's integer index, fixed when the instance is built, to one composable screen
 * and passes that destination's string arguments to it. The navigation graph calls the instance as
 * its content lambda with the scope, back-stack entry, Composer and change flags. invoke ignores
 * the scope and flags and runs Screen through runComposable so the chosen screen composes in that
 * Composer. Every branch passes the same callback to its screen, and only some branches read
 * arguments from the entry's Bundle.
 */
package app.app.navigation

import app.navigation.runComposable
import app.common.AppContext
import app.core.SurveyUtils
import com.bumptech.glide.c_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chat.order.showChatScreen
import app.chat.order.showSystemNotificationScreen
import app.composeui.AccountScreens
import app.profile.BindPhoneScreen
import app.ui.compose.TopicListScreen
import app.ui.compose.WebPageScreen
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import java.net.URLDecoder
import screens.RouteScreens

/**
 * 路由内容Lambda类
 * 根据路由索引显示对应的页面内容
 */
class RouteContentLambda(
    @JvmField val routeIndex: Int,
    @JvmField val callback: () -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /** The graph runs this in its composition: the screen is a composable lambda, which takes the Composer and the changed flags. */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = runComposable(composer) { Screen(entry) }

    /**
     * The route index fixed at construction picks the screen; any index outside 0–28 shows the
     * default screen. Missing string arguments become empty strings unless noted otherwise.
     */
    @Composable
    private fun Screen(entry: NavBackStackEntry) {
        // Because routeIndex never changes, each recomposition of one instance lands in the same
        // branch; adding a destination means adding a branch here and building an instance with
        // that index.
        when (routeIndex) {
            0 -> {
                val adoptionId = entry.arguments?.getString("adoptionId") ?: ""
                adoption.AppContext.AdoptionScreen(adoptionId, callback, null)
            }
            1 -> {
                // testId 可能为 null，直接传入
                val testId = entry.arguments?.getString("testId")
                // Unlike index 2, which passes "" for a missing testId, this branch keeps the
                // null.
                c_2.E(testId, callback)
            }
            2 -> {
                val testId = entry.arguments?.getString("testId") ?: ""
                c_2.e(testId, callback, null)
            }
            3 -> {
                val id = entry.arguments?.getString("id") ?: ""
                val applyId = entry.arguments?.getString("applyId") ?: ""
                // mode is the only argument here whose fallback is not empty: a route without it
                // passes "new".
                val mode = entry.arguments?.getString("mode") ?: "new"
                c_2.L(id, applyId, mode, callback, null)
            }
            4 -> {
                val testId = entry.arguments?.getString("testId") ?: ""
                val time = entry.arguments?.getString("time") ?: ""
                // "-" 表示不解码；解码失败时使用空字符串
                val decodedTime = if (time != "-") {
                    // For example, "12%3A30" decodes to "12:30", while a bad escape such as "%G1"
                    // makes decode throw IllegalArgumentException, which runCatching turns into
                    // "". A missing time is already "" and decodes to "", so the callee cannot
                    // tell a missing time from "-".
                    runCatching { URLDecoder.decode(time, "UTF-8") }.getOrDefault("")
                } else {
                    ""
                }
                // This index reads the same testId key as indexes 1 and 2 and also needs the
                // decoded time.
                c_2.y(testId, decodedTime, callback)
            }
            5 -> AccountScreens.FeedbackScreen(callback, null)
            6 -> e_2.O(callback)
            7 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                e_2.Q(orderId, callback)
            }
            // Branches like this one use only the callback and never read the back-stack entry.
            8 -> app.address.LogisticsDetailScreen(callback)
            9 -> app.address.ReceiveAddressScreen(callback)
            10 -> {
                // 从路由参数中获取commentId
                val commentId = entry.arguments?.getString("commentId") ?: ""
                d_2.g(commentId, callback)
            }
            11 -> AccountScreens.RealNameCertScreen(callback, null)
            12 -> {
                val questionnaireId = entry.arguments?.getString("questionnaireId") ?: ""
                SurveyUtils.QuestionnaireScreen(questionnaireId, callback, null)
            }
            13 -> showSystemNotificationScreen(callback)
            14 -> AccountScreens.showNoticeCenter(callback, null)
            15 -> {
                val conversationId = entry.arguments?.getString("conversationId") ?: ""
                val reportedUserId = entry.arguments?.getString("reportedUserId") ?: ""
                // Both IDs fall back to "", so showChatScreen receives empty strings rather than
                // null when the route omits them.
                showChatScreen(conversationId, reportedUserId, callback)
            }
            16 -> app.checkin.PointsDetailScreen(callback)
            17 -> RouteScreens.Route17Screen(callback)
            18 -> d_2.G(callback, null)
            19 -> {
                // 从路由参数中获取workId
                val workId = entry.arguments?.getString("workId") ?: ""
                // Here workId is the third argument after null, while index 24 passes its workId
                // as the second argument of WorkEditScreen.
                d_2.I(callback, null, workId)
            }
            20 -> d_2.L(callback, null)
            21 -> d_2.S(callback)
            22 -> AppContext.WorkEditScreen(callback, null)
            23 -> RouteScreens.TagScreen(callback)
            24 -> {
                // 从路由参数中获取workId，不存在时传null
                val workId = entry.arguments?.getString("workId")
                // Index 22 passes null, so a route at index 24 with no workId calls WorkEditScreen
                // with the same arguments as index 22.
                AppContext.WorkEditScreen(callback, workId)
            }
            25 -> {
                // 从路由参数中获取url和title
                val url = entry.arguments?.getString("url") ?: ""
                val title = entry.arguments?.getString("title") ?: ""
                // url and title reach the screen exactly as stored in the Bundle, with no URL
                // decoding, unlike time at index 4.
                WebPageScreen(url, title, callback)
            }
            26 -> {
                val title = entry.arguments?.getString("title") ?: ""
                TopicListScreen(title, callback)
            }
            27 -> RouteScreens.Route27Screen(callback)
            28 -> RouteScreens.Route28Screen(callback)
            // 默认情况
            else -> BindPhoneScreen(callback)
        }
    }
}
