package app.comment

import kotlinx.serialization.json.JsonObject

// The work detail screen keeps the server's rows as they come: a work, its comments, authors, tags
// and events are JSON objects.
typealias WorkDetailItem = JsonObject
typealias CommentUiItem = JsonObject
typealias WorkDetailAuthor = JsonObject
typealias WorkDetailTag = JsonObject
typealias EventItem = JsonObject
typealias Topic = JsonObject
typealias TopicDetail = JsonObject
