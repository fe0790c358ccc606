package app.navigation

import adoption.AppContext
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.chat.order.ChatScreens
import app.checkin.PointsScreens
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.core.SurveyUtils
import extra.ExtraScreens
import java.net.URLDecoder
import pages.PageScreens
import screens.RouteScreens

/**
 * 路由内容Lambda类
 * 根据路由索引显示对应的页面内容
 */
class RouteContentLambda(
    @JvmField val routeIndex: Int,
    @JvmField val callback: () -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * The route index fixed at construction picks the screen; any index outside 0–28 shows the
     * default screen. Missing string arguments become empty strings unless noted otherwise. The
     * incoming changed value is not passed on; each screen gets its own fixed value.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (routeIndex) {
            0 -> {
                val adoptionId = entry.arguments?.getString("adoptionId") ?: ""
                AppContext.AdoptionScreen(adoptionId, callback, null, composer, 0)
            }
            1 -> {
                // testId 可能为 null，直接传入
                val testId = entry.arguments?.getString("testId")
                c_2.E(testId, callback, composer, 0)
            }
            2 -> {
                val testId = entry.arguments?.getString("testId") ?: ""
                c_2.e(testId, callback, null, composer, 0)
            }
            3 -> {
                val id = entry.arguments?.getString("id") ?: ""
                val applyId = entry.arguments?.getString("applyId") ?: ""
                // Without a mode argument, the screen opens in "new" mode.
                val mode = entry.arguments?.getString("mode") ?: "new"
                c_2.L(id, applyId, mode, callback, null, composer, 0)
            }
            4 -> {
                val testId = entry.arguments?.getString("testId") ?: ""
                val time = entry.arguments?.getString("time") ?: ""
                // "-" 表示不解码；解码失败时使用空字符串
                val decodedTime = if (time != "-") {
                    // A malformed percent escape makes decoding throw, and the screen then
                    // receives an empty time instead of the route crashing.
                    runCatching { URLDecoder.decode(time, "UTF-8") }.getOrDefault("")
                } else {
                    ""
                }
                c_2.y(testId, decodedTime, callback, composer, 0)
            }
            5 -> RouteScreens.Route5Screen(callback, null, composer, 0)
            6 -> e_2.O(callback, composer, 0)
            7 -> {
                val orderId = entry.arguments?.getString("orderId") ?: ""
                e_2.Q(orderId, callback, composer, 0)
            }
            8 -> PageScreens.Route8Screen(callback, null, composer, 0)
            9 -> PageScreens.Route9Screen(callback, null, composer, 0)
            10 -> {
                // 从路由参数中获取commentId
                val commentId = entry.arguments?.getString("commentId") ?: ""
                d_2.g(commentId, callback, composer, 0)
            }
            11 -> RouteScreens.Route11Screen(callback, null, composer, 0)
            12 -> {
                val questionnaireId = entry.arguments?.getString("questionnaireId") ?: ""
                SurveyUtils.QuestionnaireScreen(questionnaireId, callback, null, composer, 0)
            }
            13 -> ChatScreens.showSystemNotificationScreen(callback, composer, 0)
            14 -> RouteScreens.Route14Screen(callback, null, composer, 0)
            15 -> {
                val conversationId = entry.arguments?.getString("conversationId") ?: ""
                val reportedUserId = entry.arguments?.getString("reportedUserId") ?: ""
                ChatScreens.showChatScreen(conversationId, reportedUserId, callback, composer, 0)
            }
            16 -> PointsScreens.PointsDetailScreen(callback, composer, 0)
            17 -> RouteScreens.Route17Screen(callback, composer, 0)
            18 -> d_2.G(callback, null, composer, 0)
            19 -> {
                // 从路由参数中获取workId
                val workId = entry.arguments?.getString("workId") ?: ""
                // This call takes its arguments in a different order from the others: the 0 comes
                // first and workId last.
                d_2.I(0, composer, callback, null, workId)
            }
            20 -> d_2.L(callback, null, composer, 0)
            21 -> d_2.S(callback, composer, 0)
            22 -> AppContext.WorkEditScreen(callback, null, null, composer, 0, 6)
            23 -> RouteScreens.TagScreen(callback, composer, 0)
            24 -> {
                // 从路由参数中获取workId，不存在时传null
                val workId = entry.arguments?.getString("workId")
                // Unlike other routes, a missing workId stays null here rather than becoming an
                // empty string.
                AppContext.WorkEditScreen(callback, workId, null, composer, 0, 4)
            }
            25 -> {
                // 从路由参数中获取url和title
                val url = entry.arguments?.getString("url") ?: ""
                val title = entry.arguments?.getString("title") ?: ""
                SurveyUtils.WebPageScreen(url, title, callback, composer, 0)
            }
            26 -> {
                val title = entry.arguments?.getString("title") ?: ""
                SurveyUtils.TopicListScreen(title, callback, composer, 48)
            }
            27 -> RouteScreens.Route27Screen(callback, composer, 0)
            28 -> RouteScreens.Route28Screen(callback, composer, 0)
            // 默认情况
            else -> ExtraScreens.DefaultRouteScreen(callback, null, composer, 0)
        }
    }
}
