/*
 * Renders one of two form screens inside a scaffold's content padding: a user profile form or a
 * pet edit form, chosen by the mode that each public constructor fixes. Both constructors pass the
 * caller-owned states, launchers and view model into one private constructor whose loosely typed
 * slots are reused across modes. Each branch then casts the slots back to the types its own
 * constructor took. The screen holds no state of its own: fields write into the passed
 * MutableStates or call view model update methods, image taps only launch the passed
 * ActivityResultLaunchers, and nothing here reads launcher results or lowers the picker flags it
 * raises. An instance is drawn by calling it like a function with the scaffold padding, and each
 * form ends in a save call on its view model.
 */
package app.profile

import android.content.Context
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import components.ProfileRow
import components.SectionTitle
import components.SelectField

import app.pet.PetForm as FormState
import app.pet.PetFormViewModel
import app.adoption.SubmitAction

import theme.AccentColor
import theme.BorderColor
import theme.TextColor

import app.ui.compose.PrimaryButton
import app.ui.compose.NetworkImage as RemoteImage

/**
 * Scaffold content shared by the profile settings screen (mode 0) and the pet edit screen (mode 1).
 * The fields are named after their pet edit use; the profile settings content stores other states in them.
 */
@Suppress("UNCHECKED_CAST")
class PetEditScreen private constructor(
    private val mode: Int,
    private val photos: MutableState<*>,
    private val viewModel: Any,
    private val formState: MutableState<*>,
    private val momentLauncher: ActivityResultLauncher<*>,
    private val onSaved: Any,
    private val avatarUploading: MutableState<*>,
    private val createCaptureUri: Any,
    private val context: Any,
    private val cameraLauncher: ActivityResultLauncher<*>,
    private val galleryLauncher: Any,
    private val cameraUri: MutableState<*>,
    private val momentUploading: MutableState<*>,
    private val showBirthdayPicker: MutableState<*>,
    private val showArrivalPicker: MutableState<*>,
    private val showBreedPicker: MutableState<*>,
) {
    /**
     * Pet edit entry point: fixes mode 1 and fills every slot with the argument of the same name,
     * so PetEditContent can cast each field straight back to the type declared here.
     */
    constructor(
        photos: MutableState<List<String>>,
        viewModel: PetFormViewModel,
        formState: MutableState<FormState>,
        momentLauncher: ActivityResultLauncher<String>,
        onSaved: () -> Unit,
        avatarUploading: MutableState<Boolean>,
        createCaptureUri: (Context) -> Uri?,
        context: Context,
        cameraLauncher: ActivityResultLauncher<Uri>,
        galleryLauncher: ActivityResultLauncher<String>,
        cameraUri: MutableState<Uri?>,
        momentUploading: MutableState<Boolean>,
        showBirthdayPicker: MutableState<Boolean>,
        showArrivalPicker: MutableState<Boolean>,
        showBreedPicker: MutableState<Boolean>,
    ) : this(
        1,
        photos,
        viewModel,
        formState,
        momentLauncher,
        onSaved,
        avatarUploading,
        createCaptureUri,
        context,
        cameraLauncher,
        galleryLauncher,
        cameraUri,
        momentUploading,
        showBirthdayPicker,
        showArrivalPicker,
        showBreedPicker,
    )

    /**
     * Profile entry point: fixes mode 0 and packs fifteen differently typed values into the
     * pet-named slots. For example, nickname goes into the avatarUploading slot, province into
     * onSaved, and submitting into galleryLauncher. The mode 0 branch of invoke reads each slot
     * back under its profile name, so the argument order here and those casts must change
     * together. Generic casts are checked only against the erased class, so a value put in the
     * wrong slot fails only when the screen reads or writes it.
     */
    constructor(
        viewModel: ProfileViewModel,
        avatarLauncher: ActivityResultLauncher<String>,
        avatarUrl: MutableState<String?>,
        avatarUploading: MutableState<Boolean>,
        nickname: MutableState<String>,
        backgroundLauncher: ActivityResultLauncher<String>,
        background: MutableState<String?>,
        backgroundUploading: MutableState<Boolean>,
        signature: MutableState<String>,
        gender: MutableState<String>,
        birthday: MutableState<String>,
        province: MutableState<String>,
        city: MutableState<String>,
        district: MutableState<String>,
        submitting: MutableState<Boolean>,
    ) : this(
        0,
        avatarUrl,
        viewModel,
        avatarUploading,
        avatarLauncher,
        province,
        nickname,
        city,
        district,
        backgroundLauncher,
        submitting,
        background,
        backgroundUploading,
        signature,
        gender,
        birthday,
    )

    /**
     * Lets an instance be used as composable content, for example screen(padding). It dispatches
     * on mode, so the same object always draws the same form for its whole life.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only mode 0 takes the profile branch; any other mode, which in practice means 1, falls
        // through to PetEditContent.
        if (mode == 0) {
            // Restores the profile types from the reused slots, matching the order in which the
            // profile constructor packed them. The cast of viewModel is fully checked; the
            // MutableState and launcher casts only check the outer class.
            val viewModel = this.viewModel as ProfileViewModel
            val avatarLauncher = momentLauncher as ActivityResultLauncher<String>
            val avatarUrl = photos as MutableState<String?>
            val avatarUploading = formState as MutableState<Boolean>
            val nickname = this.avatarUploading as MutableState<String>
            val backgroundLauncher = cameraLauncher as ActivityResultLauncher<String>
            val background = cameraUri as MutableState<String?>
            val backgroundUploading = momentUploading as MutableState<Boolean>
            val signature = showBirthdayPicker as MutableState<String>
            val gender = showArrivalPicker as MutableState<String>
            val birthday = showBreedPicker as MutableState<String>
            val province = onSaved as MutableState<String>
            val city = createCaptureUri as MutableState<String>
            val district = context as MutableState<String>
            val submitting = galleryLauncher as MutableState<Boolean>

            // The scaffold padding is applied first so the gradient starts inside the insets.
            // verticalScroll comes before the inner 20dp padding, so that padding scrolls with the
            // content instead of staying fixed at the edges.
            Column(
                Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color(0xFFFFE8D4), Color(0xFFFAF5EC), Color(0xFFF3E9D6))
                        )
                    )
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            ) {
                // Small italic caption above the page title, centred across the full width.
                Text(
                    text = "BEBE · PROFILE SETTINGS",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = Color(0xFFA86A3E),
                    fontSize = 11.sp,
                    fontStyle = FontStyle.Italic,
                    letterSpacing = 3.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "完善你的资料",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = Color(0xFF3E2A1F),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                // Centres a short 45 by 1 dp rule between the title and the hint line.
                Box(Modifier.fillMaxWidth(1f), contentAlignment = Alignment.Center) {
                    Box(
                        Modifier
                            .width(45.dp)
                            .height(1.dp)
                            .background(Color(0xFFD98E5A))
                    )
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "人！这是您的信息，也有好好填写嗷~",
                    modifier = Modifier.fillMaxWidth(1f),
                    color = Color(0xFF8A7566),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(20.dp))
                // The card clips to its rounded shape before painting its background, so the fill
                // gets rounded corners; the border uses the same 16dp shape so its outline sits
                // over those corners.
                Column(
                    Modifier
                        .fillMaxWidth(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFDF8))
                        .border(1.dp, Color(0xFFF2E8DE), RoundedCornerShape(16.dp))
                        .padding(vertical = 16.dp)
                ) {
                    Box(
                        Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFFFF8EE))
                            .border(1.5.dp, Color(0xFFEBDFCC), CircleShape)
                            .clickable { avatarLauncher.launch("image/*") }
                            .align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null avatarUrl shows the "+" upload prompt; any non-null string, even
                        // an empty one, goes to RemoteImage.
                        if (avatarUrl.value != null) {
                            RemoteImage(avatarUrl.value!!, Modifier.fillMaxSize().clip(CircleShape))
                        } else {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("+", color = Color(0xFFA86A3E), fontSize = 24.sp)
                                Text("点击上传", color = Color(0xFFB59985), fontSize = 11.sp)
                            }
                        }
                        // The Box stacks its children, so during an upload the spinner is drawn
                        // over the current image or prompt instead of replacing it.
                        if (avatarUploading.value) {
                            CircularProgressIndicator(
                                Modifier.size(24.dp),
                                color = Color(0xFFA86A3E),
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                    Spacer(Modifier.height(2.dp))
                    // Hint under the avatar that tapping it changes the picture.
                    Text(
                        text = "TAP TO CHANGE AVATAR",
                        modifier = Modifier.fillMaxWidth(1f),
                        color = Color(0xFFB59985),
                        fontSize = 10.sp,
                        fontStyle = FontStyle.Italic,
                        letterSpacing = 2.sp,
                        textAlign = TextAlign.Center,
                    )
                    // Gap that separates the avatar block from the rows of profile fields below.
                    Spacer(Modifier.height(16.dp))
                    // The nickname field writes every keystroke straight into the caller's state.
                    // Nothing is trimmed or validated before saveProfile reads it.
                    ProfileRow("用户昵称") {
                        OutlinedTextField(value = nickname.value, onValueChange = { nickname.value = it })
                    }
                    // The background thumbnail checks its states in a fixed order: uploading
                    // first, so the spinner replaces the image; then a non-null URL; then "+".
                    // This differs from the avatar, where the spinner overlays the image.
                    ProfileRow("背景图") {
                        Box(
                            Modifier
                                .size(48.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { backgroundLauncher.launch("image/*") },
                            contentAlignment = Alignment.Center,
                        ) {
                            if (backgroundUploading.value) {
                                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else if (background.value != null) {
                                RemoteImage(background.value!!, Modifier.fillMaxSize(), null, ContentScale.Crop)
                            } else {
                                Text("+")
                            }
                        }
                    }
                    // Signature, gender and birthday are free-text fields bound directly to their
                    // states, with the same no-validation rule as the nickname.
                    ProfileRow("个性签名") {
                        OutlinedTextField(value = signature.value, onValueChange = { signature.value = it })
                    }
                    ProfileRow("性别") {
                        OutlinedTextField(value = gender.value, onValueChange = { gender.value = it })
                    }
                    ProfileRow("生日") {
                        OutlinedTextField(value = birthday.value, onValueChange = { birthday.value = it })
                    }
                    // Region is display only; no control on this screen edits province, city or
                    // district. The parts are joined with single spaces, so an empty city in "A",
                    // "", "C" shows as "A  C" with a double space.
                    ProfileRow("地区") {
                        Text("${province.value} ${city.value} ${district.value}")
                    }
                }
                // Gap between the field card and the submit button.
                Spacer(Modifier.height(24.dp))
                // The pill-shaped submit area is a clickable Box rather than a Button. A 46dp
                // height with a 23dp corner radius makes the ends fully round.
                Box(
                    Modifier
                        .fillMaxWidth(1f)
                        .height(46.dp)
                        .clip(RoundedCornerShape(23.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFFFFC77A), Color(0xFFF28A65), Color(0xFFE86A3F))
                            )
                        )
                        .clickable(enabled = !submitting.value) {
                            // SubmitAction kind 2 sends the nine values in this fixed positional
                            // order to saveProfile. Avatar and background may be null here; the
                            // other values are plain strings, possibly empty.
                            // Clicks are disabled while submitting is true, so repeat taps are
                            // ignored until something clears that flag.
                            SubmitAction(viewModel, nickname, signature, gender, birthday, province, city, district, avatarUrl, background, 2)()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The label follows the same submitting flag that disables the click, so the
                    // text and the disabled state always change together.
                    Text(
                        text = if (submitting.value) "提交中..." else "提交保存",
                        color = Color(0xFFFFF8EE),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 4.sp,
                    )
                }
                Spacer(Modifier.height(20.dp))
            }
        } else {
            // Delegates the pet form to its own composable; the profile-only casts above are never
            // made on this path.
            PetEditContent(padding)
        }
    }

    /**
     * Casts each slot back to the type the pet edit constructor declared. This function is public,
     * but calling it on a mode 0 instance fails at the checked cast of viewModel to
     * PetFormViewModel.
     */
    @Composable
    fun PetEditContent(padding: PaddingValues) {
        val photos = this.photos as MutableState<List<String>>
        val viewModel = this.viewModel as PetFormViewModel
        val formState = this.formState as MutableState<FormState>
        val momentLauncher = this.momentLauncher as ActivityResultLauncher<String>
        val onSaved = this.onSaved as () -> Unit
        val avatarUploading = this.avatarUploading as MutableState<Boolean>
        val createCaptureUri = this.createCaptureUri as (Context) -> Uri?
        val context = this.context as Context
        val cameraLauncher = this.cameraLauncher as ActivityResultLauncher<Uri>
        val galleryLauncher = this.galleryLauncher as ActivityResultLauncher<String>
        val cameraUri = this.cameraUri as MutableState<Uri?>
        val momentUploading = this.momentUploading as MutableState<Boolean>
        val showBirthdayPicker = this.showBirthdayPicker as MutableState<Boolean>
        val showArrivalPicker = this.showArrivalPicker as MutableState<Boolean>
        val showBreedPicker = this.showBreedPicker as MutableState<Boolean>

        // The scaffold padding comes first, then a fixed 16dp, and only then verticalScroll.
        // Because the 16dp sits outside the scroll container, content scrolls inside that margin.
        Column(
            Modifier
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // With at least one photo the top shows a swipeable pager; with none it shows a white
            // card holding the pet's name.
            if (photos.value.isNotEmpty()) {
                // The page-count lambda reads photos.value.size, so the pager follows the list as
                // it grows or shrinks. The pager state is remembered across recompositions and
                // starts on page 0.
                val pagerState = rememberPagerState(initialPage = 0) { photos.value.size }
                // Keyed on the current page, this effect runs once at first composition, so page 0
                // is selected at once, and runs again each time the visible page changes.
                // getOrNull skips the call if the list has shrunk below the current index.
                LaunchedEffect(pagerState.currentPage) {
                    photos.value.getOrNull(pagerState.currentPage)?.let { viewModel.selectPhoto(it) }
                }
                // Each page shows the photo at its own index, cropped to fill a 200dp band. The
                // horizontal content padding lets the edges of neighbouring pages show.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    pageSpacing = 10.dp,
                ) { page ->
                    RemoteImage(
                        photos.value[page],
                        Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)),
                        null,
                        ContentScale.Crop,
                    )
                }
                // Dots appear only for two or more photos. With three photos on page 1, the dots
                // are 6, 7 and 6 dp, and only the middle one uses the accent colour.
                if (photos.value.size > 1) {
                    Spacer(Modifier.height(8.dp))
                    // Page indicator dots, the current page drawn larger in the accent color
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        for (index in 0 until photos.value.size) {
                            Box(
                                Modifier
                                    .padding(horizontal = 3.dp)
                                    .size(if (index == pagerState.currentPage) 7.dp else 6.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (index == pagerState.currentPage) AccentColor else Color(0xFFE0E0E0)
                                    )
                            )
                        }
                    }
                }
            } else {
                // Empty-photo placeholder of the same 200dp height as the pager, so the form below
                // does not jump when the first photo arrives. A blank name leaves the card empty.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = Color.White,
                ) {
                    Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        Text(formState.value.name, color = TextColor)
                    }
                }
            }

            // Spacing and a centred heading that open the pet details card.
            Spacer(Modifier.height(20.dp))
            Text(
                text = "宠物信息编辑",
                modifier = Modifier.fillMaxWidth(),
                color = TextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            // White rounded card that groups all pet fields and the save button; it is clipped
            // before the background so the fill gets rounded corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(16.dp)
            ) {
                // Labels the avatar block; the circle itself is not clickable and only shows
                // state, while the two buttons under it start a pick.
                SectionTitle("爱宠的头像")
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Only the two buttons below start an avatar pick. The circle shows, in
                    // priority order, a spinner while uploading, the form's avatarUrl if it is not
                    // blank, and otherwise "+".
                    Box(
                        Modifier
                            .size(100.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFF5F5F5))
                            .border(0.5.dp, BorderColor, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (avatarUploading.value) {
                            CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.dp)
                        } else if (formState.value.avatarUrl.isNotBlank()) {
                            RemoteImage(formState.value.avatarUrl, Modifier.fillMaxSize(), null, ContentScale.Crop)
                        } else {
                            Text("+", color = Color(0xFFAAAAAA), fontSize = 28.sp)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The capture URI is created and stored in cameraUri before the camera
                        // launches, so the result callback can find where the photo was written.
                        // If createCaptureUri returns null, cameraUri is set to null and no camera
                        // is launched.
                        Button(
                            onClick = {
                                val uri = createCaptureUri(context)
                                cameraUri.value = uri
                                if (uri != null) cameraLauncher.launch(uri)
                            },
                            enabled = !avatarUploading.value,
                            shape = RoundedCornerShape(18.dp),
                        ) {
                            Text("拍照")
                        }
                        // Disabled during an upload, and the click handler checks the same flag
                        // again before launching the gallery.
                        Button(
                            onClick = {
                                if (!avatarUploading.value) galleryLauncher.launch("image/*")
                            },
                            enabled = !avatarUploading.value,
                            shape = RoundedCornerShape(18.dp),
                        ) {
                            Text("从相册选择")
                        }
                    }
                }

                // Spacing before the moment photo section.
                Spacer(Modifier.height(16.dp))
                SectionTitle("爱宠的可爱瞬间")
                // The moment box accepts taps only while nothing is uploading and momentPhoto is
                // blank. Once a photo is set, tapping the image does nothing, and another pick is
                // possible only after momentPhoto reads blank again.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFFF5F5F5))
                        .border(0.5.dp, BorderColor, RoundedCornerShape(12.dp))
                        .clickable(
                            enabled = !momentUploading.value && formState.value.momentPhoto.isBlank()
                        ) {
                            momentLauncher.launch("image/*")
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Display priority is the same as the avatar: uploading spinner, then the
                    // photo, then the upload prompt.
                    if (momentUploading.value) {
                        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                    } else if (formState.value.momentPhoto.isNotBlank()) {
                        RemoteImage(formState.value.momentPhoto, Modifier.fillMaxSize(), null, ContentScale.Crop)
                        // The remove badge is drawn after the image, so it sits on top in the
                        // top-end corner. It has its own click handler, which asks the view model
                        // to clear the moment photo.
                        Box(
                            Modifier
                                .align(Alignment.TopEnd)
                                .padding(6.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.55f))
                                .clickable { viewModel.clearMomentPhoto() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("×", color = Color.White, fontSize = 14.sp)
                        }
                    } else {
                        // Empty-state prompt shown while no moment photo is set.
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("+", color = Color(0xFFAAAAAA), fontSize = 28.sp)
                            Text("点击上传照片", color = Color(0xFFAAAAAA), fontSize = 11.sp)
                        }
                    }
                }

                // Spacing before the name field.
                Spacer(Modifier.height(16.dp))
                SectionTitle("姓名")
                // The field shows formState's name and routes edits through updateName instead of
                // writing the state itself. The displayed text changes only when
                // formState.value.name changes.
                OutlinedTextField(
                    value = formState.value.name,
                    onValueChange = { viewModel.updateName(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入姓名") },
                )

                Spacer(Modifier.height(16.dp))
                // Section label for the birthday selector that follows.
                SectionTitle("爱宠的生日")
                // The birthday field and picker (PetScreenContent page 1) over the form's
                // birthday: a blank one shows a prompt; the picked day goes into the form.
                val birthday = remember(viewModel) {
                    object : MutableState<Any?> {
                        override var value: Any?
                            get() = viewModel.formFlow.value.birthday
                            set(day) { viewModel.formFlow.value = viewModel.formFlow.value.copy(birthday = day as String) }
                        override fun component1() = value
                        override fun component2(): (Any?) -> Unit = { value = it }
                    }
                }
                PetScreenContent(birthday, 1)(currentComposer, 0)

                // Spacing and label that introduce the arrival date selector.
                Spacer(Modifier.height(16.dp))
                SectionTitle("到家时间")
                // Same pattern as the birthday: a blank arrival date shows a prompt, and a tap
                // only sets showArrivalPicker to true.
                var arrivalText = formState.value.arrivalDate
                if (arrivalText.isBlank()) {
                    arrivalText = "请选择到家时间"
                }
                SelectField(arrivalText) { showArrivalPicker.value = true }

                // Spacing and label that introduce the gender choice chips.
                Spacer(Modifier.height(16.dp))
                SectionTitle("爱宠的性别")
                Row(Modifier.padding(top = 4.dp)) {
                    // Gender is stored as the string codes "1" and "2". The chip whose code equals
                    // formState.gender is highlighted; any other value, for example "" or "0",
                    // leaves both chips unselected.
                    for ((value, label) in listOf("1" to "弟弟 ♂", "2" to "妹妹 ♀")) {
                        Box(
                            Modifier
                                .padding(end = 10.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(
                                    if (formState.value.gender == value) Color(0xFFBDEDE7) else Color(0xFFF5F5F5)
                                )
                                .clickable { viewModel.updateGender(value) }
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        ) {
                            Text(
                                label,
                                color = if (formState.value.gender == value) Color.White else TextColor,
                                fontSize = 13.sp,
                            )
                        }
                    }
                }

                // Spacing and label that introduce the breed selector.
                Spacer(Modifier.height(16.dp))
                SectionTitle("爱宠的品种")
                // A blank breed shows a prompt; a tap raises showBreedPicker in the same way as
                // the date fields.
                var breedText = formState.value.breedName.ifBlank { formState.value.breed }
                if (breedText.isBlank()) {
                    breedText = "选择品种"
                }
                SelectField(breedText) { showBreedPicker.value = true }

                // Spacing and label that introduce the sterilisation options.
                Spacer(Modifier.height(16.dp))
                SectionTitle("绝育状态")
                Column {
                    // Sterilisation codes are "1", "0" and "2", listed in that display order. Each
                    // row's colour is fixed by its option, not by selection; only the check mark
                    // shows which code matches formState.sterilization.
                    for ((value, label, color) in listOf(
                        Triple("1", "已绝育", Color(0xFFC2EDDF)),
                        Triple("0", "未绝育", Color(0xFFFE9587)),
                        Triple("2", "不清楚", Color(0xFFFFF5CD)),
                    )) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(color)
                                .clickable { viewModel.updateSterilization(value) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(label, Modifier.weight(1f), color = TextColor, fontSize = 14.sp)
                            if (formState.value.sterilization == value) {
                                Text("✓", color = AccentColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }

                // Spacing and label that introduce the vaccination options.
                Spacer(Modifier.height(16.dp))
                SectionTitle("疫苗接种")
                Column {
                    // Vaccination uses the same row pattern with codes "1" and "0"; a value
                    // matching neither shows no check mark.
                    for ((value, label, color) in listOf(
                        Triple("1", "已接种", Color(0xFFC2EDDF)),
                        Triple("0", "未接种", Color(0xFFFE9587)),
                    )) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 5.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(color)
                                .clickable { viewModel.updateVaccination(value) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(label, Modifier.weight(1f), color = TextColor, fontSize = 14.sp)
                            if (formState.value.vaccination == value) {
                                Text("✓", color = AccentColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }

                // Spacing and label that introduce the relation field.
                Spacer(Modifier.height(16.dp))
                SectionTitle("爱宠与您的关系")
                // Free-text relation, routed through updateRelation like the name field and shown
                // from formState.
                OutlinedTextField(
                    value = formState.value.relation,
                    onValueChange = { viewModel.updateRelation(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入关系") },
                )

                // Spacing between the last field and the save button.
                Spacer(Modifier.height(24.dp))
                // A blank id labels the button as adding a new pet; any other id labels it as
                // editing. Both cases call savePet with the caller's onSaved callback, and savePet
                // decides if and when that callback runs.
                PrimaryButton(
                    label = if (formState.value.id.isBlank()) "新增宠物资料" else "修改宠物资料",
                    onClick = { viewModel.savePet(onSaved) },
                )
            }
            // Bottom margin inside the scroll area, so the card does not end flush with the bottom
            // edge.
            Spacer(Modifier.height(20.dp))
        }
    }
}
