package pet

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text

/** The pet pages that pet/list, pet/add and the other pet and push routes open (signed in, one cat, the back-end stand-in). */
@RunWith(RobolectricTestRunner::class)
class PetPagesTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    // The app's FileProvider keeps the paths of the first test's data directory (a phone has one); each test here has its own.
    @Before fun newPaths() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

    private fun open(route: String) {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open(route)
        app.settle()
    }

    private fun mine(kind: String) = BackendServer.store.rows(kind).filter {
        it["userId"].text() == BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null)).toString()
    }

    /** pet/add: its first step's 下一步 without a name is refused with its message; with one the form has it, the pet is saved, and pet/list lists it beside the first. */
    @Test
    fun addAPetAndListIt() {
        signInWithPet()
        open("pet/add")
        app.tap("下一步")
        app.settle()
        assertEquals("请输入爱宠姓名", ShadowToast.getTextOfLatestToast())
        assertEquals("pet/add", app.route())

        app.type("请输入爱宠姓名", "旺财")
        app.tap("下一步")
        app.settle()
        app.tap("妹妹 ♀")
        app.tap("新增宠物资料")
        app.settle()
        val added = mine("pet").last()
        assertEquals("旺财", added["petName"].text())
        assertEquals("2", added["gender"].text())

        app.open("pet/list")
        app.settle()
        assertTrue(app.text(), app.text().contains("旺财") && app.text().contains("咪咪"))
        app.tap("旺财")
        app.settle()
        assertEquals("pet/detail/{petId}", app.route())
    }

    /** point/index: a pet task's 去完成 with no pet opens pet/add; once 豆豆 is saved there, the app's pet list holds it and 去完成 opens the task's page for 豆豆. */
    @Test
    fun aPetTaskOpensForThePetJustAdded() {
        BackendServer.store.delete("pet", listOf(signInWithPet()))
        open("point/index")
        app.tap("去完成")
        app.settle()
        assertEquals("pet/add", app.route())
        app.type("请输入爱宠姓名", "豆豆")
        app.tap("下一步")
        app.settle()
        app.tap("新增宠物资料")
        app.settle()
        app.tap("去完成")
        app.settle()
        assertEquals(mine("pet").single()["petId"].text(), app.navController().currentBackStackEntry?.arguments?.getString("petId"))
    }

    /** pet/add: the type tiles (犬) list the dog breeds; the breed picked shows by its name and is saved with the type, as is the birthday picked in its date picker, the labels below it in place. */
    @Test
    fun aDogWithADogBreed() {
        signInWithPet()
        open("pet/add")
        app.type("请输入爱宠姓名", "阿黄")
        app.tap("下一步")
        app.settle()
        app.tap("犬")
        app.tap("选择品种")
        app.settle()
        assertFalse(app.text(), app.text().contains("布偶猫"))
        app.tap("柯基犬")
        app.settle()
        assertTrue(app.text(), app.text().contains("柯基犬"))
        app.tap("请选择生日")
        app.settle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 2, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        app.settle()
        assertTrue(app.text(), app.text().contains("2024-03-05"))
        // the labels below the picker stay over their own fields
        val lines = app.text().lines()
        assertEquals(app.text(), "请选择到家时间", lines[lines.indexOf("到家时间") + 1])
        assertEquals(app.text(), 1, lines.count { it == "爱宠与您的关系" })
        app.tap("新增宠物资料")
        app.settle()
        val added = mine("pet").last()
        assertEquals("2", added["petType"].text())
        assertEquals("柯基犬", added["breedName"].text())
        assertTrue(added["birthday"].text()!!.startsWith("2024-03-05"))
    }

    /** pet/detail: the pet's page; 编辑 opens pet/add_t, whose save changes the pet, and the page shows it. */
    @Test
    fun openAPetAndEditIt() {
        val petId = signInWithPet()
        open("pet/detail/$petId")
        assertTrue(app.text(), app.text().contains("咪咪"))
        app.tap("编辑")
        app.settle()
        assertEquals("pet/add_t/{petId}", app.route())
        app.type("姓名", "宝")
        app.tap("修改宠物资料")
        app.settle()
        val name = BackendServer.store.get("pet", petId)!!["petName"].text()!!
        assertTrue(name, name != "咪咪" && name.contains("宝"))
        assertEquals("pet/detail/{petId}", app.route())
        assertTrue(app.text(), app.text().contains(name))
    }

    /** pet/detail: the pet's health form (PetPageLambda kind 9): 当前体重 and 疫苗接种 are saved to the pet, and the page shows them. */
    @Test
    fun theHealthFormIsSavedToThePet() {
        val petId = signInWithPet()
        open("pet/detail/$petId")
        app.type("kg", "4.5")
        app.tap("已接种")
        app.tap("保存")
        app.settle()
        val pet = BackendServer.store.get("pet", petId)!!
        assertEquals(listOf("4.5", "1"), listOf(pet["weight"].text(), pet["vaccination"].text()))
        assertTrue(app.text(), app.text().contains("疫苗接种：已接种"))
    }

    /**
     * pet/accounts and pet/billDetail: a spending record of the category picked first, listed with the total;
     * the summary card's period chips (ChoiceSection) keep only the bills of the last month; the search and the
     * category chips of the bill list (BillListContent) narrow it, down to its empty state.
     */
    @Test
    fun accountsByCategoryAndTheBill() {
        val petId = signInWithPet()
        open("pet/accounts/$petId?preCat=%E7%8E%A9%E5%85%B7")
        app.type("金额", "25.5")
        app.tap("保存")
        app.settle()
        val bill = mine("record").last()
        assertEquals("玩具", bill["subType"].text())
        assertEquals("2", bill["recordType"].text())

        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        BackendServer.store.add("record", mapOf("petId" to JsonPrimitive(petId), "recordType" to JsonPrimitive("2"), "subType" to JsonPrimitive("零食"),
            "amount" to JsonPrimitive("10"), "recordTime" to JsonPrimitive("2020-01-01 08:00:00")), user)
        app.open("pet/billDetail/$petId")
        app.settle()
        assertTrue(app.text(), app.text().contains("玩具") && app.text().contains("零食") && app.text().contains("¥35.50"))
        app.tap("近一月")
        app.settle()
        assertTrue(app.text(), app.text().contains("玩具") && !app.text().contains("2020-01") && app.text().contains("¥25.50"))
        app.tap("全部")
        app.type("搜备注", "零")
        app.settle()
        assertTrue(app.text(), app.text().contains("¥10.00") && app.text().contains("2020-01") && !app.text().contains("¥25.50"))
        app.tap("玩具")
        app.settle()
        assertTrue(app.text(), app.text().contains("没有符合条件的账单"))
    }

    /** A second pet of the signed-in user; its id. */
    private fun addPet(name: String) = BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive(name), "petType" to JsonPrimitive(1)),
        BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null)))["petId"].text()!!

    private fun petIds(record: Map<String, kotlinx.serialization.json.JsonElement>) = (record["petIds"] as kotlinx.serialization.json.JsonArray).map { it.text() }.toSet()

    /** pet/accounts: 自定义 (PetScreenLambda kind 1) saves the bill under the category name typed (SubmitAction's record branch). */
    @Test
    fun aBillOfACustomCategory() {
        open("pet/accounts/${signInWithPet()}?preCat=")
        app.tap("自定义")
        app.settle()
        app.type("自定义类别", "疫苗本")
        app.type("金额", "25")
        app.tap("保存")
        app.settle()
        assertEquals("疫苗本", mine("record").last()["subType"].text())
    }

    /** pet/accounts: the amount takes at most 7 digits and 2 decimals (ValueSetter kind 17); other input is ignored. */
    @Test
    fun theAmountTakesSevenDigitsAndTwoDecimals() {
        open("pet/accounts/${signInWithPet()}?preCat=")
        for (typed in listOf("12.5", "12.345", "12345678", "1元")) app.type("金额", typed)
        app.settle()
        assertTrue(app.text(), app.text().contains("[金额: \"12.5\"]"))
    }

    /** pet/accounts: the bill's pets (ItemRowLambda 1): a pet tapped joins or leaves, the last one stays (至少保留 1 只宠物). */
    @Test
    fun aBillsPetsAreToggledAndOneStays() {
        val petId = signInWithPet()
        val other = addPet("旺财")
        open("pet/accounts/$petId?preCat=")
        for (pet in listOf("旺财", "咪咪", "旺财")) { app.tap(pet); app.settle() }
        assertEquals("至少保留 1 只宠物", ShadowToast.getTextOfLatestToast())
        app.type("金额", "18")
        app.tap("保存")
        app.settle()
        assertEquals(setOf(other), petIds(mine("record").last()))
    }

    /** pet/accounts: + asks the source (ImageSourceSelector 2): a picture from the album (PhotoResultHandler 8) and one from the camera (CaptureLauncher 6, CaptureResultHandler 3) go with the bill, uploaded as accounting. */
    @Test
    fun aBillsPicturesFromTheAlbumAndTheCamera() {
        open("pet/accounts/${signInWithPet()}?preCat=")
        for (source in listOf("从相册选择", "拍照")) { app.tap("+"); app.settle(); app.tap(source); app.settle(); assertTrue(app.pick(40, 30)); app.settle() }
        app.type("金额", "18")
        app.tap("保存")
        app.settle()
        assertEquals(2, Regex("accounting_").findAll(mine("record").last()["images"].text()!!).count())
    }

    /** pet/daily: 全选 (UpdatePetSelection, ItemRowLambda's else kind) and pictures, their source asked by + (ImageSourceSelector's else), from the album (PhotoResultHandler 9) and the camera (CaptureLauncher 7, CaptureResultHandler's else), uploaded as daily. */
    @Test
    fun aDailyRecordForAllPetsWithPictures() {
        val petId = signInWithPet()
        val other = addPet("旺财")
        open("pet/daily/$petId?preCat=%E6%B4%97%E6%BE%A1")
        app.tap("全选")
        app.settle()
        for (source in listOf("从相册选择", "拍照")) { app.tap("+"); app.settle(); app.tap(source); app.settle(); assertTrue(app.pick(40, 30)); app.settle() }
        app.tap("保存")
        app.settle()
        val record = mine("record").last()
        assertEquals(setOf(petId, other), petIds(record))
        assertEquals(2, Regex("daily_").findAll(record["images"].text()!!).count())
    }

    /** pet/daily: the care items that the back end keeps, under 日常 and (its tab) 大事记, by their groups. */
    @Test
    fun dailyCatalogueFromTheBackEnd() {
        BackendServer.store.add("careItem", mapOf("key" to JsonPrimitive("遛弯"), "icon" to JsonPrimitive("🐕"), "group" to JsonPrimitive("日常其他")), null)
        open("pet/daily/${signInWithPet()}?preCat=")
        assertTrue(app.text(), app.text().contains("喂养相关") && app.text().contains("遛弯") && !app.text().contains("纪念日"))
        app.tap("大事记")
        app.settle()
        assertTrue(app.text(), app.text().contains("纪念日") && app.text().contains("第一次出家门") && !app.text().contains("遛弯"))
    }

    /** pet/daily: a record of the item tapped (preCat picked first) shows in the recent records; the form starts over. */
    @Test
    fun dailyRecordByKind() {
        val petId = signInWithPet()
        open("pet/daily/$petId?preCat=%E6%B4%97%E6%BE%A1")
        assertTrue(app.text(), app.text().contains("类型：洗澡") && app.text().contains("暂无记录"))
        app.tap("剪指甲")
        app.type("备注", "前爪")
        app.tap("保存")
        app.settle()
        val record = mine("record").last()
        assertEquals("剪指甲", record["subType"].text())
        assertTrue(app.text(), app.text().contains(record["recordTime"].text()!!) && !app.text().contains("暂无记录") && app.text().contains("[备注: \"\"]"))
    }

    /** Medical cases: a case added (its name checked), listed in the history, a visit added to it and read, a medical record. */
    @Test
    fun medicalCasesAddHistoryFollowUpAndRecords() {
        val petId = signInWithPet()
        open("pet/caseAdd/$petId")
        app.tap("保存")
        app.settle()
        assertEquals("请填写病症名称", ShadowToast.getTextOfLatestToast())
        app.type("病症名称", "肠胃炎")
        app.type("就诊医院", "安心医院")
        app.type("治疗主题", "初诊")
        app.type("治疗详情", "输液")
        app.tap("保存")
        app.settle()

        app.open("pet/caseHistory/$petId")
        app.settle()
        // the case's row with its date (today's, the form's default)
        assertTrue(app.text(), app.text().contains("肠胃炎") && app.text().contains(java.time.LocalDate.now().toString()))
        app.tap("肠胃炎")
        app.settle()
        assertEquals("pet/caseFollow/{caseId}/{petId}?caseName={caseName}&hospital={hospital}", app.route())
        app.tap("添加就诊记录")
        app.settle()
        app.type("治疗主题", "复诊")
        app.type("治疗详情", "好转")
        app.tap("保存")
        app.settle()
        assertTrue(app.text(), app.text().contains("复诊"))
        val case = mine("record").first { it["caseName"].text() == "肠胃炎" && it["caseId"] == null }
        val visit = mine("record").first { it["symptom"].text() == "复诊" }
        assertEquals(case["recordId"].text(), visit["caseId"].text())

        app.open("pet/medicalRecord/${case["recordId"].text()}")
        app.settle()
        assertTrue(app.text(), app.text().contains("复诊") && app.text().contains("好转"))

        app.open("pet/newMedical/$petId")
        app.settle()
        app.type("症状", "打喷嚏")
        app.type("诊断", "感冒")
        app.tap("保存")
        app.settle()
        assertEquals("3", mine("record").last()["recordType"].text())
        app.open("pet/caseHistory/$petId")
        app.settle()
        assertTrue(app.text(), app.text().contains("打喷嚏"))
    }

    /** Supplies: one added (its name checked), listed, its quantity changed from the list, edited, paused, found under the paused tab alone, resumed from its card, and deleted. */
    @Test
    fun itemsByTabAddEditAndPause() {
        signInWithPet()
        open("pet/items?tab=all&itemId=")
        app.tap("添加")
        app.settle()
        app.tap("保存物品")
        app.settle()
        assertEquals("请输入物品名称", ShadowToast.getTextOfLatestToast())
        app.type("物品名称", "猫粮")
        app.tap("保存物品")
        app.settle()
        assertTrue(app.text(), app.text().contains("猫粮"))
        // A tap on the card changes its quantity in place.
        app.tap("猫粮")
        app.type("数量", "5")
        app.tap("保存")
        app.settle()
        // type: replaces the 1 the field holds.
        assertEquals("5", mine("item").single()["quantity"].text())

        app.tap("操作")
        app.tap("查看详情")
        app.settle()
        app.tap("展开更多信息")
        app.settle()
        app.tap("扫码关联")
        app.settle()
        assertEquals("扫码功能开发中", ShadowToast.getTextOfLatestToast())
        app.type("备注", "开封")
        app.tap("保存物品")
        app.settle()
        assertEquals("开封", mine("item").single()["remark"].text())
        // No category given: the name picks it (粮 is food).
        assertEquals("food", mine("item").single()["category"].text())
        app.tap("操作")
        app.tap("查看详情")
        app.settle()
        app.tap("暂停提醒")
        app.settle()
        assertEquals("paused", mine("item").single()["status"].text())
        app.open("pet/items?tab=normal&itemId=")
        app.settle()
        assertFalse(app.text(), app.text().contains("猫粮"))
        app.tap("已暂停")
        app.settle()
        assertTrue(app.text(), app.text().contains("猫粮"))
        // The card's 操作 dialog resumes it from the list.
        app.tap("操作")
        app.settle()
        app.tap("恢复提醒")
        app.settle()
        assertEquals("active", mine("item").single()["status"].text())
        app.tap("全部")
        app.settle()

        app.tap("操作")
        app.tap("查看详情")
        app.settle()
        app.tap("删除")
        app.tap("确定")
        app.settle()
        assertTrue(mine("item").isEmpty())
    }

    /** pet/items opened for one item (a reminder push's route): once loaded, the list scrolls to it and selects it (its 操作 dialog). */
    @Test
    fun itemsOpenedForOneItemSelectIt() {
        signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        val ids = (1..8).map { BackendServer.store.add("item", mapOf("itemName" to JsonPrimitive("物品$it"), "quantity" to JsonPrimitive(1)), user)["id"].text() }
        open("pet/items?tab=all&itemId=${ids[0]}")
        assertTrue(app.text(), app.text().contains("查看详情"))
        app.tap("暂停提醒")
        app.settle()
        assertEquals(listOf("物品1"), mine("item").filter { it["status"].text() == "paused" }.map { it["itemName"].text() })
    }

    /** push/once sends a work's push; push/addpet is adding a pet's first step, its 爱宠身份 card, whose 下一步 opens the form with its values (push/addpett), saved and left by push/addpettt. */
    @Test
    fun pushPages() {
        signInWithPet()
        open("push/once")
        app.type("作品 ID", "42")
        app.type("推送标题", "新作品")
        app.tap("立即推送")
        app.settle()
        assertEquals("推送成功", ShadowToast.getTextOfLatestToast())
        assertEquals(JsonPrimitive("新作品"), BackendServer.store.rows("record").last()["title"])
        app.open("push/addpet")
        app.settle()
        assertTrue(app.text(), app.text().contains("它的每一次长大，都需你的陪伴~") && app.text().contains("爱宠身份"))
        app.type("请输入爱宠姓名", "豆豆")
        app.tap("妹妹")
        app.tap("下一步")
        app.settle()
        assertEquals("push/addpett", app.route())
        assertTrue(app.text(), app.text().contains("豆豆") && app.text().contains("新增宠物资料"))
        app.tap("新增宠物资料")
        app.settle()
        assertEquals("2", mine("pet").single { it["petName"].text() == "豆豆" }["gender"].text())
        assertEquals("push/once", app.route())
    }
}
