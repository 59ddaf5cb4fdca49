/*
 * Serializable song record; every field has a default, so absent keys decode as zero or empty.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Song(
    val id:Int = 0,
    val name:String = "",
    @SerialName("artists_name")
    val artistsName:String = "",
    @SerialName("album_id")
    val albumId:String = "",
    var albumUrl:String = ""
)
