package density

import app.units.UnitConverter

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: UnitConverter
) : Density {
    override fun Float.toSp(): TextUnit {
        return pack(4294967296L, converter.convertDpToSp(this))
    }

    /**
     * Only values carrying the same type tag that toSp packs are accepted; any other Long throws.
     */
    override fun Long.toPx(): Float {
        if (this.type() != 4294967296L) {
            error("Only Sp can convert to Px")
        }
        return converter.convertSpToDp(this.value())
    }
}
