package app.draft

import kotlinx.serialization.json.JsonObject

/** The topic picker's chips (kinds 0 and 1): a tap adds or takes off [topic] (EditorViewModel.toggleTopic). */
class TopicToggle(private val viewModel: EditorViewModel, private val topic: JsonObject, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.toggleTopic(topic)
    }
}
