/*
 * Describes a program by numeric id and name.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to their defaults.
 */
@Serializable
data class Program(
    @SerialName("id") val id:Int = 0,
    @SerialName("name") val name:String = ""
)
