package app.pet

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** 记录的时间（recordTime 原文，如 2024-03-05 08:30:00）；没有时为空串。 */
fun recordTimeOf(record: JsonObject): String = JsonUtils.stringOr("", JsonUtils.field(record, "recordTime"))
