package app.feed

/**
 * The feed's route holder. `app.adoption.DeepLinkRouteAction` reads its instance before it opens a
 * work: "video/feed/{workId}" for work type "2", "comment/index/{workId}?currentType=0" otherwise.
 */
object FeedRoutes
