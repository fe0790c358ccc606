package app.draft

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import app.article.DispatchAction
import app.permission.PermissionHelper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.json.JsonObject
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2

/**
 * The post editor (publish/new, publish/edit/{workId} and the 发布 tab): title, text, up to nine
 * pictures or videos uploaded as they are picked, who may see it; saved as a draft (status 0) or
 * published (status 1) by publishSubmit. A [workId] reopens that work through DraftLoader; a
 * successful save or publish calls [onBack].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WorkEditScreen(onBack: () -> Unit, workId: String?) {
    val vm: EditorViewModel = viewModel(key = "work-edit-" + (workId ?: ""))
    val context = LocalContext.current
    val title by vm.titleState.collectAsState()
    val content by vm.contentState.collectAsState()
    val media by vm.mediaListState.collectAsState()
    val visibility by vm.stepState.collectAsState()
    val loading by vm.loadingState.collectAsState()
    val submitting by vm.submittingState.collectAsState()
    val status by vm.statusState.collectAsState()
    val progress by vm.progressState.collectAsState()
    val place by vm.linkState.collectAsState()
    val pickPlace = remember { mutableStateOf(false) }
    val topics by vm.selectedTopicsState.collectAsState()
    val candidates by vm.emojisState.collectAsState()
    val topicDialog = remember { mutableStateOf(false) }
    val topicText = remember { mutableStateOf("") }
    // @: the users the author follows (EditorViewModel.mentions, loaded by PageLoader as the picker opens), shown by ComposeMode.
    val mentionPicker = remember { mutableStateOf<Any?>(false) }
    val mentionUsers = remember { mutableStateOf<List<Any>>(emptyList()) }
    mentionUsers.value = vm.mentionsState.collectAsState().value
    LaunchedEffect(mentionPicker.value) { if (mentionPicker.value == true) PageLoader(vm).load() }
    LaunchedEffect(vm) { vm.appContext = context.applicationContext }
    LaunchedEffect(workId) { if (workId != null) DraftLoader(workId, vm).load() }
    LaunchedEffect(vm) { CollectLambda(vm, onBack).run() }
    c_2.G(vm.stringEvents)
    // Each picked file is copied into the cache, then uploaded (a video with its cover).
    val pickImages = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), UriListHandler(vm, context, 0))
    val pickVideos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), UriListHandler(vm, context, 1))
    if (pickPlace.value) {
        PlacePicker({ pickPlace.value = false }) { name, lat, lng ->
            vm.linkText.value = name; vm.location.value = lat; vm.draftId.value = lng; pickPlace.value = false
        }
        return
    }
    // The camera: after the permission dialog, ToggleAction (0 a photo, 1 a video) takes it into a cache file, uploaded once taken.
    val cameraDialog = remember { mutableStateOf<Any?>(false) }
    val cameraMode = remember { mutableIntStateOf(0) }
    val photoUri = remember { mutableStateOf<Any?>(null) }
    val photoFile = remember { mutableStateOf<Any?>(null) }
    val videoUri = remember { mutableStateOf<Any?>(null) }
    val videoFile = remember { mutableStateOf<Any?>(null) }
    // The camera's answer is ActionHandler's: kind 1 uploads the photo taken, kind 0 the video, each once it is there.
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), remember(vm) { ActionHandler(1, photoFile, photoUri, vm) })
    val recordVideo = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo(), remember(vm) { ActionHandler(0, videoFile, videoUri, vm) })
    if (cameraDialog.value == true) {
        val allow = remember(cameraMode.intValue) {
            ToggleAction(cameraDialog, context, photoUri, photoFile, PermissionHelper(takePhoto), PermissionHelper(recordVideo), videoUri, videoFile, cameraMode.intValue)
        }
        AlertDialog(
            onDismissRequest = { cameraDialog.value = false },
            title = { ThemeKeys.keyFive.show() },
            text = { ThemeKeys.keySix.show() },
            confirmButton = { TextButton({ allow() }, content = { ThemeKeys.keyThree.showIn(this) }) },
            dismissButton = { TextButton({ cameraDialog.value = false }, content = { ThemeKeys.keyFour.showIn(this) }) },
        )
    }
    e_2.G(if (workId == null) "发布作品" else "编辑作品", onBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            OutlinedTextField(title, { vm.titleText.value = it }, Modifier.fillMaxWidth(), label = { Text("标题") })
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(content, { vm.contentText.value = it }, Modifier.fillMaxWidth().height(140.dp), label = { Text("说点什么") })
            Spacer(Modifier.height(8.dp))
            Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
                media.forEach { item ->
                    Box(Modifier.padding(end = 8.dp)) {
                        AsyncImage(item.coverUrl ?: item.url, if (item.type == 1) "视频" else "图片", Modifier.size(80.dp))
                        Text("删除", Modifier.align(Alignment.TopEnd).clickable { vm.mediaList.value = vm.mediaList.value - item }, color = Color.Red, fontSize = 12.sp)
                    }
                }
                if (media.size < 9) {
                    TextButton({ pickImages.launch("image/*") }) { Text("添加图片") }
                    TextButton({ pickVideos.launch("video/*") }) { Text("添加视频") }
                    TextButton({ cameraMode.intValue = 0; cameraDialog.value = true }) { Text("拍照") }
                    TextButton({ cameraMode.intValue = 1; cameraDialog.value = true }) { Text("拍视频") }
                }
            }
            if (loading && status.isNotBlank()) {
                Text(status, fontSize = 12.sp, color = Color(0xFF999999))
                LinearProgressIndicator({ progress }, Modifier.fillMaxWidth())
            }
            Text(if (place.isBlank()) "添加位置" else "位置：$place", Modifier.fillMaxWidth().clickable { pickPlace.value = true }.padding(vertical = 8.dp))
            // Topics: the chosen ones (a tap drops one), the back end's topics not chosen yet (EditorViewModel.emojis, loaded
            // by FirstPageLoader; a tap chooses one, DeleteItemAction) and 添加话题, whose dialog sends the typed topic (DispatchAction 2).
            Row(Modifier.horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
                topics.forEach { topic ->
                    val title = util.JsonUtils.stringOrDefault("", util.JsonUtils.getElement(topic, "topicTitle"))
                    TextButton({ vm.toggleTopic(topic) }) { Text("#$title") }
                }
                val titleOf = { topic: JsonObject -> util.JsonUtils.stringOrDefault("", util.JsonUtils.getElement(topic, "topicTitle")) }
                candidates.filter { c -> topics.none { titleOf(it) == titleOf(c) } }.forEach { topic ->
                    TextButton(remember(topic) { DeleteItemAction(vm, topic, 0) } as () -> Unit) { Text("#" + titleOf(topic), color = Color(0xFF999999)) }
                }
                TextButton({ topicDialog.value = true }) { ThemeKeys.keyNine.show() }
            }
            if (topicDialog.value) AlertDialog(
                onDismissRequest = { topicDialog.value = false },
                title = { ThemeKeys.keyNine.show() },
                text = { OutlinedTextField(topicText.value, { topicText.value = it }, placeholder = { ThemeKeys.keyTen.show() }) },
                confirmButton = { remember(vm) { ComposeMode(0, topicText as MutableState<List<Any>>, topicDialog as MutableState<Int>, vm) }() },
                dismissButton = { TextButton({ topicDialog.value = false }, content = { ThemeKeys.keyEight.showIn(this) }) },
            )
            // The editor's texts are the shared content lambdas (ThemeKeys, ExtraThemeKeys).
            ThemeKeys.keyTwelve.show()
            // Who sees the work: ComposeMode's visibility rows (SelectAction sets the level).
            val level = remember { mutableStateOf(1) }
            level.value = visibility
            remember(vm) { ComposeMode(1, mentionUsers, level, vm) }()
            // @: the users the author follows (ComposeMode's user list; a user picked is mentioned in the text).
            TextButton({ mentionPicker.value = true }) { Text("@") }
            if (mentionPicker.value == true) AlertDialog(
                onDismissRequest = { mentionPicker.value = false },
                title = { ThemeKeys.keyFourteen.show() },
                text = { remember(vm) { ComposeMode(mentionUsers, vm, mentionPicker as MutableState<Int>) }() },
                confirmButton = { TextButton({ mentionPicker.value = false }, content = { ThemeKeys.keyThirteen.showIn(this) }) },
            )
            ExtraThemeKeys.extraKeyTwo.showIn(this)
            Row(Modifier.fillMaxWidth()) {
                OutlinedButton(LaunchAction(vm, 0), Modifier.weight(1f).padding(end = 8.dp), !submitting && !loading,
                    content = { ThemeKeys.keyOne.showIn(this) })
                e_2.E("发布", Modifier.weight(1f), !submitting && !loading, LaunchAction(vm, 1))
            }
            if (submitting) ThemeKeys.keyTwo.show()
        }
    }
}

/** Shows a shared content lambda of ThemeKeys that takes no scope (a PublishDialogContent entry). */
@Composable
private fun ComposableLambda.show() {
    invoke(currentComposer, 0)
}

/** Shows a shared content lambda of ThemeKeys in [scope] (a DialogAndItemContent entry: a button's row, a column). */
@Composable
private fun ComposableLambda.showIn(scope: Any) {
    invoke(scope, currentComposer, 0)
}
