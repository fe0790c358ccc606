package app.petprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pet.PetUiState
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** The pet chosen (PetActivityContent kind 2): its name, how old it is for the age entered, and a dog's or a cat's age. */
@Composable
fun PetAgeSummary(pet: JsonObject?, ageText: String, mode: String) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(JsonUtils.stringOr("", JsonUtils.child(pet, "petName")), color = Color(0xFF212121), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text((if (mode == "2") "狗狗" else "猫咪") + "年龄：$ageText", color = Color(0xFF666666), fontSize = 14.sp)
    }
}

/** A year or month input of the pet-age page: [label], the number entered (kept within [range]) to [onChange]. */
@Composable
fun AgePicker(label: String, value: Int, range: IntRange, onChange: (Int) -> Unit) {
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.padding(end = 12.dp), color = Color(0xFF666666), fontSize = 14.sp)
        OutlinedTextField(
            value.toString(),
            { text -> onChange((text.filter { it.isDigit() }.toIntOrNull() ?: range.first).coerceIn(range)) },
            Modifier.width(100.dp),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
}

/** The result card of the pet-age page: the human age and life stage the age entered gives; 查看建议 opens the pet card (PetPageLambda kind 4). */
@Composable
fun PetCard(pet: JsonObject, uiState: PetUiState, onToggle: () -> Unit) {
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth().clip(RoundedCornerShape(15.dp))
            .background(Color.White).padding(16.dp)
    ) {
        Text(JsonUtils.stringOr("", JsonUtils.child(pet, "petName")), color = Color(0xFF212121), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("相当于人类 ${uiState.result.humanAge} 岁", color = Color(0xFFE86A3F), fontSize = 16.sp)
        Text("阶段：${uiState.result.lifeCycle}", color = Color(0xFF666666), fontSize = 14.sp)
        Text("查看建议 ›", Modifier.clickable(onClick = onToggle).padding(vertical = 6.dp), color = Color(0xFFA86A3E), fontSize = 14.sp)
    }
}
