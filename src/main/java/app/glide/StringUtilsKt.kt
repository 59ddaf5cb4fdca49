package app.glide

import app.util.d_2

val EMAIL_PATTERN = "^[a-zA-Z0-9.\\-_]*$".toRegex()

/**
 * Yields a Char when non-blank but an empty String otherwise, so the result is not typed as Char.
 */
fun String.firstCharOrEmpty() = if (isNotBlank()) first() else ""

fun String.isValidEmail() = isNotEmpty() && d_2.c.matcher(this).matches()

fun String.isLongEnough() = length >= 8

fun String.nullIfEmpty(): String? = ifEmpty { null }
