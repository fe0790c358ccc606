/*
 * A no-argument click callback that runs one of five behaviours chosen by kind. target, callback
 * and extra hold kind-specific values that are only cast when it is invoked. Kind 0 hands a chat
 * message to a handler and then runs a follow-up, kinds 1 and 2 build navigation routes, kind 3
 * forwards two strings, and any other kind adds a user mention to an EditorViewModel. Values of
 * the wrong shape fail with ClassCastException at click time, not at construction.
 */
package app.ui.compose

import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.draft.EditorViewModel
import app.chat.ChatMessage
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState

/** 点击回调，按 kind 区分具体行为 */
class DeferredAction : () -> Unit {
	private val kind: Int
	private val target: Any?
	private val callback: Any?
	private val extra: Any?

	constructor(target: Any?, callback: Function1<*, *>, extra: Any?, kind: Int) {
		this.kind = kind
		this.target = target
		this.callback = callback
		this.extra = extra
	}

	/**
	 * Both constructors fill the same fields; only the argument order differs, and the other one
	 * requires a Function1 callback.
	 */
	constructor(callback: Any?, target: Any?, extra: Any?, kind: Int) {
		this.kind = kind
		this.callback = callback
		this.target = target
		this.extra = extra
	}

	@Override
	override fun invoke() {
		when (kind) {
			0 -> {
				(callback as (ChatMessage) -> Unit)(target as ChatMessage)
				(extra as () -> Unit)()
			}
			1 -> {
				// Target "2" routes to the video feed, for example "video/feed/42"; any other
				// value, including null, opens the comment page.
				val isVideo = (target as String?) == "2"
				val workId = extra as String
				val navigate = callback as (String) -> Unit
				if (isVideo) {
					navigate("video/feed/$workId")
				} else {
					navigate("comment/index/$workId?currentType=0")
				}
			}
			2 -> {
				val json = target as JsonObject
				// knowledgeId is preferred and id is the fallback. If both are blank, the click
				// does nothing.
				var id = JsonUtils.stringOrDefault("", JsonUtils.getField(json, "knowledgeId"))
				if (id.isBlank()) {
					id = JsonUtils.stringOrDefault("", JsonUtils.getField(json, "id"))
				}
				if (id.isNotBlank()) {
					val type = (extra as MutableState<String>).value
					// The type is URL-encoded so spaces or reserved characters cannot break the
					// query string.
					val route = "knowledge/detail/$id?type=${URLEncoder.encode(type, "UTF-8")}"
					(callback as (String) -> Unit)(route)
				}
			}
			3 -> {
				val second = extra as String
				(callback as (String, String) -> Unit)(target as String, second)
			}
			else -> {
				// Whether or not the user is added, the Boolean state in extra is set to false.
				val viewModel = callback as EditorViewModel
				val user = target as JsonObject
				val userId = JsonUtils.stringOrDefault("", JsonUtils.getField(user, "userId"))
				val mentionedUsers = viewModel.attachments
				// A user that is already mentioned is not added twice
				if (mentionedUsers.value.any { JsonUtils.stringOrDefault("", JsonUtils.getField(it, "userId")) == userId }) {
					viewModel.viewModelScope.launch { viewModel.notifyAlreadyMentioned() }
					(extra as MutableState<Boolean>).value = false
					return
				}
				val nickName = JsonUtils.stringOrDefault("", JsonUtils.getField(user, "nickName"))
				val inputText = viewModel.contentText
				// The nickname is appended to the input as "@name " and the full user object is
				// added to attachments, which the duplicate check above reads.
				inputText.value = inputText.value + "@" + nickName + " "
				mentionedUsers.value = mentionedUsers.value + user
				(extra as MutableState<Boolean>).value = false
			}
		}
	}
}
