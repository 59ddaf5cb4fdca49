package app.text

/** The top-level forms of [CommonUtils.toFlagBit] and [CommonUtils.nullIfFalse] that the adapters import. */
fun Boolean.toFlagBit(): Int = CommonUtils.toFlagBit(this)

@JvmName("toFlagBitOf")
fun toFlagBit(condition: Boolean): Int = CommonUtils.toFlagBit(condition)

fun nullIfFalse(value: Boolean): Boolean? = CommonUtils.nullIfFalse(value)
