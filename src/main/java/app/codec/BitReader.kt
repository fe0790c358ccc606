package app.codec

/** Reads a byte array bit by bit, most significant bit first. */
class BitReader(private val data: ByteArray) {
    private var bitPosition = 0

    fun skipBits(count: Int) {
        bitPosition += count
    }

    fun readBits(count: Int): Int {
        var value = 0
        repeat(count) {
            val bit = (data[bitPosition / 8].toInt() shr (7 - bitPosition % 8)) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }

    fun readUnsignedByte(): Int = readBits(8)
}
