package app.draft

/** One picture or video of a post being written: its uploaded url, type 0 (picture) or 1 (video), and a video's cover. */
data class FeedMedia(val url: String, val type: Int, val coverUrl: String?)
