package app.usecase

import com.elravia.elravia.domain.model.Style
import dh.d_2
import h4.o1_2

interface StyleObserver {
    /**
     * Suspends to obtain the stream, then returns it for the caller to collect.
     */
    suspend fun observeStyle(): d_2<o1_2<Style>>
}
