/*
 * Turns one callback payload into a navigation call, choosing the route shape by the integer kind
 * code given at construction. invoke casts the payload to the type that kind expects (String,
 * JsonObject, Float, ConversationInfo or a chat record) and builds a route string, or an Int for
 * kind 13, then hands it to onNavigate. Several kinds skip the call when the id is blank, and any
 * unlisted kind treats the payload string itself as the route.
 */
package app.ui.compose

import app.comment.TopicRegistry
import app.mine.MineScreens
import app.pet.itemIdOrFallback
import util.JsonUtils
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject

class RouteLambda(
    private val onNavigate: (Any?) -> Any?,
    private val surfaceHashCode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A payload of the wrong type for its kind fails the cast with ClassCastException before
        // onNavigate runs.
        when (surfaceHashCode) {
            0 -> onNavigate((value as ChatMessageRecord).route)
            1 -> { val id = value as String; if (id.isNotBlank()) onNavigate("comment/perIndex/$id") }
            2 -> { val s = value as String; if (s.isNotBlank()) onNavigate("comment/perIndex/$s") }
            3 -> { val id = value as String; if (id.isNotBlank()) onNavigate("comment/perIndex/$id") }
            4 -> {
                val obj = value as JsonObject
                // A missing topicId reads as the empty default, which skips both registration and
                // navigation; registration always happens before the route is sent.
                val topicId = JsonUtils.getString("", JsonUtils.getValue(obj, "topicId"))
                if (topicId.isNotBlank()) {
                    TopicRegistry.register(obj)
                    onNavigate("comment/topDetail/$topicId")
                }
            }
            5 -> { val s = value as String; if (s.isNotBlank()) onNavigate("comment/perIndex/$s") }
            6 -> onNavigate("pet/billDetail/${value as String}")
            // Kinds 7, 11 and 14 send their focus query parameter with an empty value.
            7 -> { val s = value as String; onNavigate("pet/reminders/$s?focusRuleId=") }
            8 -> onNavigate("pet/billDetail/${value as String}")
            9 -> onNavigate("pet/accounts/${value as String}?preCat=")
            10 -> onNavigate("pet/billDetail/${value as String}")
            11 -> onNavigate("pet/reminders/${value as String}?focusRuleId=")
            // URL-encoding an empty string yields an empty string, so reportedUserId is always
            // sent empty.
            12 -> onNavigate("im/conversation/${(value as ConversationInfo).conversationID}?reportedUserId=${URLEncoder.encode("", "UTF-8")}")
            // toInt truncates toward zero, so 2.9f navigates with 2 and -1.5f with -1.
            13 -> onNavigate((value as Float).toInt())
            14 -> { val s = value as String; onNavigate("pet/abnormal/$s?focusRecordId=") }
            15 -> { val s = value as String; if (s.isNotBlank()) onNavigate("comment/perIndex/$s") }
            16 -> {
                // The object is stored in MineScreens.cachedPainterState before navigating; a null
                // payload clears that cache and still navigates, to
                // pet/itemEdit/?fromPaused=false.
                val obj = value as JsonObject?
                MineScreens.cachedPainterState = obj
                onNavigate(
                    "pet/itemEdit/${obj?.let { it.itemIdOrFallback() } ?: ""}?fromPaused=false",
                )
            }
            17 -> {
                // 只保留数字和第一个小数点
                val s = value as String
                var dotSeen = false
                // dotSeen lets only the first '.' through: "12.3.4a" becomes "12.34", and even an
                // empty result is passed on.
                onNavigate(s.filter {
                    if (it.isDigit()) {
                        true
                    } else if (it == '.' && !dotSeen) {
                        dotSeen = true
                        true
                    } else {
                        false
                    }
                })
            }
            18 -> { val id = value as String; if (id.isNotBlank()) onNavigate("comment/perIndex/$id") }
            19 -> { val id = value as String; if (id.isNotBlank()) onNavigate("comment/perIndex/$id") }
            20 -> onNavigate("publictest/detail/${value as String}")
            21 -> {
                val obj = value as JsonObject
                val testingId = JsonUtils.getString("", JsonUtils.getValue(obj, "testingId"))
                val applyId = JsonUtils.getString("", JsonUtils.getValue(obj, "applyId"))
                // A missing testingId or applyId becomes an empty segment instead of skipping the
                // call, unlike kind 4.
                onNavigate("publictest/write/$testingId?applyId=$applyId&mode=new")
            }
            22 -> onNavigate("publictest/detail/${value as String}")
            23 -> onNavigate("publictest/detail/${value as String}")
            24 -> {
                val obj = value as JsonObject
                val testingId = JsonUtils.getString("", JsonUtils.getValue(obj, "testingId"))
                val applyId = JsonUtils.getString("", JsonUtils.getValue(obj, "applyId"))
                onNavigate("publictest/write/$testingId?applyId=$applyId&mode=new")
            }
            // Codes 25 and 26 are kotlinx.coroutines lambdas; the library runs its own.
            25 -> throw UnsupportedOperationException("kind 25 is a kotlinx.coroutines flow lambda that R8 merged here")
            26 -> throw UnsupportedOperationException("kind 26 is a kotlinx.coroutines internal lambda that R8 merged here")
            else -> { val code = value as String; if (code.isNotBlank()) onNavigate(code) }
        }
        // Returning Unit satisfies the (Any?) -> Any? signature; whatever onNavigate returns is
        // dropped.
        return Unit
    }

}
