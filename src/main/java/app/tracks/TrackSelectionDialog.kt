package app.tracks

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.elravia.elravia.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.TrackSelectionView

/**
 * Dialog that lets the user pick a video track and reports the label of the chosen quality
 * when it is dismissed.
 */
class TrackSelectionDialog(
    // The track selector whose selected tracks are edited by the dialog.
    private val trackSelector: DefaultTrackSelector,
    // Called when the dialog is dismissed
    private val onDismissListener: DialogInterface.OnDismissListener,
    // Receives the label of the selected quality when the dialog is dismissed
    private val onHlsQualityChange: (String) -> Unit,
) : DialogFragment() {

    /**
     * Stays -1 until an override is picked; getFormat(-1) then throws in every group, so the
     * reported label is "".
     */
    private var currentQualityOptionIdx: Int = -1
    /**
     * Assigned in onCreateView, so it is only usable once the view has been created.
     */
    private lateinit var trackNameProvider: TrackLabelFormatter

    // Disabled flag of each video renderer
    private val rendererEnabledStates = HashMap<Int, Boolean>()

    private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo
    private val trackSelectionParameters: DefaultTrackSelector.Parameters

    /**
     * Override list per renderer. It is either empty or holds one override, because the view
     * disallows multiple overrides.
     */
    private val trackOverrides = HashMap<Int, List<DefaultTrackSelector.SelectionOverride>>()


    init {
            // Throws if the selector has not mapped any tracks yet, so the dialog must be built
            // after track selection.
            mappedTrackInfo = trackSelector.currentMappedTrackInfo!!
            trackSelectionParameters = trackSelector.parameters
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
                // Only renderers of the type getVideoRendererIndex looks for, and with at least
                // one track group, are recorded. Others keep no entry.
                if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0
                        && rendererType == C.TRACK_TYPE_VIDEO) {
                    val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                    rendererEnabledStates[rendererIndex] = trackSelectionParameters.getRendererDisabled(rendererIndex)
                    val override = trackSelectionParameters
                            .getSelectionOverride(rendererIndex, trackGroupArray)
                    trackOverrides[rendererIndex] = if (override == null) emptyList<DefaultTrackSelector.SelectionOverride>() else java.util.Collections.singletonList(override)
                }
        }

    }

    /**
     * Returns the first video renderer, or DEFAULT_INDEX when none exists.
     */
    private fun getVideoRendererIndex(): Int {
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                return i
            }
        }
        return DEFAULT_INDEX
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.TrackSelectionDialogThemeOverlay)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.track_selection_dialog, container, false) as LinearLayout
        rootView.findViewById<AppCompatButton>(R.id.btn_track_selection_ok).setOnClickListener {
            dialog?.dismiss()
        }

        val trackSelectionView = rootView.findViewById<View>(R.id.exo_track_selection_view) as TrackSelectionView
        trackNameProvider = TrackLabelFormatter(trackSelectionView.context.resources, 0)
        // With no disable option, no multiple overrides and no adaptive selection, each override
        // holds one track. So tracks.firstOrNull() below is the chosen format.
        trackSelectionView.setShowDisableOption(false)
        trackSelectionView.setAllowMultipleOverrides(false)
        trackSelectionView.setAllowAdaptiveSelections(false)
        trackSelectionView.setTrackNameProvider(trackNameProvider)
        val rendererIndex = getVideoRendererIndex()
        // A missing entry counts as enabled.
        val rendererIsDisabled = rendererEnabledStates[getVideoRendererIndex()] ?: false
        val overrides = trackOverrides[getVideoRendererIndex()] ?: emptyList()
        val mappedTrackInfo = this.mappedTrackInfo
        // The callback only records state. Nothing reaches the player until onDismiss.
        // ExoPlayer 2.19's view takes the renderer's groups as Tracks.Group and its overrides by
        // group; they are turned back into this renderer's SelectionOverrides.
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
        val groups = (0 until trackGroups.length).map { g ->
            Tracks.Group(trackGroups[g], false,
                IntArray(trackGroups[g].length) { mappedTrackInfo.getTrackSupport(rendererIndex, g, it) },
                BooleanArray(trackGroups[g].length))
        }
        val shownOverrides = overrides.associate {
            trackGroups[it.groupIndex] to TrackSelectionOverride(trackGroups[it.groupIndex], it.tracks.toList())
        }
        trackSelectionView.init(groups, rendererIsDisabled, shownOverrides, null) { isDisabled, selectedOverrides ->
            rendererEnabledStates[getVideoRendererIndex()] = isDisabled
            trackOverrides[getVideoRendererIndex()] = selectedOverrides.values.map {
                DefaultTrackSelector.SelectionOverride(trackGroups.indexOf(it.mediaTrackGroup), *it.trackIndices.toIntArray())
            }
            // Index of the chosen format inside its group, used to look up the quality label on dismissal
            currentQualityOptionIdx = selectedOverrides.values.firstOrNull()?.trackIndices?.firstOrNull() ?: -1
        }
        return rootView
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        var updatedQuality = ""
        val parametersBuilder = trackSelectionParameters.buildUpon()
        // Rebuilds every recorded renderer: overrides are cleared and disabled flags set.
        // Renderers never recorded keep their current parameters.
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (!rendererEnabledStates.containsKey(rendererIndex)) continue
            parametersBuilder.clearSelectionOverrides(rendererIndex)

            val disabled = rendererEnabledStates[rendererIndex] ?: false
            parametersBuilder.setRendererDisabled(rendererIndex, disabled)

            val overrides = trackOverrides[rendererIndex] ?: emptyList()
            if (overrides.isNotEmpty()){
                val override = overrides[0]
                parametersBuilder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override)
                updatedQuality = ""
                // The label comes from the format at currentQualityOptionIdx in the group
                // the override points to.
                try {
                    val qualities = mappedTrackInfo.getTrackGroups(rendererIndex)[override.groupIndex]
                    val videoQuality = qualities.getFormat(currentQualityOptionIdx)
                    updatedQuality = trackNameProvider.getTrackName(videoQuality)
                }catch (e: Exception){
                    // The group has no format at the chosen index
                }
            }
        }
        // Runs before the parameters are applied, and receives "" when nothing was overridden or
        // no group matched.
        onHlsQualityChange(updatedQuality)

        // Apply the new parameters to the player
        val newTrackSelectionParameters = parametersBuilder.build()
        trackSelector.setParameters(newTrackSelectionParameters)
        // Called after setParameters, so the listener observes the new selection.
        onDismissListener.onDismiss(dialog)
    }

    companion object {
        // Renderer index used when no video renderer is mapped
        private const val DEFAULT_INDEX = 0
    }
}
