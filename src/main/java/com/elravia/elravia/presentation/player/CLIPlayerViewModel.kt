/*
 * Holds per-screen player state: the MP4 quality index that PlayerDialogHelper reads and writes, a
 * volume LiveData driven by mute toggles, and a one-shot clearVideoCache call per view model. It
 * also maps speed factors to speed icons.
 */
package com.elravia.elravia.presentation.player

import androidx.lifecycle.MutableLiveData
import app.common.events.Constants
import app.usecase.VideoCacheClearer
import com.elravia.elravia.R
import presentation.base.BaseViewModel

class CLIPlayerViewModel(
    private val addVideoToHistoryListUseCase: VideoCacheClearer,
) :
    BaseViewModel() {

    var currentQualityValue = "Auto"
    var currentMp4QualityIdx = 0
    val currentVolume = MutableLiveData<Float>()

    private var previousVolume: Float = 0f
    private var isAddedToHistoryList = false

    /**
     * Calls clearVideoCache at most once once it succeeds, because the flag is set only after the
     * IO block returns.
     */
    fun addToHistoryList(videoId: Int) {
        if (isAddedToHistoryList) return

        launchWith(false) {
            runIO {
                addVideoToHistoryListUseCase.clearVideoCache(videoId)
            }
            isAddedToHistoryList = true
        }
    }

    // Maps a playback speed factor to its speed icon.
    fun getSpeedResource(volume: Float) =
        when {
            volume == Constants.factorsByIndex[0] -> R.drawable.ic_adjust_speed_0_7
            volume == Constants.factorsByIndex[1] -> R.drawable.ic_adjust_speed_0_8
            volume == Constants.factorsByIndex[2] -> R.drawable.ic_adjust_speed_0_9
            volume == Constants.factorsByIndex[3] -> R.drawable.ic_adjust_speed_1_0
            else -> R.drawable.ic_adjust_speed_1_0
        }

    /**
     * Unmuting restores the value saved by the previous call, not this argument, which is saved
     * for the next call: (true, 0.6f) posts 0f and saves 0.6f, then (false, 0.3f) posts 0.6f and
     * saves 0.3f.
     */
    fun setVolumeState(isMuted: Boolean, previousVolume: Float) {
        if (isMuted) {
            currentVolume.value = 0f
        } else {
            currentVolume.value = this.previousVolume
        }
        this.previousVolume = previousVolume
    }
}
