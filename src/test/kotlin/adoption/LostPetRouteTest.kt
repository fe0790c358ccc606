package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp

/** lostpet/add reports a lost pet, listed in its 发布记录 then, and lostpet/detail/{workId} shows it. */
@RunWith(RobolectricTestRunner::class)
class LostPetRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aLostPetIsReportedAndItsDetailOpens() {
        app.openSignedIn { "lostpet/add" }
        app.pickPhoto()
        app.type("核心线索", "黑白奶牛猫走失")
        app.type("详细描述", "脖子上有红色项圈")
        app.type("联系方式", "13900002222")
        // the region picked in the picker row (AddressPickerContent screen 1)
        app.pickRegion("请选择省市区", "浙江省", "杭州市", "西湖区")
        app.tap("提交")
        app.settle()
        // published, the page shows its 发布记录 tab (the form's hint gone), reloaded
        assertTrue(app.text(), !app.text().contains("温馨提示") && app.text().contains("黑白奶牛猫走失"))
        // the form starts over: its pictures and texts cleared
        assertTrue(app.tap("发布"))
        app.settle()
        assertTrue(app.text(), !app.text().contains("脖子上有红色项圈") && !app.text().contains("已上传"))
        val work = stored("emergency", "title", "黑白奶牛猫走失")
        assertTrue(work.toString(), work!!["locationName"].toString().contains("浙江省杭州市西湖区"))
        val workId = idOf(work)

        app.open("lostpet/detail/$workId")
        app.settle()
        assertTrue(app.text(), app.text().contains("黑白奶牛猫走失"))
        assertTrue(app.text(), app.text().contains("脖子上有红色项圈"))
    }
}
