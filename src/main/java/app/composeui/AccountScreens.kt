package app.composeui

import app.chat.asComposableContent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.DisposableEffect
import app.profile.RefreshLauncher
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.ScreenFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.adoption.DispatchAction
import app.mine.MineScreens
import app.profile.CheckUpdateClick
import app.profile.CountViewModel
import app.profile.EmptyViewModel
import app.profile.EnabledViewModel
import app.profile.FlagsViewModel
import app.profile.IdCardSubmitter
import app.profile.IdImageSaver
import app.profile.NoticeCenterViewModel
import app.profile.PagingViewModel
import app.profile.ProfileViewModel
import app.profile.RouteNavigator
import app.profile.SelectedIndexObserver
import app.profile.UserProfileLoader
import app.profile.changePasswordAction
import app.profile.imageUploadJob
import app.profile.InputActionLambda
import app.profile.ComposableLambdaSetC
import app.profile.ImagePickResultHandler
import app.profile.ImagePickCallback
import app.profile.PetEditScreen
import androidx.activity.result.ActivityResultLauncher
import app.cart.CaptureLauncher
import launcher.PermissionHelper
import androidx.compose.runtime.internal.ComposableLambda
import app.profile.loadPage
import app.profile.saveProfile
import app.profile.submitFeedback
import app.theme.ColorPalette
import app.ui.compose.LoadIcon
import app.ui.compose.ScreenContentLambda2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import app.ui.compose.ScaffoldWithBack
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.JsonUtils

/** Account screens of the Mine pages: editing the profile and changing the password. */
object AccountScreens {
    /**
     * A contact row of the complaint-channels page (app.profile.ComposeContentLambda, with the composer passed by
     * hand): its [icon], [title], [value] and [hint]; a tap runs [onClick] (dial or write).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun contactChannel(icon: String, title: String, value: String, hint: String, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(16.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                Text(icon, fontSize = 22.sp)
                Column(Modifier.padding(start = 12.dp)) {
                    Text(title, fontSize = 13.sp, color = app.theme.ColorPalette.bodyColor)
                    Text(value, fontSize = 16.sp, color = app.theme.ColorPalette.titleColor)
                    Text(hint, fontSize = 12.sp, color = app.theme.ColorPalette.bodyColor)
                }
            }
        }

    /** The divider between two contact rows. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun channelDivider(composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.material3.HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = app.theme.ColorPalette.cardBorder)
        }


    /** A user's row of the relation lists (ComposeItemRenderer kind 4), with the composer passed by hand. */
    @JvmStatic
    fun UserItem(row: kotlinx.serialization.json.JsonObject, type: Int, onOpen: () -> Unit, onAction: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { UserRelationRow(row, type, onOpen, onAction) }

    /** The bill summary's periods (app.pet.ChoiceSection's chips): the key its state holds and the label shown. */
    val periodOptions = listOf("all" to "全部", "week" to "近一周", "month" to "近一月", "year" to "近一年")

    /** An amount in yuan with two decimals, as the bill summary shows its total: 12.5 gives ¥12.50. */
    @JvmStatic
    fun formatYuan(amount: Double): String = "¥" + String.format(java.util.Locale.US, "%.2f", amount)

    /** A count's row (its emoji, label and value on a white card), with the composer passed by hand: the Mine page's message counts. */
    @JvmStatic
    fun StatCell(icon: String, label: String, value: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.foundation.layout.Row(
                Modifier.fillMaxWidth().clip(androidx.compose.foundation.shape.RoundedCornerShape(12.dp)).background(Color.White).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(icon, fontSize = 20.sp)
                Text(label, Modifier.weight(1f).padding(start = 12.dp), color = ColorPalette.titleText, fontSize = 15.sp)
                Text(value, color = ColorPalette.accent, fontSize = 16.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
            }
        }

    /** The record form's text-field colours (app.pet.FormSectionContent): the field filled with [containerColor], white unless given. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun rememberCardColors(containerColor: Long = androidx.compose.ui.graphics.Color.White.value.toLong()): androidx.compose.material3.TextFieldColors {
        val color = androidx.compose.ui.graphics.Color(containerColor.toULong())
        return androidx.compose.material3.OutlinedTextFieldDefaults.colors(focusedContainerColor = color, unfocusedContainerColor = color)
    }

    /** Crops a picked image (ImageCropScreens.launchCrop) for the avatar or the background ([kind]). */
    @JvmStatic
    fun launchCrop(context: android.content.Context, launcher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>, fileState: MutableState<*>, kindState: MutableState<*>, uri: android.net.Uri, aspectX: Float, aspectY: Float, kind: String) =
        ImageCropScreens.launchCrop(context, launcher, fileState, kindState, uri, aspectX, aspectY, kind)

    /** 选择上传方式 (ComposableLambdaSetC 13) of an avatar: 拍照 (11) runs [takePhoto], 从相册选择 (12) [fromAlbum], each after [close]. */
    @JvmStatic
    @Composable
    fun AvatarSourceDialog(close: () -> Unit, takePhoto: () -> Unit, fromAlbum: () -> Unit) {
        // The singletons' ComposableLambdaImpl is internal to the runtime: their slots are reached as its public ComposableLambda.
        AlertDialog(
            onDismissRequest = close,
            text = { (ComposableLambdaSetC.lambda13 as ComposableLambda).invoke(currentComposer, 0) },
            confirmButton = { TextButton({ close(); takePhoto() }) { (ComposableLambdaSetC.lambda11 as ComposableLambda).invoke(this, currentComposer, 0) } },
            dismissButton = { TextButton({ close(); fromAlbum() }) { (ComposableLambdaSetC.lambda12 as ComposableLambda).invoke(this, currentComposer, 0) } },
        )
    }

    /**
     * mine/info: the profile form (app.profile.PetEditScreen mode 0: avatar, 背景图, 昵称, 个性签名, 性别,
     * 生日, 地区; 提交保存 through SubmitAction kind 2); saving returns to the caller.
     */
    @JvmStatic
    @Composable
    fun showProfileScreen(onBack: () -> Unit, vm: ProfileViewModel?) {
        @Suppress("UNCHECKED_CAST")
        val model = vm ?: viewModel(initializer = ScreenFactory(1) as CreationExtras.() -> ProfileViewModel)
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val profile = model.info.collectAsState()
        val loading = model.loading.collectAsState()
        val loaded = remember { mutableStateOf(false) }
        val nickName = remember { mutableStateOf("") }
        val introduction = remember { mutableStateOf("") }
        val gender = remember { mutableStateOf("0") }
        val birthday = remember { mutableStateOf("") }
        val province = remember { mutableStateOf("") }
        val city = remember { mutableStateOf("") }
        val district = remember { mutableStateOf("") }
        val avatar = remember { mutableStateOf<Any?>(null) }
        val background = remember { mutableStateOf<Any?>(null) }
        val avatarUploading = remember { mutableStateOf(false) }
        val backgroundUploading = remember { mutableStateOf(false) }
        c_2.K("mine_info")
        c_2.G(model.stringEvents)
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(
            profile.value,
            block = UserProfileLoader(
                profile, loaded, nickName, introduction, gender, birthday, province, city, district, avatar, background, null
            ) as suspend CoroutineScope.() -> Unit,
        )
        LaunchedEffect(Unit) { model.objectEvents.collect { onBack() } }
        // A picked avatar (ImagePickCallback 2) is cropped square, a background (3) freely; the crop's answer
        // (InputActionLambda) uploads it.
        val cropFile = remember { mutableStateOf<Any?>(null) }
        val cropKind = remember { mutableStateOf<Any?>("") }
        @Suppress("UNCHECKED_CAST")
        val cropAnswer = remember {
            InputActionLambda(context, scope, cropFile, cropKind, avatarUploading as MutableState<Any?>, avatar, backgroundUploading as MutableState<Any?>, background)
        }
        val cropAvatar = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { cropAnswer(it) }
        @Suppress("UNCHECKED_CAST")
        val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
            ImagePickCallback(context, cropAvatar, cropFile, cropKind, 2) as (android.net.Uri?) -> Unit)
        @Suppress("UNCHECKED_CAST")
        val pickBackground = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
            ImagePickCallback(context, cropAvatar, cropFile, cropKind, 3) as (android.net.Uri?) -> Unit)
        // Or a photo taken (拍照), cropped the same way by ImagePickResultHandler.
        val photo = remember { mutableStateOf<Any?>(null) }
        @Suppress("UNCHECKED_CAST")
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
            remember { ImagePickResultHandler(context, photo as MutableState<java.io.File?>, cropAvatar, cropFile, cropKind) })
        val choosing = remember { mutableStateOf(false) }
        if (choosing.value) AvatarSourceDialog({ choosing.value = false }, CaptureLauncher(context, photo, camera as PermissionHelper)) { pickAvatar.launch("image/*") }
        // The form's avatar tap (its avatar launcher) asks 选择上传方式 first.
        val askSource = remember {
            object : ActivityResultLauncher<String>() {
                override fun launch(input: String, options: androidx.core.app.ActivityOptionsCompat?) { choosing.value = true }
                override fun unregister() {}
                override val contract get() = ActivityResultContracts.GetContent()
            }
        }
        val submitting = remember { mutableStateOf(false) }.apply { value = loading.value }
        @Suppress("UNCHECKED_CAST")
        ScaffoldWithBack("编辑资料", onBack) { padding ->
            PetEditScreen(
                model, askSource, avatar as MutableState<String?>, avatarUploading, nickName, pickBackground,
                background as MutableState<String?>, backgroundUploading, introduction, gender, birthday, province, city, district, submitting,
            )(padding)
        }
    }

    /** mine/pwd: the old password and the new one twice; a successful change returns to the caller. */
    @JvmStatic
    @Composable
    fun ChangePasswordScreen(onBack: () -> Unit, vm: EmptyViewModel?) {
        val model = vm ?: viewModel<EmptyViewModel>()
        val oldPassword = remember { mutableStateOf("") }
        val newPassword = remember { mutableStateOf("") }
        val confirmPassword = remember { mutableStateOf("") }
        c_2.K("mine_pwd")
        c_2.G(model.stringEvents)
        LaunchedEffect(Unit) { model.objectEvents.collect { onBack() } }
        ScaffoldWithBack("修改密码", onBack) { padding ->
            Column(
                Modifier.padding(padding).fillMaxSize().background(ColorPalette.background).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                PasswordField("原密码", oldPassword)
                PasswordField("新密码", newPassword)
                PasswordField("确认新密码", confirmPassword)
                Spacer(Modifier.height(12.dp))
                Button(
                    // 确认修改 is DispatchAction kind 10: new, confirmation and old password as typed, to changePasswordAction.
                    onClick = remember(model) { DispatchAction(10, model, newPassword, confirmPassword, oldPassword) } as () -> Unit,
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                ) { Text("确认修改") }
            }
        }
    }

    /** mine/feedback: topic, details and an optional phone; a sent feedback returns to the caller. */
    @JvmStatic
    @Composable
    fun FeedbackScreen(onBack: () -> Unit, vm: EnabledViewModel?) {
        val model = vm ?: viewModel<EnabledViewModel>()
        val title = remember { mutableStateOf("") }
        val content = remember { mutableStateOf("") }
        val contact = remember { mutableStateOf("") }
        c_2.K("mine_feedback")
        c_2.G(model.stringEvents)
        LaunchedEffect(Unit) { model.objectEvents.collect { onBack() } }
        // The form, app.adoption.FeedbackFormContent (topic, details, contact; 提交 runs submitFeedback,
        // off while one is being sent). ScreenContent kind 3 is its other, plainer copy, which no page creates.
        val sending = model.mutableEnabled.collectAsState().value
        val submitting = remember { mutableStateOf(false) }.apply { value = sending }
        ScaffoldWithBack("意见反馈", onBack) { padding -> app.adoption.FeedbackFormContent(padding, title, content, contact, model, submitting) }
    }

    /** mine/about: the app's version, the update check and the agreements. */
    @JvmStatic
    @Composable
    fun AboutScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
        c_2.K("mine_about")
        // The about page body: app.adoption.SectionRenderer kind 4 over the page's navigation.
        @Suppress("UNCHECKED_CAST")
        ScaffoldWithBack("关于我们", onBack, content = app.adoption.SectionRenderer(navigate as (Any?) -> Any?, 4).asComposableContent())
    }

    /** mine/realname: whether the user's real name is verified, and the way to the verification. */
    @JvmStatic
    @Composable
    fun RealNameScreen(onBack: () -> Unit, navigate: (String) -> Unit, vm: CountViewModel?) {
        val model = vm ?: viewModel<CountViewModel>()
        val status = model.count.collectAsState()
        // Back on the page (from the certification, say), RefreshLauncher loads the status again.
        val lifecycle = androidx.lifecycle.compose.LocalLifecycleOwner.current.lifecycle
        DisposableEffect(lifecycle) {
            val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) model.viewModelScope.launch { RefreshLauncher(model).run() }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
        c_2.K("mine_realname")
        c_2.G(model.stringEvents)
        // The page body (app.profile.RealNameContent); its 认证 opens the way to the certification.
        ScaffoldWithBack("实名认证", onBack) { padding ->
            val dialog = remember { mutableStateOf(false) }
            app.profile.RealNameContent(padding, status.value == 1) { dialog.value = it }
            if (dialog.value) {
                AlertDialog(
                    onDismissRequest = { dialog.value = false },
                    title = { Text("证件照认证") },
                    text = { TextButton(onClick = { RouteNavigator(navigate, 11).invoke() }) { Text("用户实名认证协议") } },
                    confirmButton = { TextButton(onClick = { dialog.value = false; RouteNavigator(navigate, 12).invoke() }) { Text("去认证") } },
                    dismissButton = { TextButton(onClick = { dialog.value = false }) { Text("取消") } },
                )
            }
        }
    }

    /**
     * mine/realname/cert: the page body (app.comment.PageContentLambda kind 2). A side of the ID card
     * tapped asks 请选择身份证照片来源 (ComposableLambdaSetC 14): 拍照 (11) is ActionRunner kind 1, whose photo ActionLambda
     * kind 9 uploads; 从相册选择 (12) is PetCollectFlowTask 13 over the sides' pickers (IdImageSaver). 上传认证 submits both.
     */
    @JvmStatic
    @Composable
    fun RealNameCertScreen(onBack: () -> Unit, vm: FlagsViewModel?) {
        val model = vm ?: viewModel<FlagsViewModel>()
        val context = LocalContext.current
        val pickFront = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), IdImageSaver(context, model, 0))
        val pickBack = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), IdImageSaver(context, model, 1))
        // The side tapped ("front" or "back") while its source is asked; the photo being taken and its side.
        val side = remember { mutableStateOf<Any?>("") }
        val photo = remember { mutableStateOf<Any?>(null) }
        val photoSide = remember { mutableStateOf<Any?>("") }
        @Suppress("UNCHECKED_CAST")
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
            remember { app.cart.ActionLambda(second = model, first = photo as Any?, third = photoSide, kind = 9) } as (Boolean) -> Unit)
        // The page's states as its body reads them: the sides' pictures, uploading, submitting, verified.
        val front = remember { mutableStateOf<Any?>("") }.apply { value = model.first.collectAsState().value ?: "" }
        val back = remember { mutableStateOf<Any?>("") }.apply { value = model.second.collectAsState().value ?: "" }
        val uploading = remember { mutableStateOf<Any?>(false) }.apply { value = model.flagA.collectAsState().value }
        val submitting = remember { mutableStateOf<Any?>(false) }.apply { value = model.flagB.collectAsState().value }
        val verified = remember { mutableStateOf<Any?>(false) }.apply { value = model.flagC.collectAsState().value }
        c_2.K("mine_realname_cert")
        c_2.G(model.stringEvents)
        val tapped = side.value as String
        if (tapped.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            AlertDialog(
                onDismissRequest = { side.value = "" },
                text = { (ComposableLambdaSetC.lambda14 as ComposableLambda).invoke(currentComposer, 0) },
                confirmButton = {
                    TextButton({
                        side.value = ""
                        app.adoption.ActionRunner(tapped, context, camera, photo as MutableState<java.io.File?>, photoSide as MutableState<String?>)()
                    }) { (ComposableLambdaSetC.lambda11 as ComposableLambda).invoke(this, currentComposer, 0) }
                },
                dismissButton = {
                    TextButton(remember { handlers.ConfirmAction(side, pickFront, pickBack, 13) }) {
                        (ComposableLambdaSetC.lambda12 as ComposableLambda).invoke(this, currentComposer, 0)
                    }
                },
            )
        }
        val page = remember(model) { app.comment.PageContentLambda(2, front, side, back, uploading, submitting, verified, model) }
        ScaffoldWithBack("实名认证", onBack) { page(it) }
    }

    /** mine/follow (type 0) and mine/fans (type 1): the users followed and the followers, a page at a time. */
    @JvmStatic
    @Composable
    fun AccountTypeScreen(onBack: () -> Unit, navigate: (Any?) -> Unit, type: Int) = RelationListScreen(onBack, navigate, type)

    /** mine/help: the help centre's questions and answers. */
    @JvmStatic
    @Composable
    fun HelpCenterBar(onBack: () -> Unit) = HelpCenterScreen(onBack)

    /** mine/notice: the system messages, a page at a time. */
    @JvmStatic
    @Composable
    fun showNoticeCenter(onBack: () -> Unit, vm: NoticeCenterViewModel?) {
        val model = vm ?: viewModel<NoticeCenterViewModel>()
        val items = model.items.collectAsState()
        val hasMore = model.hasMore.collectAsState()
        c_2.K("mine_notice")
        c_2.G(model.stringEvents)
        LaunchedEffect(Unit) { model.load(true) }
        ScaffoldWithBack("消息通知", onBack) { padding ->
            LazyColumn(
                Modifier.padding(padding).fillMaxSize().background(ColorPalette.background),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val rows = items.value
                if (rows.isEmpty()) {
                    item { Text("暂无消息", Modifier.fillMaxWidth().padding(40.dp), color = ColorPalette.textSecondary) }
                }
                items(rows.size) { index -> app.message.MessageItems.systemMessageItem(rows[index]) }
                if (hasMore.value == true && rows.isNotEmpty()) {
                    item {
                        TextButton(onClick = { model.viewModelScope.launch { model.load(false) } }) { Text("加载更多") }
                    }
                }
            }
        }
    }

    /** pet/list (ComposableRoutes' default case): the user's pets. */
    @JvmStatic
    @Composable
    fun AccountEntryScreen(navigate: () -> Unit, content: (Any?) -> Unit) = PetListPage(navigate, content)

    /** A pet's card in the pet list (kind 3 of app.ui.compose.ScreenContentLambda). */
    @JvmStatic
    @Composable
    fun PetCard(pet: kotlinx.serialization.json.JsonObject, breedLabel: (kotlinx.serialization.json.JsonObject) -> String) = PetCardContent(pet, breedLabel)

    /** pet/add_t/{petId}: the pet's edit form. */
    @JvmStatic
    @Composable
    fun showPetAddPage(petId: String, onBack: () -> Unit) = PetEditPage(petId, "编辑宠物", onBack, onBack)

    /** pet/caseAdd/{petId} ([kind] 1) and pet/recordAdd/... ([kind] 2): a new case, or a visit of one. */
    @JvmStatic
    @Composable
    fun showCaseAddPage(petId: String, kind: Int, caseId: String?, caseName: String? = null, hospital: String? = null, recordId: String? = null, onBack: () -> Unit) =
        CaseAddPage(petId, kind, caseId, caseName, hospital, recordId, onBack)

    /** pet/newMedical/{petId}: a medical record. */
    @JvmStatic
    @Composable
    fun newMedicalRecordScreen(petId: String, onBack: () -> Unit) = NewMedicalRecordPage(petId, onBack)

    /** pet/medicalRecord/{caseId}: a case's visits. */
    @JvmStatic
    @Composable
    fun medicalRecordScreen(caseId: String, onBack: () -> Unit) = MedicalRecordPage(caseId, onBack)

    @Composable
    private fun PasswordField(label: String, state: MutableState<String>) {
        OutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text(label) },
            visualTransformation = PasswordVisualTransformation(),
        )
    }
}
