// Part of the Slidr stand-in (see ../Slidr.kt).
package com.r0adkll.slidr.model

/** The edge a screen is slid away from. */
enum class SlidrPosition { LEFT, RIGHT, TOP, BOTTOM, VERTICAL, HORIZONTAL }
