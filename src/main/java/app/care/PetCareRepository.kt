/*
 * Keeps one shared cache of care items for the current pet, published through a StateFlow.
 * fetchItems first has PetListRepository load pets if needed, resolves the current pet id, and
 * skips the network when the cached list already belongs to that pet and no refresh is forced. On
 * success it may announce a point award, parses the item array from one of three response shapes,
 * drops blank-key entries, and stores the list together with its pet id. Any failure other than
 * cancellation leaves the previous list and pet id untouched.
 */
package app.care

import retrofit2.HttpException
import app.cart.ErrorMessages
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.PointNotifier
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.session.SessionManager
import util.JsonUtils

object PetCareRepository {

    /** 照护栏目类别 */
    val CARE_CATEGORIES = listOf("喂养相关", "健康护理", "清洁护理", "日常其他")

    /** 纪念栏目类别 */
    val MILESTONE_CATEGORIES = listOf("纪念日", "第一次", "好时光", "照护期")

    /** The groups and items under the names ComposeScreenLambda's record catalog (its RecordCatalog) reads. */
    val dailyGroups get() = CARE_CATEGORIES
    val milestoneGroups get() = MILESTONE_CATEGORIES
    /**
     * Exposes the same StateFlow as items, not a snapshot list.
     */
    val catItems get() = items

    /**
     * Stays null until the first successful fetch, even after failed attempts.
     */
    private val itemsState = MutableStateFlow<List<CatItem>?>(null)

    /**
     * 照护项数据流。
     * - `null`：尚未成功拉取
     * - 空列表：接口成功但无数据
     * - 非空列表：已加载
     */
    val items: StateFlow<List<CatItem>?> = itemsState

    /** 当前已加载 items 对应的宠物 id（切宠时比对，不一致则视作缓存失效）*/
    private var loadedPetId: String? = null

    // 已加载项目中按 key 查展示名称；未命中返回 key 本身。
    fun displayNameFor(key: String): String {
        // With duplicate keys the first match in list order wins; before any load this always
        // returns the key.
        return itemsState.value?.find { it.key == key }?.name ?: key
    }

    /**
     * 拉取照护项目录表（按 petId 关联）：
     * - 非强制刷新且已加载同一宠物的数据时直接返回
     * - 200：有积分奖励时通知 [PointNotifier]；解析 data（数组）、data.rows 或 data.list → items
     * - 其他情况：静默忽略，保留上一份数据
     */
    suspend fun fetchItems(forceRefresh: Boolean) {
        // Fetches pets only while the pet list is still null.
        PetListRepository.ensureLoaded()
        // No pet (list unloaded or empty) becomes "", which is cached and compared like any other
        // id.
        val petId = PetListRepository.currentPetId() ?: ""
        // A cache hit needs a prior success for the same pet: items loaded for "p1" are refetched
        // once the current pet is "p2".
        if (!forceRefresh && itemsState.value != null && loadedPetId == petId) return
        // 失败时静默忽略，保留上一份数据
        runCatching {
            // A blank id sends no petId parameter at all.
            val params = if (petId.isNotBlank()) mapOf("petId" to petId) else emptyMap()
            val response = try {
                val response = ServiceLocator.petCareApi.items(params)
                if (response.code != 200) {
                    // A 401 triggers the session hook before the error is thrown.
                    if (response.code == 401) {
                        SessionManager.onUnauthorized()
                        throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                    }
                    // The phone-binding hook runs before the general error is thrown.
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneBindingRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                // An award is only read when data is a JSON object; array-shaped data never
                // carries one.
                val award = (response.data as? JsonObject)?.get("pointAward") as? JsonObject
                if (award != null) {
                    val points = JsonUtils.intOr(JsonUtils.field(award, "points"), 0)
                    val remark = JsonUtils.stringOr("", JsonUtils.field(award, "remark"))
                    // Only positive points are announced, and this happens before the item list is
                    // parsed, so an award can fire even if the list turns out empty.
                    if (points > 0) PointNotifier.emitAward(points, remark)
                }
                response
            } catch (error: ApiException) {
                // ApiException 与取消异常原样抛出，其余异常统一转为 ApiException
                throw error
            } catch (error: CancellationException) {
                // Cancellation is rethrown as is, so it is not turned into an ApiException.
                throw error
            } catch (error: SocketTimeoutException) {
                // Timeouts, HTTP errors and any other throwable are all mapped to ApiException,
                // which runCatching then swallows.
                throw ApiException(-1, "系统接口请求超时")
            } catch (error: HttpException) {
                throw ApiException(error.code(), "系统接口${error.code()}异常")
            } catch (error: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
            val data = response.data
            // data 本身为数组，或取 data.rows，兼容 data.list
            val rows = (data as? JsonArray)
                ?: JsonUtils.asArray((data as? JsonObject)?.let { JsonUtils.field(it, "rows") })
                ?: JsonUtils.asArray((data as? JsonObject)?.let { JsonUtils.field(it, "list") })
            val fresh = rows?.mapNotNull { element ->
                val obj = JsonUtils.asObject(element) ?: return@mapNotNull null
                CatItem(
                    key = JsonUtils.stringOr("", JsonUtils.field(obj, "key")),
                    name = JsonUtils.stringOr("", JsonUtils.field(obj, "name")).ifBlank {
                        JsonUtils.stringOr("", JsonUtils.field(obj, "key"))
                    },
                    icon = JsonUtils.stringOr("", JsonUtils.field(obj, "icon")).ifBlank { null },
                    group = JsonUtils.stringOr("", JsonUtils.field(obj, "group")),
                    linkable = JsonUtils.boolOf(JsonUtils.field(obj, "linkable"))
                )
            }?.filter { it.key.isNotBlank() }.orEmpty()
            // Both fields are written only after a full parse, keeping the list and its pet id in
            // step.
            itemsState.value = fresh
            loadedPetId = petId
        }.onFailure { if (it is CancellationException) throw it }
    }
}
