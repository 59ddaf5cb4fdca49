/*
 * Suspending contract that loads one Zoom video by Int id.
 */
package app.usecase

import com.elravia.elravia.domain.model.ZoomVideo

interface ZoomVideoUseCase {
    suspend fun getZoomVideo(id: Int): ZoomVideo
}
