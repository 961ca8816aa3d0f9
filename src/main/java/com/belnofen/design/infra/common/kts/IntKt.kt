package com.belnofen.design.infra.common.kts

/**
 * Int 求余（向下取整的商对应的余数）。
 * 如果除数为 0，返回被除数本身。
 */
fun Int.floorMod(other: Int): Int {
    // 如果除数为 0，返回被除数本身
    if (other == 0) {
        return this
    }
    // The result takes the divisor's sign. For example, -7 floorMod 3 gives quotient -2, adjusted
    // to -3, so the result is 2.
    val quotient = this / other
    // 符号不同且不能整除时，商向下取整
    return this - (if ((this xor other) < 0 && quotient * other != this) quotient - 1 else quotient) * other
}
