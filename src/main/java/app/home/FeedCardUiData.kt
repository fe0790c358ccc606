package app.home

/**
 * @param id 作品 id
 * @param cover 封面
 * @param title 标题
 * @param avatar 头像
 * @param nick 昵称
 * @param likeCount 点赞次数
 * @param isVideo 是否视频
 * @param isLike 是否已点赞
 * @param workId 作品 id
 * @param workType 作品类型
 */
data class FeedCardUiData(
    val id: String,
    val cover: String,
    val title: String,
    val avatar: String,
    val nick: String,
    val likeCount: String,
    val isVideo: Boolean,
    val isLike: Boolean,
    val workId: String,
    val workType: String,
)
