/*
 * Supplies a fixed set of dialog text blocks as shared singletons, each a SettingsDialogContent
 * whose index selects what its composable invoke draws. The companion builds one instance for each
 * index from 0 to 21, and callers render one by calling it during composition. The two-argument
 * invoke lets the same object serve as a plain function value: it casts its first argument to
 * Composer, ignores the second, and passes the composable invoke to runComposable. Drawing is one
 * when over the index, mostly a single Text, with index 14 drawn as a two-line column.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation.runComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

//对话框中使用的一组文案
internal class SettingsDialogContent private constructor(private val index: Int) : Function2<Any?, Any?, Unit> {
    /** Run by the R8 singletons' composable lambdas (ComposableLambdaSet{A,B,C,D}) with their Composer. */
    override fun invoke(p1: Any?, p2: Any?) = runComposable(p1 as Composer) { invoke() }

    /**
     * Each instance is created once with the companion, so every caller shares the same object for
     * an index, and the private constructor means no other index can be created from outside the
     * class.
     */
    companion object {
        //屏蔽操作确认对话框
        @JvmField
        val blockUserDialog: SettingsDialogContent = SettingsDialogContent(0) //用户屏蔽弹窗
        @JvmField
        val blockWarningDialog: SettingsDialogContent = SettingsDialogContent(1) //屏蔽说明文案
        @JvmField
        val confirmAvatarChange: SettingsDialogContent = SettingsDialogContent(2) //确认修改头像
        @JvmField
        val clearCacheDialog: SettingsDialogContent = SettingsDialogContent(3) //缓存确认对话框
        @JvmField
        val confirmBackgroundChange: SettingsDialogContent = SettingsDialogContent(4) //确认更换背景
        @JvmField
        val enterNicknameDialog: SettingsDialogContent = SettingsDialogContent(5) //输入昵称
        @JvmField
        val enterDetailsDialog: SettingsDialogContent = SettingsDialogContent(6) //输入详细信息
        @JvmField
        val enterPhoneNumberDialog: SettingsDialogContent = SettingsDialogContent(7) //输入电话号码弹窗
        @JvmField
        val chooseUploadMethodDialog: SettingsDialogContent = SettingsDialogContent(8) //选择上传方式弹窗
        @JvmField
        val chooseIdPhotoSourceDialog: SettingsDialogContent = SettingsDialogContent(9) //选择证件照来源
        @JvmField
        val enterBioDialog: SettingsDialogContent = SettingsDialogContent(10) //简介
        @JvmField
        val oldPasswordDialog: SettingsDialogContent = SettingsDialogContent(11) //原始密码
        @JvmField
        val newPasswordDialog: SettingsDialogContent = SettingsDialogContent(12) //新密码
        @JvmField
        val confirmNewPasswordDialog: SettingsDialogContent = SettingsDialogContent(13) //确认新密码
        @JvmField
        val contactInfoDialog: SettingsDialogContent = SettingsDialogContent(14) //联系信息
        @JvmField
        val openSourceLicenseDialog: SettingsDialogContent = SettingsDialogContent(15) //开源许可
        @JvmField
        val iconLicenseDialog: SettingsDialogContent = SettingsDialogContent(16) //图标许可
        @JvmField
        val enterPhoneDialog: SettingsDialogContent = SettingsDialogContent(17) //输入手机号
        @JvmField
        val enterVerificationCodeDialog: SettingsDialogContent = SettingsDialogContent(18) //输入验证码
        @JvmField
        val enterNewPhoneDialog: SettingsDialogContent = SettingsDialogContent(19) //输入新手机号
        @JvmField
        val enterPhoneCodeDialog: SettingsDialogContent = SettingsDialogContent(20) //输入手机验证码
        @JvmField
        val enterSituationDialog : SettingsDialogContent = SettingsDialogContent(21) //输入具体情况
    }

    /**
     * Must be called from composition, and because it reads only the fixed index, an instance
     * draws the same text each time.
     */
    @Composable
    operator fun invoke() {
        // The else branch means no index raises an error, and each branch emits exactly one
        // top-level composable.
        when (index) {
            // Index 0 is the block-user title, which is bold and in the primary text colour to set
            // it apart from the body at index 1.
            0 -> {
                Text(
                    text = "屏蔽该用户？",
                    color = ColorPalette.primaryText,
                    fontWeight = FontWeight.Bold
                )
            }
            // The long body uses 13sp text with a 20sp line height in the secondary colour, the
            // same styling as the notice at index 16.
            1 -> {
                Text(
                    text = "屏蔽后你们将互相看不到对方的内容、评论与私信；可随时在「我的-设置-屏蔽管理」中解除。",
                    color = ColorPalette.secondaryText,
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }
            // Branches that pass only text take their colour, size and weight from the Text
            // defaults and the surrounding theme.
            2 -> {
                Text(
                    text = "确认更换头像"
                )
            }
            // The cache and license titles at 3 and 15 are bold but set no colour, unlike index 0.
            3 -> {
                Text(
                    text = "清理缓存",
                    fontWeight = FontWeight.Bold
                )
            }
            4 -> {
                Text(
                    text = "确认更换背景"
                )
            }
            5 -> {
                Text(
                    text = "请输入昵称"
                )
            }
            // This entry and the next use a fixed color instead of a ColorPalette theme value.
            6 -> {
                Text(
                    text = "请输入详细内容",
                    color = Color(4289374890)
                )
            }
            7 -> {
                Text(
                    text = "请输入手机号码",
                    color = Color(4289374890)
                )
            }
            // Indices 8 and 9 are plain titles for choosing an upload method and an ID-photo
            // source.
            8 -> {
                Text(
                    text = "选择上传方式"
                )
            }
            9 -> {
                Text(
                    text = "请选择身份证照片来源"
                )
            }
            10 -> {
                Text(
                    text = "请输入简介"
                )
            }
            // Indices 11 to 13 are the three password labels: old, new and confirm.
            11 -> {
                Text(
                    text = "原密码"
                )
            }
            12 -> {
                Text(
                    text = "新密码"
                )
            }
            13 -> {
                Text(
                    text = "确认新密码"
                )
            }
            14 -> {
                // Read once, so both lines below share one colour value.
                val textColor = ColorPalette.secondaryText
                // The two 12sp lines stack from the top and are centred horizontally in the
                // column.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "0000-0000000",
                        color = textColor,
                        fontSize = 12.sp
                    )
                    Text(
                        text = "10000000000",
                        color = textColor,
                        fontSize = 12.sp
                    )
                }
            }
            15 -> {
                Text(
                    text = "开源许可声明",
                    fontWeight = FontWeight.Bold
                )
            }
            16 -> {
                // The embedded newlines split the notice into lines, with a blank line before the
                // final sentence.
                Text(
                    text = "本应用部分界面图标来自 Font Awesome Free（https://fontawesome.com），依据 Creative Commons Attribution 4.0 International（CC BY 4.0）许可使用。\n许可全文：https://creativecommons.org/licenses/by/4.0/\n\n部分分类图标为 Emoji（Noto Color Emoji 字形）。",
                    color = ColorPalette.secondaryText,
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }
            // Indices 17 to 20 are plain prompts for entering phone numbers and verification
            // codes, with default styling.
            17 -> {
                Text(
                    text = "请输入手机号"
                )
            }
            18 -> {
                Text(
                    text = "请输入验证码"
                )
            }
            19 -> {
                Text(
                    text = "请输入新手机号"
                )
            }
            20 -> {
                Text(
                    text = "请输入手机验证码"
                )
            }
            else -> {
                // Reached by index 21, the prompt for describing the situation, and also by any
                // index without its own branch.
                Text(
                    text = "请输入具体情况..."
                )
            }
        }
    }
}
