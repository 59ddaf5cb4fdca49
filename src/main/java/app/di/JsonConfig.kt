package app.di

import kotlinx.serialization.json.JsonBuilder

// Json settings used by the Retrofit converter
object JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // JSON fields absent from the model are skipped instead of failing decoding.
        builder.ignoreUnknownKeys = true
        // Nulls for non-null defaulted properties and unknown enum values fall back to defaults.
        builder.coerceInputValues = true
    }
}
