/*
 * Stand-in for the back end's REST API (ApiClient's base address, prod-api/): log-in and session,
 * profile, points and orders by their own rules, and every other endpoint through one generic
 * resource rule over MemoryStore, read from the path <module>/<kind>/.../<action>/<ids>. Answers in
 * the shapes the callers read: the code/msg/data envelope, pages with rows/total. Part of
 * BackendServer; see README "Stand-ins (stubs/)".
 */
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The text of the message that a like, favourite or follow leaves for the owner of what it points at. */
private val NOTICES = mapOf("like" to "赞了你的作品", "favorite" to "收藏了你的作品", "collect" to "收藏了你的作品", "follow" to "关注了你")

class BackendApi(private val server: BackendServer) {
    private val store get() = server.store
    private val schedule by lazy { Reminders(server.store) }
    private val tokens = ConcurrentHashMap<String, Long>()
    private val uploadTokens = ConcurrentHashMap.newKeySet<String>()
    private val smsCodes = ConcurrentHashMap<String, String>()

    fun userFor(token: String?): Long? = token?.let { tokens[it] }
    fun isUploadToken(token: String?) = token != null && uploadTokens.contains(token)

    /** The last code sent to this phone (what the SMS would carry). */
    fun smsCode(phone: String): String? = smsCodes[phone]

    fun handle(c: Call): Reply {
        val path = c.path.joinToString("/")
        people(c, path)?.let { return it }
        return when {
            path == "sendSmsCode" -> sendSms(c)
            path == "phone/login" || path == "wechat/login" -> login(c)
            path == "phone/bind" -> bindPhone(c)
            path == "getInfo" -> me(c)?.let { user ->
                reply(buildJsonObject {
                    put("code", 200); put("msg", "操作成功"); put("user", user)
                    put("roles", JsonArray(emptyList())); put("permissions", JsonArray(emptyList()))
                })
            } ?: unauthorized()
            path == "logout" -> {
                tokens.values.removeAll { it == c.userId }
                ok()
            }
            path.startsWith("system/user/profile") -> profile(c, c.path.drop(3).firstOrNull())
            path == "pet/inquiry/chat/sse" -> chat(c)
            path.startsWith("ugc/pointsRecord/") && c.path.last() in setOf("signIn", "addMyPoints", "myPointsDetail") -> points(c)
            path == "mall/sku/app/exchangeBuyAndCreateOrder" -> exchange(c)
            path == "ugc/lotteryRecord/app/add" || path == "ugc/lotteryRecord/app/exchange" -> lottery(c)
            path.startsWith("pay/wx/") || path == "mall/productorder/payOrder" -> payment(c)
            path.startsWith("mall/productorder/cancelOrder/") -> cancelOrder(c)
            path.startsWith("system/config/configKey/") -> {
                val row = store.rows("config").firstOrNull { it["configKey"].text() == c.path.last() }
                reply(envelope(row, msg = row?.get("configValue").text() ?: ""))
            }
            path == "pet/knowledge/status" -> knowledgeStatus(c)
            path == "ugc/adoption/complete" -> completeAdoption(c)
            path == "ugc/footprint/myList" -> footprints(c)
            path == "ugc/work/alternate" -> search(c)
            path == "pet/petRecord/list" -> petRecords(c)
            // The newest version row of the platform above the caller's versionCode, with hasUpdate saying whether there is one.
            path == "system/version/check" -> store.rows("version").filter { it["platform"].text() == c.param("platform") }
                .filter { (it["versionCode"].text()?.toLongOrNull() ?: 0) > (c.param("versionCode")?.toLongOrNull() ?: 0) }
                .maxByOrNull { it["versionCode"].text()!!.toLong() }
                // a seeded row's package is a path below the stand-in's own address
                ?.let { row -> row["downloadUrl"].text()?.takeUnless { "://" in it }?.let { JsonObject(row + ("downloadUrl" to JsonPrimitive("${server.root}/$it"))) } ?: row }
                .let { newest -> ok(JsonObject(newest.orEmpty() + ("hasUpdate" to JsonPrimitive(newest != null)))) }
            path == "ugc/follow/myFollowList" || path == "ugc/follow/myFansList" || path == "ugc/userBlock/myList" -> users(c)
            path == "ugc/userBlock/cancel" -> ok(buildJsonObject { put("removed", cancelRelation(c, "userBlock", emptyList(), c.userId ?: return unauthorized())) })
            path.startsWith("system/dict/data/type/") -> ok(JsonArray(store.rows("dictData").filter { it["dictType"].text() == c.path.last() }))
            path.startsWith("system/region/children/") -> ok(JsonArray(store.rows("region").filter { (it["parentId"].text() ?: "0") == c.path.last() }))
            // The breeds of a pet category (1 cats, 2 dogs), read from the envelope's rows.
            path.startsWith("pet/record/rows/") -> reply(envelope(null, extra = mapOf("rows" to JsonArray(store.rows("breed").filter { it["categoryId"].text() == c.path.last() }))))
            path == "common/upload" -> {
                val file = c.parts.values.firstOrNull { it.fileName != null } ?: return fail("上传文件不能为空")
                val key = "upload/${UUID.randomUUID()}.${file.fileName!!.substringAfterLast('.', "bin")}"
                val url = server.keep(key, file)
                ok(buildJsonObject { put("fileId", key); put("filePath", url); put("url", url); put("fileName", file.fileName) })
            }
            path.endsWith("userSig") -> {
                val uid = c.userId ?: return unauthorized()
                ok(buildJsonObject { put("userSig", "sig-$uid-" + UUID.randomUUID()); put("userId", uid.toString()) })
            }
            c.method == "GET" && c.path.last().contains("token", ignoreCase = true) -> {
                val token = UUID.randomUUID().toString()
                uploadTokens += token
                ok(buildJsonObject { put("token", token) })
            }
            else -> resource(c)
        }
    }

    // ─── log-in, session and profile ───

    private fun me(c: Call): JsonObject? = store.get("user", c.userId?.toString())?.let { decorate("user", it, c.userId) }

    private fun sendSms(c: Call): Reply {
        val phone = c.param("phoneNumber") ?: return fail("手机号不能为空")
        val code = System.getProperty("backend.sms.code") ?: (100000..999999).random().toString()
        smsCodes[phone] = code
        println("[back-end stand-in] SMS code for $phone: $code")
        return ok()
    }

    private fun checkSms(phone: String?, code: String?): Boolean =
        phone != null && code != null && smsCodes[phone] == code

    private fun login(c: Call): Reply {
        val wechat = c.path.first() == "wechat"
        val user = if (wechat) {
            val code = c.param("code") ?: return fail("授权失败")
            store.rows("user").firstOrNull { it["wechatCode"].text() == code }
                ?: newUser(mapOf("wechatCode" to JsonPrimitive(code), "nickName" to JsonPrimitive("微信用户")))
        } else {
            val phone = c.param("phone")
            if (!checkSms(phone, c.param("code"))) return fail("验证码错误")
            smsCodes.remove(phone)
            store.rows("user").firstOrNull { it["phonenumber"].text() == phone }
                ?: newUser(mapOf("phonenumber" to JsonPrimitive(phone!!), "userName" to JsonPrimitive(phone),
                    "nickName" to JsonPrimitive("用户" + phone.takeLast(4))))
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = user["userId"].text()!!.toLong()
        return reply(buildJsonObject {
            put("code", 200); put("msg", "登录成功"); put("token", token)
            put("havePhone", !user["phonenumber"].text().isNullOrBlank())
        })
    }

    /** A user row's "userId" is its own id. */
    private fun newUser(fields: Map<String, JsonElement>): JsonObject = store.add("user", fields, null)

    private fun bindPhone(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val phone = c.param("phone")
        if (!checkSms(phone, c.param("code"))) return fail("验证码错误")
        if (store.rows("user").any { it["phonenumber"].text() == phone && it["userId"].text() != uid.toString() }) {
            return fail("该手机号已绑定其他账号")
        }
        smsCodes.remove(phone)
        store.update("user", uid.toString(), mapOf("phonenumber" to JsonPrimitive(phone!!), "userName" to JsonPrimitive(phone)))
        return ok()
    }

    private fun profile(c: Call, what: String?): Reply {
        val uid = c.userId?.toString() ?: return unauthorized()
        return when (what) {
            null -> if (c.method == "GET") ok(me(c)) else ok(store.update("user", uid, c.body))
            "updatePwd" -> {
                val old = store.get("user", uid)!!["password"].text()
                if (old != null && old != c.param("oldPassword")) return fail("修改密码失败，旧密码错误")
                store.update("user", uid, mapOf("password" to JsonPrimitive(c.param("newPassword") ?: "")))
                ok()
            }
            "avatar" -> {
                val file = c.parts.values.firstOrNull { it.fileName != null } ?: return fail("上传图片异常")
                val url = server.keep("avatar/$uid-${UUID.randomUUID()}.${file.fileName!!.substringAfterLast('.', "jpg")}", file)
                store.update("user", uid, mapOf("avatar" to JsonPrimitive(url)))
                ok(buildJsonObject { put("imgUrl", url) })
            }
            else -> ok(store.update("user", uid, c.body))
        }
    }

    // ─── points, exchange and payment ───

    private fun balance(uid: Long?) = store.rows("pointsRecord").filter { it["userId"].text() == uid.toString() }
        .sumOf { it["points"].text()?.toIntOrNull() ?: 0 }

    private fun points(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val mine = store.rows("pointsRecord").filter { it["userId"].text() == uid.toString() }
        val today = now().take(10)
        val signedToday = mine.any { it["type"].text() == "signIn" && it["createTime"].text()!!.startsWith(today) }
        return when (c.path.last()) {
            "signIn" -> {
                if (signedToday) return fail("今日已签到")
                val points = c.param("points")?.toIntOrNull() ?: 10
                store.add("pointsRecord", c.body + mapOf("points" to JsonPrimitive(points), "type" to JsonPrimitive("signIn"),
                    "remark" to JsonPrimitive("每日签到")), uid)
                ok(buildJsonObject { put("pointAward", buildJsonObject { put("points", points); put("remark", "每日签到") }) })
            }
            "addMyPoints" -> {
                val points = c.param("points")?.toIntOrNull() ?: return fail("积分不能为空")
                val row = store.add("pointsRecord", c.body + ("points" to JsonPrimitive(points)), uid)
                ok(JsonObject(row + ("pointAward" to buildJsonObject {
                    put("points", points); put("remark", row["remark"].text() ?: "")
                })))
            }
            else -> ok(buildJsonObject {
                put("points", balance(uid)); put("totalPoints", balance(uid)); put("checkedToday", signedToday)
                put("signInDays", mine.count { it["type"].text() == "signIn" })
                put("itemPointWeekVoList", week(mine.filter { it["type"].text() == "signIn" }))
                put("taskVoList", JsonArray(store.rows("pointsTask")))
            })
        }
    }

    /**
     * The seven days of the current check-in run: from the first day of the run of days checked in a
     * row up to today (or yesterday, when today is not checked yet), a new seven days after each full
     * seven; each day with its date, whether it was checked and its points.
     */
    private fun week(signIns: List<JsonObject>): JsonArray {
        val points = signIns.associate { it["createTime"].text()!!.take(10) to (it["points"].text() ?: "10") }
        val today = java.time.LocalDate.now()
        val last = if (today.toString() in points) today else today.minusDays(1)
        var run = 0
        while (last.minusDays(run.toLong()).toString() in points) run++
        val start = if (run == 0) today else last.minusDays(((run - 1) % 7).toLong())
        return JsonArray((0L until 7L).map { start.plusDays(it).toString() }.map { day ->
            buildJsonObject { put("checkInDate", day); put("checked", day in points); put("pointNumber", points[day] ?: "10") }
        })
    }

    /** An exchange of points (and money, left unpaid) for a goods item or prize; stock and points follow. */
    private fun exchange(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val (kind, goods) = listOf("prizeId", "skuId", "skuValue", "id").firstNotNullOfOrNull { name ->
            c.param(name)?.let { id -> store.find(id)?.takeIf { it.first in setOf("sku", "lotteryPrize") } }
        } ?: return fail("商品不存在")
        val goodsId = goods["id"].text()
        val name = (goods["prizeName"] ?: goods["skuName"] ?: goods["name"]).text().orEmpty()
        // what the express page shows of an order: its goods' name and picture, its number and the shop
        val shown = mapOf("productName" to JsonPrimitive(name), "productImage" to (goods["imageUrl"] ?: goods["prizeImage"] ?: JsonPrimitive("")),
            "shopName" to (goods["shopName"] ?: JsonPrimitive("积分商城")), "orderNo" to JsonPrimitive(now().filter(Char::isDigit) + (1000..9999).random()))
        val count = c.param("num")?.toIntOrNull() ?: 1
        val cost = (goods["exchangePointsValue"] ?: goods["points"]).text()?.toDoubleOrNull()?.toInt()?.times(count) ?: 0
        val money = (goods["exchangeMoneyValue"].text()?.toDoubleOrNull() ?: 0.0) * count
        if (cost > balance(uid)) return fail("积分不足")
        val stockField = listOf("prizeQuantity", "stock").firstOrNull { goods.containsKey(it) }
        val stock = stockField?.let { goods[it].text()?.toIntOrNull() }
        if (stock != null && stock < count) return fail("库存不足")
        if (stock != null) store.update(kind, goodsId, mapOf(stockField!! to JsonPrimitive(stock - count)))
        // the order keeps the receiver of the address chosen; its status code is the order tabs' (0 to pay, 1 to ship)
        val receiver = store.get("userAddress", c.param("addressId"))?.filterKeys { it.startsWith("receiver") || it in setOf("province", "city", "district", "address") }.orEmpty()
        val order = store.add("productorder", c.params + receiver + shown + mapOf("prizeId" to JsonPrimitive(goodsId), "num" to JsonPrimitive(count),
            "prizeName" to JsonPrimitive(name), "totalPoints" to JsonPrimitive(cost), "totalMoney" to JsonPrimitive(money),
            "status" to JsonPrimitive(if (money > 0) "unpaid" else "paid"), "orderStatus" to JsonPrimitive(if (money > 0) 0 else 1),
            "statusText" to JsonPrimitive(if (money > 0) "待支付" else "待发货"),
            "outTradeNo" to JsonPrimitive(UUID.randomUUID().toString().replace("-", ""))), uid)
        if (cost > 0) store.add("pointsRecord", mapOf("points" to JsonPrimitive(-cost), "type" to JsonPrimitive("exchange"),
            "remark" to JsonPrimitive("兑换 $name"), "orderId" to order["id"]!!), uid)
        return reply(envelope(order, extra = mapOf("orderId" to JsonPrimitive(order["id"].text()))))
    }

    /**
     * A draw: a prize drawn among those in stock, its cost (config lottery.consume.points) taken off and
     * the prize's winPoints added; the won prize is kept as a record, status 1 (to exchange) for a thing,
     * 2 when nothing is left to exchange. An exchange sends a record's prize to an address (status 2).
     */
    private fun lottery(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        if (c.path.last() == "exchange") {
            val record = store.get("lotteryRecord", c.param("recordId"))?.takeIf { it["userId"].text() == uid.toString() } ?: return fail("记录不存在")
            if (record["status"].text() != "1") return fail("该奖品不可兑换")
            return ok(store.update("lotteryRecord", record["id"].text(), mapOf("status" to JsonPrimitive(2),
                "addressId" to JsonPrimitive(c.param("addressId")), "exchangeTime" to JsonPrimitive(now()))))
        }
        val cost = store.rows("config").firstOrNull { it["configKey"].text() == "lottery.consume.points" }?.get("configValue").text()?.toIntOrNull() ?: 0
        if (cost > balance(uid)) return fail("积分不足")
        val prize = store.rows("lotteryPrize").filter { (it["prizeQuantity"].text()?.toIntOrNull() ?: 1) > 0 }.randomOrNull() ?: return fail("奖品已抽完")
        prize["prizeQuantity"].text()?.toIntOrNull()?.let { store.update("lotteryPrize", prize["id"].text(), mapOf("prizeQuantity" to JsonPrimitive(it - 1))) }
        val win = prize["winPoints"].text()?.toIntOrNull() ?: 0
        val name = prize["prizeName"].text().orEmpty()
        val record = store.add("lotteryRecord", prize.filterKeys { it in setOf("prizeId", "prizeName", "prizeType", "imageUrl", "prizeValue") } +
            ("status" to JsonPrimitive(if (win > 0 || prize["prizeType"].text() == "4") 2 else 1)), uid)
        if (cost > 0) store.add("pointsRecord", mapOf("points" to JsonPrimitive(-cost), "type" to JsonPrimitive("lottery"), "remark" to JsonPrimitive("抽奖消耗")), uid)
        if (win > 0) store.add("pointsRecord", mapOf("points" to JsonPrimitive(win), "type" to JsonPrimitive("lottery"), "remark" to JsonPrimitive("抽中 $name")), uid)
        return ok(JsonObject(record + mapOf("pointsCost" to JsonPrimitive(cost), "winPoints" to JsonPrimitive(win),
            "pointAward" to buildJsonObject { put("points", win); put("remark", "抽中 $name") })))
    }

    /**
     * WeChat Pay is a billing service: its stand-in never reports an order as paid. Paying an order hands out the
     * prepay parameters the app passes to the WeChat Pay SDK (whose stand-in answers unpaid).
     */
    private fun payment(c: Call): Reply {
        val paying = c.path.last() == "payOrder"
        val key = if (paying) c.param("orderId") ?: c.param("id") else c.path.last()
        val order = store.rows("productorder").firstOrNull { key == it["outTradeNo"].text() || key == it["id"].text() }
        if (paying && order == null) return fail("订单不存在")
        return ok(buildJsonObject {
            put("orderId", order?.get("id").text()); put("outTradeNo", order?.get("outTradeNo").text() ?: key)
            put("tradeState", "NOTPAY"); put("paid", false)
            if (paying) {
                val nonce = UUID.randomUUID().toString().replace("-", "")
                val time = (System.currentTimeMillis() / 1000).toString()
                put("prepayId", "wx$nonce"); put("nonceStr", nonce); put("timeStamp", time); put("package", "Sign=WXPay")
                put("sign", Integer.toHexString("wx$nonce$time".hashCode()))
            }
        })
    }

    /** An unpaid order cancelled by its owner: status 5 (已取消), off the tabs; its stock comes back. */
    private fun cancelOrder(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val order = store.get("productorder", c.path.last())?.takeIf { it["userId"].text() == uid.toString() } ?: return fail("订单不存在")
        if (order["orderStatus"].text() != "0") return fail("该订单不能取消")
        store.find(order["prizeId"].text())?.let { (kind, goods) -> listOf("prizeQuantity", "stock").firstOrNull { goods.containsKey(it) }?.let { field ->
            store.update(kind, goods["id"].text(), mapOf(field to JsonPrimitive((goods[field].text()?.toIntOrNull() ?: 0) + (order["num"].text()?.toIntOrNull() ?: 1))))
        } }
        return ok(store.update("productorder", order["id"].text(), mapOf("status" to JsonPrimitive("cancelled"), "orderStatus" to JsonPrimitive(5),
            "statusText" to JsonPrimitive("已取消"))))
    }

    /**
     * The search page's search: the published works whose title or text, and the users whose name, hold the word,
     * flagged as the page sorts them (isWork, isUser) in the "data" array; nothing is stored.
     */
    private fun search(c: Call): Reply {
        val word = c.param("searchContent")?.trim().orEmpty()
        fun holds(row: JsonObject, vararg keys: String) = word.isNotEmpty() && keys.any { row[it].text()?.contains(word, ignoreCase = true) == true }
        val works = store.rows("work").filter { published(it, c.userId) && holds(it, "title", "description", "content") }.reversed()
            .map { JsonObject(decorate("work", it, c.userId) + ("isWork" to JsonPrimitive(true))) }
        val users = store.rows("user").filter { holds(it, "nickName") }.map { JsonObject(decorate("user", it, c.userId) + ("isUser" to JsonPrimitive(true))) }
        return ok(buildJsonObject { put("data", JsonArray(users + works)); put("total", users.size + works.size) })
    }

    /** A pet's records (pet/petRecord/list?petId=): the caller's that name it, newest first, one row a day with that day's as its "child". */
    private fun petRecords(c: Call): Reply {
        val uid = (c.userId ?: return unauthorized()).toString()
        val pet = c.param("petId")
        val rows = store.rows("record").filter { r -> r["userId"].text() == uid && (r["petId"].text() == pet || (r["petIds"] as? JsonArray)?.any { it.text() == pet } == true) }
        return ok(JsonArray(rows.sortedByDescending { it["recordTime"].text().orEmpty() }.groupBy { it["recordTime"].text().orEmpty().take(10) }
            .map { (day, records) -> buildJsonObject { put("recordDate", day); put("child", JsonArray(records)) } }))
    }

    /** A work saved as a draft (status 0) is listed only where a request asks for that status; one kept to its author (visibility 3) only to [viewer] its author. */
    private fun published(row: JsonObject, viewer: Any?) = row["status"].text() != "0" && (row["visibility"].text() != "3" || row["userId"].text() == viewer?.toString())

    /**
     * An adoption completed by its owner: the post is removed and its pet passes to the adopter ("userId"): the
     * owner's pet row that the post names (its "petId"), else a pet made from the post, its first picture the avatar.
     */
    private fun completeAdoption(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val post = store.get("adoption", c.param("adoptionId"))?.takeIf { it["userId"].text() == uid.toString() } ?: return fail("数据不存在")
        val adopter = c.param("userId")?.toLongOrNull() ?: return fail("参数错误")
        val pet = store.get("pet", post["petId"].text())?.takeIf { it["userId"].text() == uid.toString() }
        val picture = runCatching { ((server.json.parseToJsonElement(post["contentUrl"].text()!!) as JsonArray)[0] as JsonObject)["url"] }.getOrNull()
        val fields = pet ?: (post.filterKeys { it in setOf("petName", "petType", "breed", "gender", "isNeutered", "healthStatus") } +
            listOfNotNull(post["birthDate"]?.let { "birthday" to it }, picture?.let { "avatar" to it }))
        store.delete("pet", listOfNotNull(pet?.get("id").text()))
        store.delete("adoption", listOf(post["id"].text()!!))
        return ok(store.add("pet", fields - idNames("pet") - "userId", adopter))
    }

    /** The caller's footprints: the works viewed (ugc/workRecord/add of type 1, a page-view event naming a work), newest first, once each. */
    private fun footprints(c: Call): Reply {
        val uid = (c.userId ?: return unauthorized()).toString()
        val views = (store.rows("workRecord").filter { it["type"].text() == "1" } + store.rows("pageinteraction")).filter { it["userId"].text() == uid }
            .sortedByDescending { it["id"].text()!!.toLong() }.distinctBy { it["workId"].text() }
        return page(c, "work", views.mapNotNull { v -> store.find(v["workId"].text())?.let { JsonObject(it.second + ("createTime" to v["createTime"]!!)) } })
    }

    /** Status "0" counts a view of a knowledge item; any other is the caller's feedback on it (one per user). */
    private fun knowledgeStatus(c: Call): Reply {
        val uid = c.userId ?: return unauthorized()
        val id = c.param("knowledgeId") ?: return fail("参数错误")
        val status = c.param("status") ?: "0"
        if (status == "0") return ok(store.add("knowledgeView", mapOf("knowledgeId" to JsonPrimitive(id)), uid))
        val mine = store.rows("knowledgeAction").firstOrNull { it["userId"].text() == uid.toString() && it["knowledgeId"].text() == id }
        return ok(mine?.let { store.update("knowledgeAction", it["id"].text(), mapOf("status" to JsonPrimitive(status))) }
            ?: store.add("knowledgeAction", mapOf("knowledgeId" to JsonPrimitive(id), "status" to JsonPrimitive(status)), uid))
    }

    /**
     * The users the caller follows, who follow the caller (each with "mutual" "1" when both follow each
     * other) or whom the caller blocked, as those users' rows with the time of the relation.
     */
    private fun users(c: Call): Reply {
        val me = (c.userId ?: return unauthorized()).toString()
        val kind = if (c.path[1] == "userBlock") "userBlock" else "follow"
        val fans = c.path.last() == "myFansList"
        val rows = store.rows(kind).filter { if (fans) me in store.targets(kind, it) else it["userId"].text() == me }.mapNotNull { r ->
            val other = (if (fans) r["userId"].text() else store.targets(kind, r).firstOrNull()) ?: return@mapNotNull null
            store.get("user", other)?.let { JsonObject(it + mapOf("createTime" to r["createTime"]!!,
                "mutual" to JsonPrimitive(if (follows(me, other) && follows(other, me)) "1" else "0"))) }
        }
        return page(c, "user", rows.reversed())
    }

    // ─── the generic resource rule ───

    private val modules = setOf("ugc", "system", "mall", "pay", "pet", "common", "track")
    private val listVerb = Regex("(?i)list.*|.*list|search.*|page|calendar|query")
    private val verb = Regex("^(add|insert|create|publish|record|commit|submit|save|send|apply|update|edit|set|modify|delete|remove|del|get|detail|info|list|my|search|summary|statistics|count|unread|pause|resume|complete|cancel|sign|exchange|consume|query|calendar|interact|un).*|.*(List|list|Detail|detail|Info)$")

    private val privateKinds = setOf("usermessage", "remindRule", "record", "item", "userAddress", "productorder",
        "pointsRecord", "lotteryRecord", "footprint", "pet", "feedback", "report", "inquirySession") + RELATION_KINDS

    private fun resource(c: Call): Reply {
        var segs = if (c.path.size > 1 && c.path[0] in modules) c.path.drop(1) else c.path
        if (segs[0] == "inquiry" && segs.getOrNull(1) == "session") segs = listOf("inquirySession") + segs.drop(2)
        val rest = segs.drop(1).filter { it != "app" }
        val at = rest.indexOfLast { verb.matches(it) }.let { if (it < 0) rest.indexOfFirst { s -> s.toLongOrNull() == null && s.all(Char::isLetter) } else it }
        val action = if (at >= 0) rest[at] else ""
        val args = if (at >= 0) rest.drop(at + 1) else rest
        val hint = (rest.take(at + 1) + segs[0]).joinToString(" ").lowercase()
        val kind = when (segs[0]) {
            "work" -> listOf("adoption", "emergency", "help").firstOrNull { it in hint } ?: "work"
            "extend" -> "user"
            "remind" -> "remindRule"
            "order" -> "productorder"
            "search" -> "work"
            else -> segs[0]
        }
        val a = action.lowercase()
        val ids = args.flatMap { it.split(',') }.filter { it.isNotBlank() }
        if (kind == "remindRule" && a in setOf("todolist", "calendar", "complete")) return reminders(c, a)
        return when {
            a.startsWith("summary") || a.startsWith("statistics") || a.endsWith("unread") || a.startsWith("count") || a == "important" -> summary(c, kind)
            a.isEmpty() && c.method == "GET" && ids.isEmpty() || listVerb.matches(a) && !(a == "query" && ids.isNotEmpty()) ->
                list(c, kind, a, hint, ids.takeUnless { a.startsWith("search") })
            a.isEmpty() && c.method == "GET" || Regex("^(get|detail|info).*|.*(detail|info)$").matches(a) || c.method == "GET" -> detail(c, kind, a, ids)
            a.isEmpty() && c.method == "POST" || Regex("^(add|insert|create|publish|record|commit|submit|save|send|apply).*").matches(a) -> create(c, kind)
            a.isEmpty() && c.method == "PUT" || Regex("^(update|edit|set|modify).*").matches(a) && a != "updatestatus" -> update(c, kind, ids)
            c.method == "DELETE" || Regex("^(delete|remove|del).*").matches(a) -> remove(c, kind, ids)
            else -> change(c, kind, action, ids)
        }
    }

    private fun list(c: Call, kind: String, action: String, hint: String, ids: List<String>?): Reply {
        val table = store.rows(kind)
        val search = listOf("searchContent", "keyword", "searchValue", "keywords", "search").firstNotNullOfOrNull { c.param(it)?.takeIf(String::isNotBlank) }
            ?: action.takeIf { it.startsWith("search") }?.let { c.path.last().takeIf { s -> s.lowercase() != action } }
        // the feed's place (latitude, longitude) filters nothing
        val paging = setOf("pageNum", "pageSize", "orderByColumn", "isAsc", "reasonable", "userId", "searchContent", "keyword", "searchValue", "keywords", "search", "latitude", "longitude")
        // A message list's "type" is the app's tab number; the list's path says which kinds it holds.
        // A record list asks by "type" for the records' recordType (0: all) and by "petId" for one of their petIds.
        val asked = if (kind != "record") c.params else c.params.filterKeys { it != "type" || c.param(it) != "0" }.mapKeys { if (it.key == "type") "recordType" else it.key }
        val filters = asked.filterKeys { it !in paging && !(kind == "usermessage" && it == "type") && (kind == "record" && it in setOf("recordType", "petId") || table.any { r -> r.containsKey(it) }) }
            .mapValues { it.value.text() }.filterValues { !it.isNullOrBlank() }
        // "my" lists, and unfiltered lists of a user's own kinds (records by their type and pet too), hold the caller's rows only.
        val own = action.startsWith("my") || kind in privateKinds && (filters.isEmpty() || kind == "record") && ids.isNullOrEmpty()
        val owner = c.query["userId"] ?: if (own) (c.userId ?: return unauthorized()).toString() else null
        val types = when {
            kind != "usermessage" -> null
            "interact" in hint -> setOf("like", "comment", "favorite")
            "follow" in hint -> setOf("follow")
            "sys" in hint -> setOf("sys")
            else -> null
        }
        val followed = store.rows("follow").filter { it["userId"].text() == c.userId?.toString() }.flatMap { store.targets("follow", it) }
        if (kind == "usermessage" && ("followpost" in hint || "followedwork" in hint)) {
            return page(c, "work", store.rows("work").filter { it["userId"].text() in followed && published(it, c.userId) }.reversed())
        }
        var rows = table.filter { row ->
            (owner == null || row["userId"].text() == owner || kind == "usermessage" && row["userId"] == null) &&
                // A row naming several (its "petIds") matches each of them.
                filters.all { (k, v) -> row[k].text() == v || (row["${k}s"] as? JsonArray)?.any { it.text() == v } == true ||
                    // the medical records (type 3) hold the cases too, which the case form saves with no recordType (pet/caseHistory)
                    kind == "record" && k == "recordType" && v == "3" && row[k] == null } &&
                (types == null || row["type"].text() in types) &&
                (kind != "remindRule" || c.param("includePaused") == "true" || !schedule.paused(row)) &&
                (kind != "lotteryRecord" || c.param("type") !in setOf("1", "2", "3") || row["status"].text() == c.param("type")) &&
                (kind != "item" || c.param("statusTab") in setOf(null, "", "all") || itemTab(row) == c.param("statusTab")) &&
                (kind != "work" || c.param("status") != null || published(row, c.userId)) &&
                (ids.isNullOrEmpty() || ids[0] in store.targets(kind, row)) &&
                // A work's comment list holds its top-level comments; a comment's (by its id) its replies.
                (kind != "comment" || !ids.isNullOrEmpty() || row["parentId"] == null) &&
                ("mutual" !in hint || store.targets(kind, row).any { t -> store.rows("follow").any { it["userId"].text() == t && owner in store.targets(kind, it) } }) &&
                (search == null || row.values.any { it.text()?.contains(search, ignoreCase = true) == true })
        // newest first; a questionnaire's questions and the care-item catalogue in the order they were set
        }.let { if (kind == "question" || kind == "careItem") it else it.reversed() }
        // A survey's questions (getQuestionList/{id}) come inside the survey with their number, as its intro and its page read them.
        if (kind == "question" && !ids.isNullOrEmpty()) store.get("questionnaire", ids[0])?.let { return ok(JsonObject(it + mapOf("list" to JsonArray(rows), "questionNum" to JsonPrimitive(rows.size)))) }
        // A feed opened at one work starts with it.
        val first = rows.indexOfFirst { it["id"].text() == c.param("inputWorkId") }
        if (first > 0) rows = rows.drop(first) + rows.take(first)
        return page(c, kind, rows)
    }

    /** The status tab a supply falls in: paused, expired, near expiry (30 days or less), else normal. */
    private fun itemTab(row: JsonObject): String {
        if (row["status"].text() == "paused") return "paused"
        val expire = runCatching { java.time.LocalDate.parse(row["expiryDate"].text().orEmpty().take(10)) }.getOrNull() ?: return "normal"
        val today = java.time.LocalDate.now()
        return if (expire.isBefore(today)) "expired" else if (!expire.isAfter(today.plusDays(30))) "nearExpire" else "normal"
    }

    private fun page(c: Call, kind: String, all: List<JsonObject>): Reply {
        var rows = all
        val total = rows.size
        val size = c.param("pageSize")?.toIntOrNull()
        if (size != null && size > 0) rows = rows.drop(((c.param("pageNum")?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * size).take(size)
        val out = JsonArray(rows.map { decorate(kind, it, c.userId) })
        val data = buildJsonObject { put("rows", out); put("list", out); put("total", total) }
        return reply(envelope(data, extra = mapOf("rows" to out, "total" to JsonPrimitive(total))))
    }

    private fun idOf(c: Call, kind: String, ids: List<String>): String? =
        ids.firstOrNull() ?: idNames(kind).firstNotNullOfOrNull { c.param(it) }
            ?: c.params.entries.firstOrNull { (k, v) -> k.endsWith("Id") && store.get(kind, v.text()) != null }?.value.text()

    private fun detail(c: Call, kind: String, action: String, ids: List<String>): Reply {
        val id = idOf(c, kind, ids) ?: if (kind == "user") c.userId?.toString() else null
        val row = store.get(kind, id) ?: store.get("lotteryPrize", id).takeIf { kind == "sku" }
            ?: ids.firstOrNull()?.let { key -> store.rows(kind).firstOrNull { r -> r.values.any { it.text() == key } } }
        // a post deleted, or kept to its author (visibility 3) and asked for by another, answered as the post's page reads it
        if (kind == "work" && action == "detail" && (row == null || row["visibility"].text() == "3" && row["userId"].text() != c.userId?.toString())) {
            return fail(if (row == null) "数据不存在" else "内容不可见")
        }
        if (kind == "user" && row != null && action == "getusername") {
            return ok(row["nickName"] ?: row["userName"])
        }
        if (kind == "user" && action.contains("realname")) {
            // Real-name checking is an outside service: a submitted request (system/auth) counts as passed.
            val passed = store.rows("auth").any { it["userId"].text() == id }
            return reply(envelope(row?.let { decorate(kind, it, c.userId) }, extra = mapOf("status" to JsonPrimitive(if (passed) 1 else 0))))
        }
        return ok(row?.let { decorate(kind, it, c.userId) })
    }

    private fun create(c: Call, kind: String): Reply {
        val uid = c.userId ?: if (kind in setOf("activeRecord", "pageinteraction", "event")) null else return unauthorized()
        // A relation (a block too) made again is the one there.
        if (kind in RELATION_KINDS || kind == "userBlock") {
            val wanted = pointedAt(c, uid).toSet()
            store.rows(kind).firstOrNull { r -> r["userId"].text() == uid.toString() && store.targets(kind, r).toSet() == wanted }
                ?.let { return ok(it) }
        }
        // A work sent again with its own workId (a draft or post edited) replaces it.
        if (kind == "work") store.get(kind, c.param("workId"))?.takeIf { it["userId"].text() == uid.toString() }
            ?.let { return ok(decorate(kind, store.update(kind, it["id"].text(), c.params - "workId")!!, uid)) }
        val row = store.add(kind, c.params + topicOf(kind, c.params) + videoOf(kind, c.params), uid)
        if (uid != null) notifyOwner(kind, row, uid)
        return ok(decorate(kind, row, uid))
    }

    /** A like, favourite, follow or comment on someone else's row leaves a message for its owner. */
    private fun notifyOwner(kind: String, row: JsonObject, uid: Long) {
        if (kind !in RELATION_KINDS && kind != "comment") return
        val target = store.targets(kind, row).firstNotNullOfOrNull { store.find(it) } ?: return
        val owner = if (target.first == "user") target.second["userId"].text() else target.second["userId"].text()
        if (owner == null || owner == uid.toString()) return
        store.add("usermessage", mapOf("type" to JsonPrimitive(kind), "fromUserId" to JsonPrimitive(uid), "targetId" to target.second["id"]!!,
            "content" to (row["content"] ?: JsonPrimitive(NOTICES[kind] ?: kind)), "isRead" to JsonPrimitive(0)), owner.toLong())
    }

    private fun update(c: Call, kind: String, ids: List<String>): Reply {
        val uid = c.userId
        if (kind == "user") return ok(store.update("user", (uid ?: return unauthorized()).toString(), c.params))
        val id = idOf(c, kind, ids)
        return ok(store.update(kind, id, c.params) ?: store.add(kind, c.params, uid))
    }

    private fun remove(c: Call, kind: String, ids: List<String>): Reply {
        val uid = c.userId ?: return unauthorized()
        if (kind in RELATION_KINDS) return ok(buildJsonObject { put("removed", cancelRelation(c, kind, ids, uid)) })
        val all = ids.ifEmpty { (c.body["ids"] as? JsonArray)?.mapNotNull { it.text() } ?: listOfNotNull(idOf(c, kind, ids)) }
        // A row goes by its owner; a comment also by the author of the work or report it is under.
        val owned = all.filter { store.get(kind, it).let { r -> r?.get("userId").text().let { o -> o == null || o == uid.toString() } ||
            kind == "comment" && store.targets(kind, r!!).any { t -> store.find(t)?.takeIf { it.first in setOf("work", "article") }?.second?.get("userId").text() == uid.toString() } } }
        if (owned.size < all.size) return fail("没有权限删除")
        return ok(buildJsonObject { put("removed", store.delete(kind, owned)) })
    }

    /** The ids a relation request points at: its "...Id" values, and a "userId" other than the caller's (a followed user). */
    private fun pointedAt(c: Call, uid: Long?): List<String> =
        c.params.filter { (k, v) -> k.endsWith("Id") && (k != "userId" || v.text() != uid?.toString()) }.values.mapNotNull { it.text() }

    private fun cancelRelation(c: Call, kind: String, ids: List<String>, uid: Long): Int {
        val wanted = pointedAt(c, uid) + ids
        val gone = store.rows(kind).filter { r -> r["userId"].text() == uid.toString() && (r["id"].text() in ids || store.targets(kind, r).any { it in wanted }) }
        return store.delete(kind, gone.mapNotNull { it["id"].text() })
    }

    /** A state verb (pause, resume, complete, cancel, sign, consume...): kept as the row's status. */
    private fun change(c: Call, kind: String, action: String, ids: List<String>): Reply {
        val id = idOf(c, kind, ids)
        val listed = c.body.filterKeys { it.endsWith("Ids") }.values
            .flatMap { v -> (v as? JsonArray)?.mapNotNull { it.text() } ?: v.text()?.split(',').orEmpty() }
        // Without ids only "...All" verbs and messages act on all of the user's rows; others add one.
        val all = action.endsWith("All") || kind == "usermessage"
        if (id == null && listed.isEmpty() && !all && c.method != "GET" && kind !in RELATION_KINDS) return create(c, kind)
        val uid = c.userId ?: return unauthorized()
        if (kind in RELATION_KINDS && (action.startsWith("cancel") || action.startsWith("un") || action.startsWith("toggle"))) {
            val removed = cancelRelation(c, kind, ids, uid)
            return if (removed == 0 && action.startsWith("toggle")) create(c, kind) else ok(buildJsonObject { put("removed", removed) })
        }
        // A status update names its verb in "action" (an item's pause and resume).
        val named = if (action == "updateStatus") c.param("action") ?: action else action
        val status = c.param("status") ?: mapOf("pause" to "paused", "resume" to "active", "resumeAll" to "active")[named] ?: named
        val fields = c.params.filterKeys { !it.endsWith("Ids") } + ("status" to JsonPrimitive(status)) + ("${action}Time" to JsonPrimitive(now())) +
            when (status) { "paused" -> mapOf("paused" to JsonPrimitive(1)); "active" -> mapOf("paused" to JsonPrimitive(0)); else -> emptyMap() }
        val targets = if (id != null) listOf(id) else listed.ifEmpty { null }
            ?: store.rows(kind).filter { it["userId"].text() == uid.toString() }.mapNotNull { it["id"].text() }
        val changed = targets.filter { store.get(kind, it)?.get("userId").text().let { o -> o == null || o == uid.toString() } }.mapNotNull { store.update(kind, it, if (kind == "usermessage") mapOf("isRead" to JsonPrimitive(1)) else fields) }
        return if (id != null && changed.isEmpty()) fail("数据不存在") else ok(changed.singleOrNull() ?: buildJsonObject { put("changed", changed.size) })
    }

    private fun summary(c: Call, kind: String): Reply {
        val uid = c.userId?.toString() ?: return unauthorized()
        val rows = store.rows(kind).filter { it["userId"].text() == uid }
        val unread = rows.count { it["isRead"].text() == "0" }
        val byStatus = rows.groupingBy { it["status"].text() ?: "" }.eachCount()
        val data = buildJsonObject {
            put("total", rows.size); put("count", unread.takeIf { kind == "usermessage" } ?: rows.size)
            byStatus.forEach { (status, n) -> if (status.isNotEmpty()) put(status, n) }
        }
        return reply(envelope(data, extra = if (kind != "usermessage") emptyMap() else mapOf(
            "Unread" to JsonPrimitive(unread),
            "sysCount" to JsonPrimitive(rows.count { it["isRead"].text() == "0" && it["type"].text() == "sys" }),
            "countInteract" to JsonPrimitive(rows.count { it["isRead"].text() == "0" && it["type"].text() in setOf("like", "comment", "favorite") }),
        )))
    }

    /** Whether the user [me] follows the user [userId]. */
    private fun follows(me: String?, userId: String) = store.relationsTo("follow", userId).any { it["userId"].text() == me }

    /** Counts and flags computed from the relation rows that point at this one. */
    private fun decorate(kind: String, row: JsonObject, uid: Long?): JsonObject {
        val id = row["id"].text() ?: return row
        val me = uid?.toString()
        val out = LinkedHashMap<String, JsonElement>()
        if (kind in RELATION_KINDS) {
            store.targets(kind, row).firstNotNullOfOrNull { store.find(it) }?.let { (k, target) -> out.putAll(decorate(k, target, uid)) }
            out.putAll(row)
            return JsonObject(out)
        }
        out.putAll(row)
        out.remove("password")
        if (kind == "pointsRecord") row["remark"]?.let { out.putIfAbsent("title", it) }
        // Joined like the back end's views: the author's name and avatar, and the fields named after
        // each row this one points at (a reminder's petName, petAvatar...).
        if (kind != "user") store.get("user", row["userId"].text())?.let { author ->
            listOf("nickName", "avatar").forEach { k -> author[k]?.let { out.putIfAbsent(k, it) } }
            // an adoption application's author is its applicant
            if (kind == "adoptionApplication") listOf("NickName" to "nickName", "Avatar" to "avatar").forEach { (k, a) -> author[a]?.let { out.putIfAbsent("applicant$k", it) } }
        }
        store.targets(kind, row).forEach { t ->
            // a public test's application or report shows all of the test (its brand, quantity, report deadline), its name as its title
            store.find(t)?.let { (k, target) -> target.filterKeys { (it.startsWith(k) || k == "testing") && it !in idNames(k) }.forEach { (key, v) -> out.putIfAbsent(key, v) }
                if (k == "testing") target["testingName"]?.let { out.putIfAbsent("title", it) } }
        }
        // a user that a row names by "<role>UserId" (a report's reportedUserId) by that user's nickname, "<role>UserNickName"
        row.forEach { (k, v) -> if (k.endsWith("UserId")) store.get("user", v.text())?.get("nickName")?.let { out.putIfAbsent(k.dropLast(2) + "NickName", it) } }
        if (kind == "remindRule") schedule.todo(listOf(row)).firstOrNull()?.let {
            out["nextRemindDate"] = it["remindDate"]!!
            out["remainDays"] = it["remainDays"]!!
        }
        if (kind == "knowledge") {
            val actions = store.relationsTo("knowledgeAction", id)
            out["viewCount"] = JsonPrimitive(store.relationsTo("knowledgeView", id).size)
            out["usefulCount"] = JsonPrimitive(actions.count { it["status"].text() == "1" })
            out["uselessCount"] = JsonPrimitive(actions.count { it["status"].text() == "2" })
            out["userActionStatus"] = JsonPrimitive(actions.firstOrNull { it["userId"].text() == me }?.get("status").text()?.toIntOrNull() ?: 0)
        }
        if (kind == "inquirySession") {
            val messages = store.rows("inquiry").filter { it["sessionId"].text() == id }
            out["messageList"] = JsonArray(messages)
            // when it started (in milliseconds, as the history reads it) and its first question, as its main symptom
            out["startTime"] = JsonPrimitive(timeFormat().parse(row["createTime"].text()!!).time)
            messages.firstOrNull()?.let { out["mainSymptom"] = it["content"]!! }
        }
        row["fromUserId"].text()?.let { from ->
            // a message names its sender, not its owner
            store.get("user", from)?.let { sender -> listOf("nickName", "avatar").forEach { k -> sender[k]?.let { out[k] = it } } }
            out["isFollow"] = JsonPrimitive(follows(me, from))
        }
        // a report or a post answers whether its reader follows its author, as the author's user row does
        if (kind == "article" || kind == "work") row["userId"].text()?.let { author -> out["isFollow"] = JsonPrimitive(follows(me, author)) }
        if (kind in privateKinds) return JsonObject(out)
        val likes = store.relationsTo("like", id)
        val favorites = store.relationsTo("favorite", id) + store.relationsTo("collect", id)
        val comments = store.rows("comment").filter { r -> r["parentId"].text() != id && id in store.targets("comment", r) }
        out["likeCount"] = JsonPrimitive(likes.size)
        out["isLike"] = JsonPrimitive(likes.any { it["userId"].text() == me })
        out["favoriteCount"] = JsonPrimitive(favorites.size)
        out["favoriteStatus"] = JsonPrimitive(if (favorites.any { it["userId"].text() == me }) 1 else 0)
        out["isCollect"] = JsonPrimitive(if (favorites.any { it["userId"].text() == me }) "1" else "0")
        out["commentCount"] = JsonPrimitive(comments.size)
        out["replyCount"] = JsonPrimitive(store.rows("comment").count { it["parentId"].text() == id })
        if (kind == "user") {
            val fans = store.relationsTo("follow", id)
            val follows = store.rows("follow").filter { it["userId"].text() == id }
            out["fansCount"] = JsonPrimitive(fans.size)
            out["followCount"] = JsonPrimitive(follows.size)
            out["isFollow"] = JsonPrimitive(fans.any { it["userId"].text() == me })
            out["followStatus"] = JsonPrimitive(fans.any { it["userId"].text() == me })
            out["isBlock"] = JsonPrimitive(store.rows("userBlock").any { it["userId"].text() == me && id in store.targets("userBlock", it) })
            out["workCount"] = JsonPrimitive(store.rows("work").count { it["userId"].text() == id && published(it, me) })
            val works = store.rows("work").filter { it["userId"].text() == id }.map { it["id"].text()!! }
            out["totalLikesReceived"] = JsonPrimitive(works.sumOf { store.relationsTo("like", it).size })
            out["totalFavoritesReceived"] = JsonPrimitive(works.sumOf { w -> listOf("favorite", "collect").sumOf { store.relationsTo(it, w).size } })
            out["points"] = JsonPrimitive(balance(id.toLong()))
        }
        return JsonObject(out)
    }

    /** The to-do list and calendar computed from the caller's reminder rules, and completing an entry. */
    private fun reminders(c: Call, action: String): Reply {
        val uid = c.userId ?: return unauthorized()
        if (action == "complete") {
            val todoId = c.param("todoId") ?: return fail("参数错误")
            return if (schedule.complete(todoId, uid)) reply(envelope(null, msg = "已完成")) else fail("提醒不存在")
        }
        val pet = c.param("petId")?.takeIf { it.isNotBlank() }
        val rules = store.rows("remindRule").filter { it["userId"].text() == uid.toString() && (pet == null || it["petId"].text() == pet) }
        val today = java.time.LocalDate.now()
        val rows = if (action == "calendar") {
            schedule.month(rules, c.param("year")?.toIntOrNull() ?: today.year, c.param("month")?.toIntOrNull() ?: today.monthValue)
        } else {
            schedule.todo(rules.filter { c.param("statusGroup") != "active" || !schedule.paused(it) })
        }
        return page(c, "remindRule", rows)
    }

    // ─── the AI inquiry chat (server-sent events) ───

    /** An AI model can't be had: the answer is a plain acknowledgement built from the session's questions. */
    private fun chat(c: Call): Reply {
        val session = c.param("sessionId") ?: c.param("conversationId") ?: "default"
        val question = listOf("userContent", "question", "content", "message", "query", "prompt").firstNotNullOfOrNull { c.param(it) } ?: ""
        store.add("inquiry", mapOf("sessionId" to JsonPrimitive(session), "role" to JsonPrimitive("user"), "content" to JsonPrimitive(question)), c.userId)
        val turn = store.rows("inquiry").count { it["sessionId"].text() == session && it["role"].text() == "user" }
        // the AI's answer, which no model gives here: the setting backend.ai.answer ("\n" a line break), else the question echoed
        val answer = System.getProperty("backend.ai.answer")?.replace("\\n", "\n") ?: "已收到您的第${turn}个问题：$question"
        store.add("inquiry", mapOf("sessionId" to JsonPrimitive(session), "role" to JsonPrimitive("assistant"), "content" to JsonPrimitive(answer)), c.userId)
        // Pieces of up to four characters, none starting with a space (the reader trims those).
        return server.events(Regex("\\S{1,4}\\s*").findAll(answer).map { it.value }.toList())
    }

    // ─── people, topics and messages (the IM part's rules) ───

    /**
     * A person's works (`ugc/workRecord/list/{userId}`, the person page), drafts left out; null for any other call.
     * A message without an owner (the seeded system notices) is everyone's.
     */
    private fun people(c: Call, path: String): Reply? = when {
        path.startsWith("ugc/workRecord/list/") -> page(c, "work", store.rows("work")
            .filter { it["userId"].text() == c.path.last() && published(it, c.userId) }.reversed())
        else -> null
    }

    /**
     * A work posted with topics lists them as hotTopicList (as the post's header reads them) and points at the first
     * that has an id (its topicId), as the topic page lists them.
     */
    private fun topicOf(kind: String, params: Map<String, JsonElement>): Map<String, JsonElement> {
        val topics = (params["hotTopicDtoList"] as? JsonArray).takeIf { kind == "work" } ?: return emptyMap()
        return mapOf("hotTopicList" to topics) +
            topics.firstNotNullOfOrNull { (it as? JsonObject)?.get("topicId")?.let { id -> mapOf("topicId" to id) } }.orEmpty()
    }

    /** A work posted with a video (contentUrl's entry of type 1) carries it as videoUrl, {"url","videoCover"}, as the video feed's rows are read. */
    private fun videoOf(kind: String, params: Map<String, JsonElement>): Map<String, JsonElement> {
        val video = runCatching { (server.json.parseToJsonElement(params["contentUrl"].text()!!) as JsonArray).first { (it as JsonObject)["type"].text() == "1" } }
            .getOrNull()?.takeIf { kind == "work" } as? JsonObject ?: return emptyMap()
        return mapOf("videoUrl" to JsonPrimitive(JsonObject(video.filterKeys { it == "url" || it == "videoCover" }).toString()))
    }

    // ─── envelopes ───

    private fun envelope(data: JsonElement?, msg: String = "操作成功", extra: Map<String, JsonElement> = emptyMap()) = buildJsonObject {
        put("code", 200); put("msg", msg)
        if (data != null) put("data", data)
        extra.forEach { (k, v) -> put(k, v) }
    }

    private fun reply(body: JsonObject) = server.jsonResponse(body)
    private fun ok(data: JsonElement? = null) = reply(envelope(data))
    private fun fail(msg: String, code: Int = 500) = reply(buildJsonObject { put("code", code); put("msg", msg) })
    private fun unauthorized() = fail("登录状态已过期，请重新登录", 401)
}
