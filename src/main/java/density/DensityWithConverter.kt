/*
 * A Compose Density that routes dp-to-sp and sp-to-dp conversion through a FontScaleConverter
 * rather than fontScale; as a data class it compares by all three fields.
 */
package density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverter as UnitConverter

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: UnitConverter
) : Density {
    override fun Dp.toSp(): TextUnit {
        return TextUnit(converter.convertDpToSp(this.value), TextUnitType.Sp)
    }

    override fun TextUnit.toDp(): Dp {
        // Em and unspecified units are rejected, since only sp has a dp equivalent here.
        if (this.type != TextUnitType.Sp) {
            error("Only Sp can convert to Px")
        }
        return converter.convertSpToDp(this.value).dp
    }
}
