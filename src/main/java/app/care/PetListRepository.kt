/*
 * Holds the pet list as raw JSON objects and the selected pet id, each in a StateFlow. loadPets
 * fetches the first page of up to 50 pets, publishes it, and moves the selection to the first pet
 * when none is chosen or the chosen one is gone. A failure other than cancellation keeps the
 * previous list and selection. ensureLoaded fetches only while the list is null, and currentPetId
 * derives the pet to use from the cached list.
 */
package app.care

import retrofit2.HttpException
import app.cart.ErrorMessages
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import app.session.SessionManager
import util.JsonUtils

/**
 * 宠物列表数据仓库。
 *
 * 拉取失败时保留上一份数据继续展示、不报错。
 **/
object PetListRepository {

    /** 单例本身（Java 与旧调用方以 PetListRepository.instance 访问）。 */
    @JvmField
    val instance: PetListRepository = this

    /**
     * Null means no successful load yet; an empty list means the server returned no pets.
     */
    val petList = MutableStateFlow<List<JsonObject>?>(null)

    /** 宠物列表流。null=尚未成功加载。**/
    val petListFlow: StateFlow<List<JsonObject>?> = petList

    /** 当前选中的宠物 ID**/
    @JvmField
    val selectedPetId = MutableStateFlow<String?>(null)

    // 取宠物标识：优先按字符串读取 petId，读不到时取其原始文本；值为 "null" 时返回空字符串。
    @JvmStatic
    fun idOf(pet: JsonObject): String {
        // If the string read yields empty, the raw element text is used instead.
        var value = JsonUtils.stringOr("", JsonUtils.field(pet, "petId"))
        if (value.isEmpty()) {
            value = JsonUtils.field(pet, "petId").toString().trim()
        }
        // A missing field and a JSON null both print as "null" above, so either ends as "".
        return if (value != "null") value else ""
    }

    /** 取宠物头像；无字段返回空字符串。 */
    fun avatarOf(pet: JsonObject): String =
        JsonUtils.stringOr("", JsonUtils.field(pet, "avatar"))

    /** 取宠物昵称；无字段返回空字符串。 */
    fun nameOf(pet: JsonObject): String =
        JsonUtils.stringOr("", JsonUtils.field(pet, "petName"))

    /**
     * 取当前应使用的宠物标识：已选中且缓存中仍存在则用选中项，
     * 否则回退首只；缓存未拉取返回 null，列表为空同样返回 null（调用方降级空 petId）。
     */
    @JvmStatic
    fun currentPetId(): String? {
        // Returns null until the list has loaded once.
        val pets = petList.value ?: return null
        val selected = selectedPetId.value
        // A null or stale selection never matches, since idOf never returns null, so the first pet
        // is used; an empty list gives null.
        val target = pets.find { idOf(it) == selected } ?: pets.firstOrNull()
        return target?.let { idOf(it) }
    }

    /**
     * 确保宠物列表已在内存（已加载则跳过网络）。
     */
    suspend fun ensureLoaded() {
        // An empty list counts as loaded, so it is not fetched again here.
        if (petList.value == null) loadPets()
    }

    /**
     * 拉取宠物列表：
     * - 200：rows 写入 petListFlow；未选中或选中项已不在列表中时默认选首只
     * - 其他情况：静默忽略，保留上一份数据
     */
    suspend fun loadPets() {
        // 失败时静默忽略，保留上一份数据
        runCatching {
            val response = try {
                // Only the first page of 50 is requested, so pets beyond it never reach the cache.
                val response = ServiceLocator.petApi.list(
                    mapOf("isCalculated" to "false", "pageNum" to "1", "pageSize" to "50")
                )
                if (response.code != 200) {
                    if (response.code == 401) {
                        SessionManager.onUnauthorized()
                        throw ApiException(401, ErrorMessages.messageFor(401, response.msg))
                    }
                    // The phone-binding hook runs before the general error is thrown.
                    if (response.msg?.contains("请先绑定手机号") == true) SessionManager.onPhoneBindingRequired()
                    throw ApiException(response.code, ErrorMessages.messageFor(response.code, response.msg))
                }
                response
            } catch (error: ApiException) {
                // ApiException 原样抛出，其余异常统一转为 ApiException
                throw error
            } catch (error: SocketTimeoutException) {
                throw ApiException(-1, "系统接口请求超时")
            } catch (error: HttpException) {
                throw ApiException(error.code(), "系统接口${error.code()}异常")
            } catch (error: CancellationException) {
                // Cancellation is rethrown unchanged, as the onFailure handler also does.
                throw error
            } catch (error: Throwable) {
                throw ApiException(-1, "后端接口连接异常")
            }
            val rows = response.rows
            // Even an empty result replaces the list, which stops ensureLoaded from retrying.
            petList.value = rows
            val current = selectedPetId.value
            // With selection "p3" and rows [p1, p2], the selection becomes "p1"; with no rows it
            // becomes null.
            if (current == null || !rows.any { idOf(it) == current }) {
                selectedPetId.value = rows.firstOrNull()?.let { idOf(it) }
            }
        }.onFailure { if (it is CancellationException) throw it }
    }

}
