/*
 * Holds the state of the lottery record page and its exchange dialog as state flows, with
 * read-only views for the UI, and starts the tasks that fill them. On creation it launches
 * separate coroutines to load the pending count, the records of the selected tab and the address
 * list, and to collect session events. Changing tab stores the new type and reloads the records
 * for it. Opening a prize sets the selected record, and confirming hands off to
 * submitExchangeTask, which reads the selected record and address id from here.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExchangeViewModel : ActionViewModel() {
    val selectedType = MutableStateFlow(0)
    val records = MutableStateFlow<List<JsonObject>>(emptyList())
    val totalCount = MutableStateFlow(0)
    val pendingCount = MutableStateFlow(0)
    val addresses = MutableStateFlow<List<JsonObject>>(emptyList())
    val selectedAddressId = MutableStateFlow<String?>(null)
    val selectedRecord = MutableStateFlow<JsonObject?>(null)
    val loading = MutableStateFlow(false)
    /**
     * Set by submitExchangeTask while an exchange request is running, so repeated confirms return
     * early; volatile so every thread reads the latest value.
     */
    @Volatile
    var exchanging = false

    val selectedTypeFlow = selectedType.asStateFlow()
    val recordsFlow = records.asStateFlow()
    val totalCountFlow = totalCount.asStateFlow()
    val pendingCountFlow = pendingCount.asStateFlow()
    val addressesFlow = addresses.asStateFlow()
    val selectedAddressIdFlow = selectedAddressId.asStateFlow()
    val selectedRecordFlow = selectedRecord.asStateFlow()

    init {
        viewModelScope.launch {
            loadPendingCountTask(this@ExchangeViewModel)
        }
        loadRecords()
        loadAddresses()
        viewModelScope.launch { collectFlowTask(this@ExchangeViewModel) }
    }

    fun loadRecords() {
        // The finally block clears loading whether loadRecordsTask returns or throws.
        viewModelScope.launch { loading.value = true; try { loadRecordsTask(this@ExchangeViewModel) } finally { loading.value = false } }
    }

    // ─── the lottery record page's actions (ShopComposables.renderCounters) ───
    /** 待兑换 tapped: the records of that tab (filterTabs' index 1). */
    fun openPending() = selectTab(1)

    fun selectTab(index: Int) {
        selectedType.value = index
        loadRecords()
    }

    fun openPrize(prize: JsonObject) {
        selectedRecord.value = prize
    }

    fun dismissExchange() {
        selectedRecord.value = null
    }

    /** An address of the exchange dialog picked. */
    fun selectOption(option: JsonObject) {
        selectedAddressId.value = util.JsonUtils.getString("", util.JsonUtils.getElement(option, "addressId"))
    }

    fun confirmExchange() {
        viewModelScope.launch { submitExchangeTask(this@ExchangeViewModel) }
    }

    fun loadAddresses() {
        viewModelScope.launch { loadAddressesTask(this@ExchangeViewModel) }
    }

}
