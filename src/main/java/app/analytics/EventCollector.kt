package app.analytics

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集会话事件：SessionManager.events 每增长一次（用户数据变更），在埋点内存日志中记一条。
 * The first value, 0, is the counter before any change and is not recorded.
 */
object EventCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) EventTracker.appendLog("session_change", status = "已记录", detail = "第${value}次")
    }
}
