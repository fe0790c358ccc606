/*
 * Builds ReportViewModel from status, keyword and orderId for ViewModelProvider.
 */
package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工厂，用于传递构造参数
 */
class ViewModelFactory(
    private val status: Int,
    private val keyword: String,
    private val orderId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not inspected; each call returns a new ReportViewModel cast to T.
        return ReportViewModel(status, keyword, orderId) as T
    }
}
