package app.text

/** View visibility for a condition: VISIBLE (0) when it holds, GONE (8) when not. */
fun Boolean.toFlagBit(): Int = CommonUtils.toFlagBit(this)
