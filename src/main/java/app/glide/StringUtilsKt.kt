/*
 * String helpers for form input: username pattern, email, length and initials.
 */
package app.glide

import android.util.Patterns

val USERNAME_PATTERN = "^[a-zA-Z0-9.\\-_]*$".toRegex()

/**
 * Yields a Char, or an empty String when blank, so the type is Any.
 */
fun String.firstCharOrEmpty() = if (isNotBlank()) first() else ""

fun String.isValidEmail() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isLongEnough() = length >= 8

fun String.nullIfEmpty(): String? = ifEmpty { null }
