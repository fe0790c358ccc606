package app.adoption

import app.cart.ErrorMessages
import util.JsonUtils

/** Builds short texts: error messages, routes ending in a row's field, and the ends of toString texts. */
object ErrorFormatter {
    /** The message shown for a failed call with this code. */
    @JvmStatic fun format(code: Int, msg: String?): String = ErrorMessages.messageFor(code, msg)

    @JvmStatic fun format(prefix: String, value: Any?): String = prefix + value
    @JvmStatic fun concat(prefix: String, value: String?): String = prefix + value

    /** The builder's text, then the code and the suffix. */
    @JvmStatic fun concat(builder: StringBuilder, code: Int, suffix: String): String = builder.append(code).append(suffix).toString()
    @JvmStatic fun joinCode(builder: StringBuilder, code: Int, suffix: String): String = concat(builder, code, suffix)
    @JvmStatic fun appendField(builder: StringBuilder, value: Int, suffix: String): String = concat(builder, value, suffix)
    @JvmStatic fun appendClosing(builder: StringBuilder, value: Int, suffix: String): String = concat(builder, value, suffix)
    @JvmStatic fun finish(builder: StringBuilder, value: Any?, suffix: String): String = builder.append(value).append(suffix).toString()
    @JvmStatic fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = finish(builder, value, suffix)

    /** prefix followed by the text of obj[key] (defaultValue when absent), e.g. "pet/detail/12". */
    @JvmStatic fun routeFrom(obj: Any?, key: String, defaultValue: String, prefix: String): String =
        prefix + JsonUtils.getString(defaultValue, JsonUtils.getElement(obj, key))
    @JvmStatic fun buildRoute(obj: Any?, key: String, defaultValue: String, prefix: String): String = routeFrom(obj, key, defaultValue, prefix)
    @JvmStatic fun formatField(obj: Any?, key: String, defaultValue: String, prefix: String): String = routeFrom(obj, key, defaultValue, prefix)

    /** A text field of [obj] ([defaultValue] when missing), read in the replace group [groupKey] that the caller's body closes (UserHeaderComposable). */
    @JvmStatic
    fun getStringOrDefault(obj: kotlinx.serialization.json.JsonObject?, key: String, defaultValue: String,
                           composer: androidx.compose.runtime.Composer, groupKey: Int): String {
        composer.startReplaceGroup(groupKey)
        return JsonUtils.getString(defaultValue, JsonUtils.getElement(obj, key))
    }
}
