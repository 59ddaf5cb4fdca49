package app.text

/** A query flag that is only sent when set: true stays true, false becomes null. */
fun nullIfFalse(value: Boolean): Boolean? = if (value) true else null
