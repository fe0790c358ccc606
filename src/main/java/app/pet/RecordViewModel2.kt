/*
 * Holds one pet's record list as a state flow and starts loading it as soon as it is created.
 * RecordSubmitter4 reads and sets its saving flag and reads startTime.
 */
package app.pet

import app.ui.compose.ActionViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 持有记录列表状态，创建时即开始加载
class RecordViewModel2(
    val petId: String,
) : ActionViewModel() {

    /** 保存在途标志，防止重复提交。 */
    var saving: Boolean = false

    /**
     * Other code in the module can write this list, while the UI observes the read-only view
     * below.
     */
    internal val items = MutableStateFlow<List<Any>>(emptyList())

    val itemsFlow: StateFlow<List<Any>> = items.asStateFlow()

    /**
     * 创建时间（ms），用于统计首次记录耗时。
     */
    val startTime: Long = System.currentTimeMillis()

    init {
        viewModelScope.launch { loadRecords() }
    }

    /** 加载该宠物的记录列表（第一页）。 */
    suspend fun loadRecords() = PetPageLoader(this).load()
}
