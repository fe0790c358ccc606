/* Compose's Int.sp as the hand-written lambdas call it, q6.k.y(size): the TextUnit packed as the long V.g4_2 takes (type sp in the high word, the float's bits in the low). */
package q6

object k {
    @JvmStatic
    fun y(size: Int): Long = 0x100000000L or (size.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
