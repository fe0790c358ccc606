package app.adoption

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The adoption apply form's picture picker taps (PetActivityContent kind 0: 3 the first picture, 4 more): PickImageAction. */
typealias ImagePickerAction = PickImageAction

/** The apply form's 发起申请 (kind 0): ActionRunner kind 0, AdoptionApplyAction over the form's values. */
internal typealias SubmitApplicationAction = ActionRunner

/** The apply form's 养宠经验 field: its hint while empty, then the text. */
@Composable
fun ExperienceDecoration(experience: MutableState<String>, innerTextField: @Composable () -> Unit) {
    Box {
        if (experience.value.isEmpty()) Text("请简述您的养宠经验", color = Color(0xFF999999), fontSize = 14.sp)
        innerTextField()
    }
}

/** A recommended public test's tap (PetActivityContent kind 4, kind 22 here): its page, publictest/detail/{testId}. */
class OpenReviewAction(private val navigate: (String) -> Unit, private val item: JsonObject, private val kind: Int) : () -> Unit {
    override fun invoke() = navigate("publictest/detail/" + JsonUtils.stringOr("", JsonUtils.child(item, "testingId")))
}

/** A public test's row of the review list (kind 4): its name and brand; a tap opens it. */
@Composable
fun ReviewActivityItem(item: Any?, navigate: (String) -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable { navigate("publictest/detail/" + JsonUtils.stringOr("", JsonUtils.child(item, "testingId"))) }
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(JsonUtils.stringOr("", JsonUtils.child(item, "testingName")), color = Color(0xFF212121), fontSize = 14.sp)
        Text(JsonUtils.stringOr("", JsonUtils.child(item, "brandName")), color = Color(0xFF999999), fontSize = 12.sp)
    }
}
