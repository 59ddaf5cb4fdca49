/*
 * Builds the quality and speed dialogs on first use and shows them over the player, pausing
 * autoplay while each is open. Choices go into shared state: viewModel.currentMp4QualityIdx for
 * MP4 and playerMgmt.repeatMode for speed. They take effect on dismissal: the speed dialog applies
 * the speed and its icon, the MP4 dialog reports through onMp4QualityChange, and the HLS dialog
 * passes its choice to onHlsQualityChange. Each dialog is created once per helper, so its items
 * and callbacks stay those of the first call.
 */
package com.elravia.elravia.presentation.player

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.common.events.Constants
import app.deeplink.PlayerController
import app.tracks.TrackSelectionDialog
import com.elravia.elravia.R

class PlayerDialogHelper(
    private val playerMgmt: PlayerController,
    val viewModel: CLIPlayerViewModel
) {
    private lateinit var hlsQualityDialog: TrackSelectionDialog
    private lateinit var mp4QualityDialog: AlertDialog
    private lateinit var speedDialog: AlertDialog

    private fun initQualityDialogIfNeeded(
        context: Context,
        videoDetail: CLIPlayerVideoDetail,
        onMp4QualityChange: (Int, String) -> Unit,
        onHlsQualityChange: (String) -> Unit
    ) {
        // HLS videos get the track dialog, whose dismissal turns autoplay back on, and other
        // videos get the MP4 list.
        if (!::hlsQualityDialog.isInitialized && videoDetail.isHlsSupport()) {
            hlsQualityDialog = TrackSelectionDialog(
                trackSelector = playerMgmt.currentTrack,
                onDismissListener = {
                    playerMgmt.setAutoPlay(true)
                },
                onHlsQualityChange = onHlsQualityChange
            )
        } else if (!::mp4QualityDialog.isInitialized) {
            initMp4TrackSelectionDialog(context, videoDetail, onMp4QualityChange)
        }
    }

    private fun initMp4TrackSelectionDialog(
        context: Context,
        videoDetail: CLIPlayerVideoDetail,
        onMp4QualityChange: (Int, String) -> Unit
    ) {
        // Labels follow mp4Urls in order, so a chosen index is also an index into mp4Urls. The
        // list must not be empty, because dismissal reads qualities[currentMp4QualityIdx].
        val qualities = videoDetail.mp4Urls.map { it.quality }.toTypedArray()
        val mp4QualityDialogBuilder =
            AlertDialog.Builder(context, R.style.SpeedAlertDialog)

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.layout_speed_title_dialog, null)
        mp4QualityDialogBuilder.setCustomTitle(dialogView)
        // Any dismissal, OK included, reports the current index and its quality label, once.
        mp4QualityDialogBuilder.setOnDismissListener {
            onMp4QualityChange(viewModel.currentMp4QualityIdx, qualities[viewModel.currentMp4QualityIdx])
        }

        val checkedItem = viewModel.currentMp4QualityIdx

        // Tapping an item only records its index, and nothing is applied until the dialog is
        // dismissed.
        mp4QualityDialog = mp4QualityDialogBuilder
            .setSingleChoiceItems(
                qualities,
                checkedItem
            ) { dialog, which ->
                viewModel.currentMp4QualityIdx = which
            }
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
            }
            .create()
    }

    private fun initSpeedDialogIfNeeded(context: Context, speedButton: ImageButton) {
        if (::speedDialog.isInitialized) return
        val options = context.resources.getStringArray(R.array.speed_options)

        val speedDialogBuilder =
            AlertDialog.Builder(context, R.style.SpeedAlertDialog)

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.layout_speed_title_dialog, null)
        speedDialogBuilder.setCustomTitle(dialogView)
        speedDialogBuilder.setOnDismissListener {
            updateSpeedOption(speedButton)
        }

        // playerMgmt.repeatMode holds the selected speed option index, and that index is
        // preselected here.
        val checkedItem = playerMgmt.repeatMode

        speedDialog = speedDialogBuilder
            .setSingleChoiceItems(
                options,
                checkedItem
            ) { dialog, which ->
                playerMgmt.repeatMode = which
            }
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                // The dismiss listener applies the speed.
                dialog.dismiss()
            }
            .create()
    }

    /**
     * Looks up the factor for the stored index and falls back to 1.0f when factorsByIndex has no
     * entry for it, so an index with no entry sets speed 1.0f and shows the 1.0 icon. It then
     * resumes autoplay, undoing the pause from showSpeedDialog.
     */
    fun updateSpeedOption(speedButton: ImageButton) {
        playerMgmt.setPlaybackSpeed(Constants.factorsByIndex[playerMgmt.repeatMode] ?: 1.0f)
        speedButton.setImageResource(viewModel.getSpeedResource(Constants.factorsByIndex[playerMgmt.repeatMode]?:1.0f))
        playerMgmt.setAutoPlay(true)
    }

    fun showQualityDialog(
        context: Context,
        parentFragmentManager: FragmentManager,
        videoDetail: CLIPlayerVideoDetail,
        onMp4QualityChange: (Int, String) -> Unit,
        onHlsQualityChange: (String) -> Unit
    ) {
        initQualityDialogIfNeeded(context, videoDetail, onMp4QualityChange, onHlsQualityChange)
        // Autoplay is paused before showing, and the HLS dialog and the speed path turn it back on
        // when dismissed.
        playerMgmt.setAutoPlay(false)
        if (videoDetail.isHlsSupport()) {
            hlsQualityDialog.show(parentFragmentManager, null)
        } else {
            mp4QualityDialog.show()
        }
    }

    fun showSpeedDialog(context: Context, speedButton: ImageButton) {
        initSpeedDialogIfNeeded(context, speedButton)
        playerMgmt.setAutoPlay(false)
        speedDialog.show()
    }
}
