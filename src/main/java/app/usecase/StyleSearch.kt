/*
 * Declares a style search whose query may be omitted, falling back to the interface default.
 */
package app.usecase

import com.elravia.elravia.domain.model.Style

interface StyleSearch {
    suspend fun searchStyles(query: String = ""): List<Style>
}
