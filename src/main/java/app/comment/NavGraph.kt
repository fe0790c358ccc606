/*
 * Builds the app's whole navigation graph in one pass. navGraph casts its five untyped arguments,
 * then calls route once per screen with a pattern, an optional list of named arguments and a
 * composableLambdaInstance wrapping a content object. route hands these to
 * NavGraphBuilder.composable after asContent casts the lambda to the content type. Each screen
 * receives only the callbacks its content object is built with: the controller, the login state,
 * onRoute or onBack. Several imports are aliases, so names here differ from the classes' own, and
 * ArgumentConfig, ArgumentSetup and ArgumentDefaults are all one class.
 */
package app.comment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.ArgumentDefaults as ArgumentConfig
import app.grouped.SimpleContent
import app.main.MainContent
import app.navigation.ArgumentDefaults
import app.navigation.ArgumentDefaults as ArgumentSetup
import app.navigation.ComposableRoute as BackScreenContent
import app.navigation.ControllerScreenContent
import app.navigation.ComposableRoutes as LinkedScreenContent
import app.navigation.RouteContent as NavScreenContent
import app.app.navigation.RouteContentLambda as SimpleScreenContent
import app.ui.compose.ScreenContentLambda as RouteContent

/**
 * The navigation graph, the body of [ScreenLambda]'s last kind: `p1` is the graph builder, `first`
 * the controller, `second` the login state, `third` onRoute and `fourth` onBack.
 */
fun navGraph(p1: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?) {
    // Navigation graph: registers every route of the app
    val builder = p1 as NavGraphBuilder
    // Only the splash route gets this state. This cast, the builder's and the controller's all run
    // before any route is added. A wrong one of those arguments therefore throws with the builder
    // untouched, while a wrong onRoute or onBack throws after some routes are already in it.
    val state = second as State<*>
    // `controller` is handed only to the splash, login, bindPhone, mine/settings and
    // push/addpettt routes; other screens get `onBack` and, where needed, `onRoute`.
    val controller = first as NavHostController
    // In this file RouteContent is app.ui.compose.ScreenContentLambda, not
    // app.navigation.RouteContent, which is imported as NavScreenContent. It is used twice: here
    // with (7, state, controller) and for bindPhone with (8, controller, onBack), so its arguments
    // differ in kind and order between uses.
    route(builder, "splash", null, composableLambdaInstance(-784238920, true, RouteContent(7, state, controller)))
    // Login's content, SimpleContent from app.grouped, gets only the controller and no onBack.
    route(builder, "login", null, composableLambdaInstance(1545835553, true, SimpleContent(1, controller)))
    // Cast here, after splash and login are registered, because neither uses it; main is its first
    // user.
    val onRoute = third as (Any?) -> Unit
    // MainContent takes onRoute and the number 3, but neither onBack nor the controller.
    route(builder, "main", null, composableLambdaInstance(-264068032, true, MainContent(onRoute, 3)))
    // Every `{name}` in a route pattern has a matching named argument in its list; a
    // placeholder without one, or a name spelled differently, would not be bound.
    val fromArgs = listOf(navArgument("from", ArgumentDefaults(11)))
    // Cast just before bindPhone, its first user; from here on every route's content takes onBack.
    val onBack = fourth as () -> Unit
    // from sits in the query, so both bindPhone and bindPhone?from=mine match. In the first case
    // from is left to whatever its ArgumentDefaults(11) setup gives it.
    route(builder, "bindPhone?from={from}", fromArgs, composableLambdaInstance(-2073971617, true, RouteContent(8, controller, onBack)))
    // BackScreenContent is app.navigation.ComposableRoute under another name; its screens get a
    // number and onBack only.
    route(builder, "mine/info", null, composableLambdaInstance(411092094, true, BackScreenContent(13, onBack)))
    route(builder, "mine/pwd", null, composableLambdaInstance(-1398811491, true, BackScreenContent(15, onBack)))
    // NavScreenContent is app.navigation.RouteContent; its screens get onBack and onRoute.
    route(builder, "mine/about", null, composableLambdaInstance(1086252220, true, NavScreenContent(13, onBack, onRoute)))
    route(builder, "mine/trackDebug", null, composableLambdaInstance(-723651365, true, BackScreenContent(24, onBack)))
    // ControllerScreenContent appears twice, here with 0 and for push/addpettt with 1. It is the
    // only content after bindPhone that also gets the controller.
    route(builder, "mine/settings", null, composableLambdaInstance(1761412346, true, ControllerScreenContent(onBack, onRoute, controller, 0)))
    // SimpleScreenContent is app.app.navigation.RouteContentLambda; its screens get onBack only.
    route(builder, "mine/feedback", null, composableLambdaInstance(-48491239, true, SimpleScreenContent(5, onBack)))
    // LinkedScreenContent is app.navigation.ComposableRoutes, one letter off from ComposableRoute
    // (BackScreenContent). It takes onBack and onRoute, so picking the wrong alias changes which
    // callbacks a screen gets.
    route(builder, "mine/realname", null, composableLambdaInstance(-9686355, true, LinkedScreenContent(8, onBack, onRoute)))
    route(builder, "mine/realname/cert", null, composableLambdaInstance(-1819589940, true, SimpleScreenContent(11, onBack)))
    route(builder, "mine/notice", null, composableLambdaInstance(665473771, true, SimpleScreenContent(14, onBack)))
    route(builder, "mine/footprint", null, composableLambdaInstance(-1144429814, true, SimpleScreenContent(17, onBack)))
    route(builder, "mine/favorite", null, composableLambdaInstance(1340633897, true, SimpleScreenContent(23, onBack)))
    route(builder, "mine/like", null, composableLambdaInstance(-469269688, true, SimpleScreenContent(27, onBack)))
    route(builder, "mine/work", null, composableLambdaInstance(2015794023, true, SimpleScreenContent(28, onBack)))
    route(builder, "mine/follow", null, composableLambdaInstance(205890438, true, LinkedScreenContent(24, onBack, onRoute)))
    route(builder, "mine/fans", null, composableLambdaInstance(-1604013147, true, LinkedScreenContent(25, onBack, onRoute)))
    route(builder, "mine/pwd/bindphone", null, composableLambdaInstance(881050564, true, SimpleScreenContent(29, onBack)))
    // A content object is known by its class and number together. The 0 here is a
    // BackScreenContent, while NavScreenContent(0) draws pet/add and LinkedScreenContent(0) draws
    // publictest/square.
    route(builder, "mine/pwd/phone", null, composableLambdaInstance(-282122642, true, BackScreenContent(0, onBack)))
    route(builder, "mine/pwd/logout", null, composableLambdaInstance(-2092026227, true, LinkedScreenContent(26, onBack, onRoute)))
    // The `{userId}` segment is required; this route cannot be reached without a user
    // id in the path.
    route(builder, "mine/pwd/chatset/{userId}", listOf(navArgument("userId", ArgumentConfig(27))),
        composableLambdaInstance(393037484, true, LinkedScreenContent(27, onBack, onRoute)))
    // mine/notice/privacy and mine/notice/suggestion are full routes of their own. A route matches
    // only as a whole, so they do not open under mine/notice.
    route(builder, "mine/notice/privacy", null, composableLambdaInstance(-1416866101, true, BackScreenContent(1, onBack)))
    route(builder, "mine/notice/suggestion", null, composableLambdaInstance(1068197610, true, BackScreenContent(2, onBack)))
    route(builder, "mine/setting/safe", null, composableLambdaInstance(-741705975, true, LinkedScreenContent(28, onBack, onRoute)))
    route(builder, "mine/setting/reportHistory", null, composableLambdaInstance(1743357736, true, BackScreenContent(3, onBack)))
    route(builder, "mine/help", null, composableLambdaInstance(-66545849, true, BackScreenContent(4, onBack)))
    route(builder, "mine/blockList", null, composableLambdaInstance(-1876449434, true, BackScreenContent(5, onBack)))
    route(builder, "pet/list", null, composableLambdaInstance(608614277, true, LinkedScreenContent(29, onBack, onRoute)))
    route(builder, "pet/add", null, composableLambdaInstance(-554558929, true, NavScreenContent(0, onBack, onRoute)))
    route(builder, "pet/add_t/{petId}", listOf(navArgument("petId", ArgumentSetup(8))),
        composableLambdaInstance(1930504782, true, BackScreenContent(6, onBack)))
    // pet/detail/42 binds petId to 42; pet/detail with no further segment does not match this
    // route.
    route(builder, "pet/detail/{petId}", listOf(navArgument("petId", ArgumentSetup(19))),
        composableLambdaInstance(120601197, true, NavScreenContent(1, onBack, onRoute)))
    // `petId` is a path segment and must be present, while `preCat` sits in the query
    // part and may be left out by the caller.
    route(builder, "pet/daily/{petId}?preCat={preCat}",
        listOf(navArgument("petId", ArgumentDefaults(0)), navArgument("preCat", ArgumentDefaults(12))),
        composableLambdaInstance(-1689302388, true, BackScreenContent(7, onBack)))
    // Same shape as pet/daily: pet/accounts/42 matches with preCat left out, and
    // pet/accounts/42?preCat=food also sets preCat.
    route(builder, "pet/accounts/{petId}?preCat={preCat}",
        listOf(navArgument("petId", ArgumentDefaults(19)),
            navArgument("preCat", ArgumentDefaults(20))), composableLambdaInstance(795761323, true, BackScreenContent(8, onBack)))
    route(builder, "pet/billDetail/{petId}", listOf(navArgument("petId", ArgumentDefaults(21))),
        composableLambdaInstance(-1014142262, true, NavScreenContent(2, onBack, onRoute)))
    route(builder, "pet/caseHistory/{petId}", listOf(navArgument("petId", ArgumentDefaults(23))),
        composableLambdaInstance(1470921449, true, NavScreenContent(3, onBack, onRoute)))
    // The two routes after this one carry caseId and petId in the path in opposite orders.
    // pet/caseFollow/7/3 binds caseId 7 and petId 3, while pet/recordAdd/7/3 binds petId 7 and
    // caseId 3.
    route(builder, "pet/caseAdd/{petId}", listOf(navArgument("petId", ArgumentDefaults(22))),
        composableLambdaInstance(-338982136, true, BackScreenContent(9, onBack)))
    // Path placeholders come first (`caseId`, then `petId`), and the query arguments
    // follow in the same order as their list entries.
    route(builder, "pet/caseFollow/{caseId}/{petId}?caseName={caseName}&hospital={hospital}",
        listOf(navArgument("caseId", ArgumentDefaults(24)),
            navArgument("petId", ArgumentDefaults(25)), navArgument("caseName", ArgumentDefaults(26)),
            navArgument("hospital", ArgumentConfig(21))), composableLambdaInstance(2146081575, true, NavScreenContent(4, onBack, onRoute)))
    // Five arguments here: two in the path and three in the query. Each has its own
    // argument setup in the list.
    route(builder,
        "pet/recordAdd/{petId}/{caseId}?caseName={caseName}&hospital={hospital}&recordId={recordId}",
        listOf(navArgument("petId", ArgumentConfig(22)),
            navArgument("caseId", ArgumentConfig(23)), navArgument("caseName", ArgumentConfig(24)),
            navArgument("hospital", ArgumentConfig(25)), navArgument("recordId", ArgumentConfig(26))),
        composableLambdaInstance(336177990, true, BackScreenContent(10, onBack)))
    // newMedical takes a petId and medicalRecord below takes a caseId, each as its one required
    // path segment.
    route(builder, "pet/newMedical/{petId}", listOf(navArgument("petId", ArgumentConfig(28))),
        composableLambdaInstance(-826995216, true, BackScreenContent(11, onBack)))
    route(builder, "pet/medicalRecord/{caseId}", listOf(navArgument("caseId", ArgumentConfig(29))),
        composableLambdaInstance(1658068495, true, BackScreenContent(12, onBack)))
    route(builder, "pet/remind/todo?petId={petId}&remindId={remindId}",
        listOf(navArgument("petId", ArgumentSetup(0)),
            navArgument("remindId", ArgumentSetup(1))), composableLambdaInstance(-151835090, true, NavScreenContent(5, onBack, onRoute)))
    // Both tab and itemId sit in the query, so pet/items alone matches. search also has a tab
    // argument, set up separately: ArgumentDefaults(13) there, ArgumentSetup(2) here.
    route(builder, "pet/items?tab={tab}&itemId={itemId}",
        listOf(navArgument("tab", ArgumentSetup(2)), navArgument("itemId", ArgumentSetup(3))),
        composableLambdaInstance(-1961738675, true, NavScreenContent(6, onBack, onRoute)))
    // fromPaused may be left out: pet/itemEdit/5 and pet/itemEdit/5?fromPaused=true both match,
    // but itemId is required.
    route(builder, "pet/itemEdit/{itemId}?fromPaused={fromPaused}",
        listOf(navArgument("itemId", ArgumentSetup(4)),
            navArgument("fromPaused", ArgumentSetup(5))), composableLambdaInstance(523325036, true, BackScreenContent(14, onBack)))
    // As with abnormal below, only the path's petId is required; pet/reminders/3 matches with
    // focusRuleId left out.
    route(builder, "pet/reminders/{petId}?focusRuleId={focusRuleId}",
        listOf(navArgument("petId", ArgumentSetup(6)),
            navArgument("focusRuleId", ArgumentSetup(7))), composableLambdaInstance(-1286578549, true, NavScreenContent(7, onBack, onRoute)))
    route(builder, "pet/abnormal/{petId}?focusRecordId={focusRecordId}",
        listOf(navArgument("petId", ArgumentSetup(9)),
            navArgument("focusRecordId", ArgumentSetup(10))), composableLambdaInstance(1198485162, true, NavScreenContent(8, onBack, onRoute)))
    route(builder, "knowledge/index", null, composableLambdaInstance(-611418423, true, NavScreenContent(9, onBack, onRoute)))
    // knowledgeId is required and type is optional: knowledge/detail/12 and
    // knowledge/detail/12?type=2 both match.
    route(builder, "knowledge/detail/{knowledgeId}?type={type}",
        listOf(navArgument("knowledgeId", ArgumentSetup(11)),
            navArgument("type", ArgumentSetup(12))), composableLambdaInstance(1873645288, true, BackScreenContent(16, onBack)))
    route(builder, "knowledge/aidiagnosis", null, composableLambdaInstance(63741703, true, BackScreenContent(17, onBack)))
    route(builder, "knowledge/listen", null, composableLambdaInstance(-1099431503, true, NavScreenContent(10, onBack, onRoute)))
    route(builder, "knowledge/petage", null, composableLambdaInstance(1385632208, true, BackScreenContent(18, onBack)))
    route(builder, "knowledge/cost", null, composableLambdaInstance(-424271377, true, BackScreenContent(19, onBack)))
    route(builder, "knowledge/drafts", null, composableLambdaInstance(2060792334, true, NavScreenContent(11, onBack, onRoute)))
    route(builder, "knowledge/newper", null, composableLambdaInstance(250888749, true, NavScreenContent(12, onBack, onRoute)))
    // The argument is named id, like publictest/write's path argument; they do not clash, since
    // each name is bound only within its own route.
    route(builder, "knowledge/medetail/{id}", listOf(navArgument("id", ArgumentSetup(13))),
        composableLambdaInstance(-1559014836, true, BackScreenContent(20, onBack)))
    route(builder, "adopt/index", null, composableLambdaInstance(926048875, true, NavScreenContent(14, onBack, onRoute)))
    route(builder, "adopt/lists", null, composableLambdaInstance(-883854710, true, NavScreenContent(15, onBack, onRoute)))
    route(builder, "adopt/helpIndex", null, composableLambdaInstance(1601209001, true, NavScreenContent(16, onBack, onRoute)))
    route(builder, "adopt/addpet", null, composableLambdaInstance(-208694584, true, BackScreenContent(21, onBack)))
    route(builder, "adopt/addhelp", null, composableLambdaInstance(-1371867790, true, BackScreenContent(22, onBack)))
    route(builder, "adopt/service", null, composableLambdaInstance(1113195921, true, BackScreenContent(23, onBack)))
    // workId is the path argument of seven routes: this one, comment/index, comment/topDetail,
    // video/feed, video/myfeed, lostpet/detail and publish/edit. Only the prefix before it tells
    // them apart.
    route(builder, "adopt/lydetail/{workId}", listOf(navArgument("workId", ArgumentSetup(14))),
        composableLambdaInstance(-696707664, true, NavScreenContent(17, onBack, onRoute)))
    route(builder, "adopt/adoptionRequest/{adoptionId}", listOf(navArgument("adoptionId", ArgumentSetup(15))),
        composableLambdaInstance(1788356047, true, SimpleScreenContent(0, onBack)))
    route(builder, "publictest/square", null, composableLambdaInstance(-21547538, true, LinkedScreenContent(0, onBack, onRoute)))
    route(builder, "publictest/list", null, composableLambdaInstance(-1831451123, true, LinkedScreenContent(1, onBack, onRoute)))
    route(builder, "publictest/my", null, composableLambdaInstance(653612588, true, LinkedScreenContent(2, onBack, onRoute)))
    // testId is a query argument here but a path segment in detail, apply and enroll.
    // publictest/rule matches without it; publictest/detail does not.
    route(builder, "publictest/rule?testId={testId}", listOf(navArgument("testId", ArgumentSetup(16))),
        composableLambdaInstance(-1156290997, true, SimpleScreenContent(1, onBack)))
    route(builder, "publictest/detail/{testId}", listOf(navArgument("testId", ArgumentSetup(17))),
        composableLambdaInstance(1328772714, true, LinkedScreenContent(3, onBack, onRoute)))
    route(builder, "publictest/apply/{testId}", listOf(navArgument("testId", ArgumentSetup(18))),
        composableLambdaInstance(-481130871, true, SimpleScreenContent(2, onBack)))
    route(builder, "publictest/article/{articleId}", listOf(navArgument("articleId", ArgumentSetup(20))),
        composableLambdaInstance(-1644304077, true, LinkedScreenContent(4, onBack, onRoute)))
    // id is required, while applyId and mode are optional query arguments;
    // publictest/write/8?mode=edit leaves applyId out.
    route(builder, "publictest/write/{id}?applyId={applyId}&mode={mode}",
        listOf(navArgument("id", ArgumentSetup(21)), navArgument("applyId", ArgumentSetup(22)),
            navArgument("mode", ArgumentSetup(23))), composableLambdaInstance(840759634, true, SimpleScreenContent(3, onBack)))
    // Both segments are required, so publictest/enroll/5 alone does not match, while
    // publictest/enroll/5/10 binds testId 5 and time 10.
    route(builder, "publictest/enroll/{testId}/{time}",
        listOf(navArgument("testId", ArgumentSetup(24)), navArgument("time", ArgumentSetup(25))),
        composableLambdaInstance(-969143951, true, SimpleScreenContent(4, onBack)))
    route(builder, "shop/index", null, composableLambdaInstance(1515919760, true, LinkedScreenContent(5, onBack, onRoute)))
    route(builder, "shop/orders", null, composableLambdaInstance(-293983825, true, LinkedScreenContent(6, onBack, onRoute)))
    route(builder, "shop/address", null, composableLambdaInstance(-2103887410, true, SimpleScreenContent(6, onBack)))
    // orderId is the only required segment: shop/orderDetail/900 binds it to 900.
    route(builder, "shop/orderDetail/{orderId}", listOf(navArgument("orderId", ArgumentSetup(26))),
        composableLambdaInstance(381176301, true, SimpleScreenContent(7, onBack)))
    route(builder, "shop/express", null, composableLambdaInstance(-1428727284, true, SimpleScreenContent(8, onBack)))
    route(builder, "shop/readdress", null, composableLambdaInstance(1056336427, true, SimpleScreenContent(9, onBack)))
    // workId is required and currentType optional, so comment/index/7 matches and
    // comment/index/7?currentType=1 also sets currentType.
    route(builder, "comment/index/{workId}?currentType={currentType}",
        listOf(navArgument("workId", ArgumentSetup(27)),
            navArgument("currentType", ArgumentSetup(28))), composableLambdaInstance(-753567158, true, LinkedScreenContent(7, onBack, onRoute)))
    route(builder, "comment/detail/{commentId}", listOf(navArgument("commentId", ArgumentSetup(29))),
        composableLambdaInstance(-1916740364, true, SimpleScreenContent(10, onBack)))
    // topDetail takes a workId like comment/index but no currentType, and it gets a different
    // LinkedScreenContent number (9 against 7).
    route(builder, "comment/topDetail/{workId}", listOf(navArgument("workId", ArgumentDefaults(1))),
        composableLambdaInstance(568323347, true, LinkedScreenContent(9, onBack, onRoute)))
    route(builder, "comment/perIndex/{userId}", listOf(navArgument("userId", ArgumentDefaults(2))),
        composableLambdaInstance(-1241580238, true, LinkedScreenContent(10, onBack, onRoute)))
    route(builder, "video/feed/{workId}", listOf(navArgument("workId", ArgumentDefaults(3))),
        composableLambdaInstance(1243483473, true, LinkedScreenContent(11, onBack, onRoute)))
    route(builder, "video/myfeed/{workId}", listOf(navArgument("workId", ArgumentDefaults(4))),
        composableLambdaInstance(-566420112, true, LinkedScreenContent(12, onBack, onRoute)))
    route(builder, "survey/index", null, composableLambdaInstance(1918643599, true, LinkedScreenContent(13, onBack, onRoute)))
    // survey/title and survey/detail both take a questionnaireId. Title's content also gets
    // onRoute, while detail's gets only onBack.
    route(builder, "survey/title/{questionnaireId}", listOf(navArgument("questionnaireId", ArgumentDefaults(5))),
        composableLambdaInstance(108740014, true, LinkedScreenContent(14, onBack, onRoute)))
    route(builder, "survey/detail/{questionnaireId}",
        listOf(navArgument("questionnaireId", ArgumentDefaults(6))),
        composableLambdaInstance(-1701163571, true, SimpleScreenContent(12, onBack)))
    route(builder, "im/index", null, composableLambdaInstance(783900140, true, LinkedScreenContent(15, onBack, onRoute)))
    route(builder, "im/interaction", null, composableLambdaInstance(-1026003445, true, LinkedScreenContent(16, onBack, onRoute)))
    route(builder, "im/sysMessage", null, composableLambdaInstance(2105790645, true, SimpleScreenContent(13, onBack)))
    // conversationId is required in the path, while reportedUserId sits in the query and may be
    // left out.
    route(builder, "im/conversation/{conversationId}?reportedUserId={reportedUserId}",
        listOf(navArgument("conversationId", ArgumentDefaults(7)),
            navArgument("reportedUserId", ArgumentDefaults(8))), composableLambdaInstance(295887060, true, SimpleScreenContent(15, onBack)))
    route(builder, "point/index", null, composableLambdaInstance(-1514016525, true, LinkedScreenContent(17, onBack, onRoute)))
    route(builder, "point/detail", null, composableLambdaInstance(971047186, true, SimpleScreenContent(16, onBack)))
    route(builder, "point/lottery", null, composableLambdaInstance(-838856399, true, LinkedScreenContent(18, onBack, onRoute)))
    route(builder, "point/lotteryRecord", null, composableLambdaInstance(1646207312, true, LinkedScreenContent(19, onBack, onRoute)))
    // point/goodsDetail/11/22 binds skuId 11 and prizeId 22, following the order of the
    // placeholders in the pattern.
    route(builder, "point/goodsDetail/{skuId}/{prizeId}",
        listOf(navArgument("skuId", ArgumentDefaults(9)),
            navArgument("prizeId", ArgumentDefaults(10))), composableLambdaInstance(-163696273, true, LinkedScreenContent(20, onBack, onRoute)))
    // Only `tab` is passed, as a query parameter, so "search" alone also matches.
    route(builder, "search?tab={tab}", listOf(navArgument("tab", ArgumentDefaults(13))),
        composableLambdaInstance(-1973599858, true, LinkedScreenContent(21, onBack, onRoute)))
    route(builder, "lostpet/add", null, composableLambdaInstance(511463853, true, SimpleScreenContent(18, onBack)))
    // ArgumentDefaults(14) here and ArgumentSetup(14) for adopt/lydetail are the same constructor
    // call on the same class.
    route(builder, "lostpet/detail/{workId}", listOf(navArgument("workId", ArgumentDefaults(14))),
        composableLambdaInstance(-1298439732, true, SimpleScreenContent(19, onBack)))
    route(builder, "push/once", null, composableLambdaInstance(-986225247, true, SimpleScreenContent(20, onBack)))
    route(builder, "push/addpet", null, composableLambdaInstance(1498838464, true, LinkedScreenContent(22, onBack, onRoute)))
    // "push/addpett" and "push/addpettt" are distinct routes from "push/addpet"; the
    // extra letters are part of the pattern callers must use.
    route(builder, "push/addpett", null, composableLambdaInstance(-311065121, true, LinkedScreenContent(23, onBack, onRoute)))
    // The third push/addpet route and the second ControllerScreenContent, here with 1. push/addpet
    // and push/addpett take LinkedScreenContent 22 and 23 instead.
    route(builder, "push/addpettt", null, composableLambdaInstance(-2120968706, true, ControllerScreenContent(onBack, onRoute, controller, 1)))
    route(builder, "shortcut/manager", null, composableLambdaInstance(364095005, true, SimpleScreenContent(21, onBack)))
    route(builder, "publish/new", null, composableLambdaInstance(-1445808580, true, SimpleScreenContent(22, onBack)))
    // publish/new has no argument, while publish/edit needs a workId: publish/edit/5 binds it to
    // 5.
    route(builder, "publish/edit/{workId}", listOf(navArgument("workId", ArgumentDefaults(15))),
        composableLambdaInstance(1039255131, true, SimpleScreenContent(24, onBack)))
    // Each placeholder fills a single path segment, so a url or title containing "/"
    // must be encoded by the caller to match this pattern.
    route(builder, "webview/{url}/{title}",
        listOf(navArgument("url", ArgumentDefaults(16)), navArgument("title", ArgumentDefaults(17))),
        composableLambdaInstance(-770648454, true, SimpleScreenContent(25, onBack)))
    // textview/Help binds title to Help; textview alone does not match, since the segment is
    // required.
    route(builder, "textview/{title}", listOf(navArgument("title", ArgumentDefaults(18))),
        composableLambdaInstance(1714415257, true, SimpleScreenContent(26, onBack)))
}

// Registers one route of the graph; its content is a hand-written composable lambda of the screen.
@Suppress("UNCHECKED_CAST")
private fun route(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: ComposableLambda) {
    // arguments is null for routes without placeholders, and orEmpty turns that into an empty
    // list. asContent's type argument is inferred from composable's content parameter, the
    // @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit block. content is passed by
    // name so the deepLinks and transition parameters keep their defaults.
    builder.composable(route, arguments.orEmpty(), content = content.asContent())
}

// A plain cast to the composable function type fails its arity check at run time; this one is unchecked.
@Suppress("UNCHECKED_CAST")
internal fun <T> ComposableLambda.asContent(): T = this as T
