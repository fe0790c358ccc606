/*
 * Backs a multi-step pet form: name, age, weight, category, tab and item prices are StateFlows
 * whose public mutable twins callers can write, while step and breedOptions change only here.
 * nextStep, prevStep and reset move the step among 0, 1 and 2, and leaving step 0 needs all three
 * inputs. Each distinct new category reloads the breed list in the background, and prompts or load
 * errors go out as one-shot strings on messages.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import util.JsonUtils

class PetViewModel : ViewModel() {
    private val _step = MutableStateFlow(0)
    val step: StateFlow<Int> = _step.asStateFlow()
    /**
     * Collected in init: each change reloads the breed options of that kind.
     */
    val _categoryId = MutableStateFlow("1")
    val categoryId: StateFlow<String> = _categoryId.asStateFlow()
    private val _breedOptions = MutableStateFlow<List<BreedOption>>(emptyList())
    val breedOptions: StateFlow<List<BreedOption>> = _breedOptions.asStateFlow()
    val _nameInput = MutableStateFlow("")
    val nameInput: StateFlow<String> = _nameInput.asStateFlow()
    val _ageInput = MutableStateFlow("")
    val ageInput: StateFlow<String> = _ageInput.asStateFlow()
    val _weightInput = MutableStateFlow("")
    val weightInput: StateFlow<String> = _weightInput.asStateFlow()
    val _itemPrices: MutableStateFlow<Map<String, String>> = MutableStateFlow(mapOf(
        "main" to "280",
        "snack" to "280",
        "supplement" to "280",
        "checkup" to "100",
        "vaccine" to "150",
        "emergency" to "200",
        "bath" to "80",
        "products" to "50",
        "toy" to "60",
        "cage" to "300",
        "bowl" to "40"
    ))
    val itemPrices: StateFlow<Map<String, String>> = _itemPrices.asStateFlow()
    val _tabIndex = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = _tabIndex.asStateFlow()
    /**
     * Four buffered slots; with no collector an emitted message is dropped, since this flow has no
     * replay.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    /**
     * Stops at the first blank input among name, age and weight and emits its prompt; step 1 goes
     * to 2, and step 2 stays put.
     */
    fun nextStep() {
        when (_step.value) {
            0 -> {
                if (_nameInput.value.isBlank()) {
                    viewModelScope.launch {
                        _messages.emit("请填写名字")
                    }
                    return
                }
                if (_ageInput.value.isBlank()) {
                    viewModelScope.launch {
                        _messages.emit("请填写年龄")
                    }
                    return
                }
                if (_weightInput.value.isBlank()) {
                    viewModelScope.launch {
                        _messages.emit("请填写体重")
                    }
                    return
                }
                _step.value = 1
            }
            1 -> {
                _step.value = 2
            }
        }
    }

    /** 重新填写: back to the first step. */
    fun reset() {
        _step.value = 0
    }

    fun prevStep() {
        if (_step.value > 0) {
            _step.value = _step.value - 1
        }
    }

    /**
     * Sums every price that parses as a number and skips the rest; the default map gives
     * 3×280+100+150+200+80+50+60+300+40 = 1820.0.
     */
    fun computedPrice(): Double {
        return _itemPrices.value.values
            .mapNotNull { it.toDoubleOrNull() }
            .sum()
    }

    companion object {
        /** Keeps only the digits and the first decimal point of [input]. */
        fun extractNumber(input: String): String {
            val sb = kotlin.text.StringBuilder()
            var hasDot = false
            // A later dot is dropped while the digits after it are kept, so "12.5.3kg" gives
            // "12.53"; a minus sign is dropped too.
            input.forEach { ch ->
                if (ch.isDigit() || (ch == '.' && !hasDot)) {
                    if (ch == '.') hasDot = true
                    sb.append(ch)
                }
            }
            return sb.toString()
        }
    }

    /**
     * This block must stay after the property declarations: initializers run in textual order, so
     * the flows it reads would not exist yet if it came first.
     */
    init {
        // collectLatest cancels a load still running when the category changes, so only the newest
        // category's breeds reach breedOptions.
        viewModelScope.launch { _categoryId.collectLatest { kind ->
            runCatching {
                ApiService2.fetchRowsOrEmpty(kind)
                    .mapNotNull { element ->
                        val obj = element as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                        val id = JsonUtils.stringOrDefault("", JsonUtils.field(obj, "breedId"))
                        val name = JsonUtils.stringOrDefault("", JsonUtils.field(obj, "breedName")).ifBlank { "品种" }
                        BreedOption(value = id, label = name)
                    }
            }.onSuccess {
                _breedOptions.value = it
            }.onFailure {
                // Rethrown so that cancellation by a newer category is not shown as an error
                // message.
                if (it is CancellationException) throw it
                _messages.emit(it.message ?: "品种加载失败")
            }
        } }
    }
}
