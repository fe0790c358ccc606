package io.trtc.tuikit.atomicxcore.api.message

/**
 * The content of a message; only the fields of its type are set.
 */
data class MessageBody(
    var text: String? = null,
    var textTranslationLanguage: String? = null,
    var translatedText: Map<String, String>? = null,
    var originalImagePath: String? = null,
    var originalImageWidth: Int = 0,
    var originalImageHeight: Int = 0,
    var largeImagePath: String? = null,
    var thumbImagePath: String? = null,
    var videoPath: String? = null,
    var videoDuration: Int = 0,
    var videoSnapshotPath: String? = null,
    var videoSnapshotWidth: Int = 0,
    var videoSnapshotHeight: Int = 0,
    var soundPath: String? = null,
    var soundDuration: Int = 0,
    var voiceLanguage: String? = null,
    var voiceToText: String? = null,
    var asrText: String? = null,
    var filePath: String? = null,
    var fileName: String? = null,
    var fileSize: Int = 0,
    var faceIndex: Int = 0,
    var faceName: String? = null,
    var customData: String? = null,
    var customDescription: String? = null,
    var mergedMessage: MergedMessageInfo? = null,
    var mergedMessageInfo: MergedMessageInfo? = null,
    var replyMessage: List<MessageInfo>? = null
)
