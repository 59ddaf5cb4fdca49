/*
 * Supplies ExoPlayer's track selection UI with display names for tracks through the
 * TrackNameProvider interface. kind 0 selects a profile scheme that labels only video tracks, by
 * height alone. Any other kind selects a player scheme that combines role, resolution and bitrate
 * for video, and language, role, channels and bitrate for audio. Both schemes first infer the
 * track type from the sample MIME type, then from codecs, dimensions or audio fields. The separate
 * parts are merged by joinNonEmpty through a localized list string.
 */
package app.tracks

import android.content.res.Resources
import android.text.TextUtils
import com.elravia.elravia.R
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import java.util.Locale

/**
 * kind is fixed at construction. It decides both which scheme getTrackName uses and how
 * getResolutionLabel formats its result.
 */
class TrackLabelFormatter(val resources: Resources, val kind: Int) : TrackNameProvider {

    override fun getTrackName(format: Format): String {
        return when (kind) {
            0 -> getProfileTrackLabel(format)
            else -> getPlayerTrackLabel(format)
        }
    }

    /**
     * Builds the track display name for profile player: only the resolution of video tracks
     */

    private fun getProfileTrackLabel(format: Format): String {
        // track type 2 is video, 1 is audio
        val trackType = MimeTypes.getTrackType(format.sampleMimeType)
            .let {
                // An unknown MIME type (-1) falls back to codec strings, then dimensions, then
                // audio fields. For example, a format with no MIME type and width 1280 is treated
                // as video.
                if (it == -1) {
                    when {
                        MimeTypes.getVideoMediaMimeType(format.codecs) != null -> 2
                        MimeTypes.getAudioMediaMimeType(format.codecs) != null -> 1
                        format.width != -1 || format.height != -1 -> 2
                        format.channelCount != -1 || format.sampleRate != -1 -> 1
                        else -> it
                    }
                } else it
            }
        // Only video gets a label here, so audio and other tracks always end up as the
        // unknown-track string.
        val trackInfo = when (trackType) {
            2 -> getResolutionLabel(format)
            else -> ""
        }

        // A video track that lacks width or height also produces an empty label and falls back to
        // the unknown-track string.
        return trackInfo.ifEmpty { resources.getString(R.string.exo_track_unknown) }
    }

    fun buildLabel(format: Format): String {
        val labelParts: MutableList<String> = mutableListOf()

        // Language comes before role in the joined label. For example, language "en" with no role
        // flags gives just the English display name.
        labelParts.add(getLanguageLabel(format))

        val role = getRoleLabel(format)
        labelParts.add(role)

        val label = joinNonEmpty(*labelParts.toTypedArray())

        // format.label is used only when both language and role are empty.
        return label.ifEmpty {
            getFallbackLabel(format)
        }
    }

    /**
     * Returns the channel count label for `format`.
     */
    fun getChannelLabel(format: Format): String {
        // Zero or negative counts, including the unset -1, give "". Both 6 and 7 channels are
        // labeled 5.1. Counts 3 to 5 and anything above 8 get the generic surround label.
        return when (format.channelCount) {
            in Int.MIN_VALUE..0 -> {
                ""
            }
            1 -> {
                resources.getString(R.string.exo_track_mono)
            }
            2 -> {
                resources.getString(R.string.exo_track_stereo)
            }
            6, 7 -> {
                resources.getString(R.string.exo_track_surround_5_point_1)
            }
            8 -> {
                resources.getString(R.string.exo_track_surround_7_point_1)
            }

            else -> {
                resources.getString(R.string.exo_track_surround)
            }
        }
    }

    /**
     * Returns the language label for `format`, or "" if it's not available.
     */
    fun getLanguageLabel(format: Format): String {
        val languageValue: String? = format.language
        // "und" is the undetermined language code, so it is treated the same as no language.
        if (languageValue.isNullOrEmpty() || "und" == languageValue) {
            return ""
        }
        // On API 21 and above, tags such as "en-US" are parsed as language plus region. Older
        // versions pass the whole string to Locale as the language.
        val language: Locale = if (Util.SDK_INT >= 21) {
            Locale.forLanguageTag(languageValue)
        } else {
            Locale(languageValue)
        }
        val defaultDisplayLocale: Locale
        defaultDisplayLocale = if (Util.SDK_INT >= 24) {
            Locale.getDefault(Locale.Category.DISPLAY)
        } else {
            Locale.getDefault()
        }

        val languageName = language.getDisplayName(defaultDisplayLocale)
        if (TextUtils.isEmpty(languageName)) {
            return ""
        }
        return try {
            // Only the first code point is upper-cased in the display locale. offsetByCodePoints
            // keeps a surrogate pair together, and if the offset fails, the name is returned
            // unchanged.
            val cutPoint: Int = languageName.offsetByCodePoints(0, 1)
            languageName.substring(0, cutPoint).uppercase(defaultDisplayLocale) + languageName.substring(cutPoint)
        } catch (ignored: IndexOutOfBoundsException) {
            languageName
        }
    }

    /**
     * Returns the resolution label for `format`.
     */
    fun getResolutionLabel(format: Format): String {
        val height = format.height
        // Both dimensions must be set. With kind 0, 1920x1080 becomes "1080p" and height 2160
        // becomes "4K". Other kinds format width and height through a string resource.
        return if (format.width != -1 && height != -1) {
            if (kind == 0) {
                // 2160p is shown as 4K
                when (height) {
                    2160 -> "4K"
                    else -> "${height}p"
                }
            } else {
                resources.getString(R.string.exo_track_resolution, format.width, height)
            }
        } else ""
    }

    /**
     * Returns the role label for `format`.
     */
    fun getRoleLabel(format: Format): String {
        val roles: MutableList<String> = mutableListOf()
        // Each flag is tested on its own, so a track can carry several roles, which are joined in
        // the order checked.
        if ((format.roleFlags and 2) != 0) {
            roles.add(resources.getString(R.string.exo_track_role_alternate))
        }
        if ((format.roleFlags and 4) != 0) {
            roles.add(resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((format.roleFlags and 8) != 0) {
            roles.add(resources.getString(R.string.exo_track_role_commentary))
        }
        // closed caption role flags
        if ((format.roleFlags and 0x440) != 0) {
            roles.add(resources.getString(R.string.exo_track_role_closed_captions))
        }

        return joinNonEmpty(*roles.toTypedArray())
    }

    fun getFallbackLabel(format: Format): String {
        // TextUtils.isEmpty is true for null, so the non-null assertion runs only when label has
        // text.
        return if (TextUtils.isEmpty(format.label)) "" else format.label!!
    }

    /**
     * Returns the bitrate label for `format`.
     */
    fun getBitrateLabel(format: Format): String {
        val bitrate: Int = format.bitrate
        // Bitrate is in bits per second and is passed to the resource in megabits, so 2500000
        // becomes 2.5. -1 means the bitrate is unset.
        return if (bitrate == -1) "" else resources.getString(
            R.string.exo_track_bitrate,
            bitrate / 1000000f
        )
    }

    /**
     *
     *Build the track display name for player
     */
    private fun getPlayerTrackLabel(format: Format): String {
        // track type 2 is video, 1 is audio
        val trackType: Int = MimeTypes
                .getTrackType(format.sampleMimeType)
                .let {
                    if (it == -1) {
                        when {
                                MimeTypes.getVideoMediaMimeType(format.codecs) != null -> 2
                                MimeTypes.getAudioMediaMimeType(format.codecs) != null -> 1
                                format.width != -1 || format.height != -1 -> 2
                                format.channelCount != -1 || format.sampleRate != -1 -> 1
                                else -> it
                            }
                    } else it
                }
        val trackLabel: String? = when (trackType) {
                // For video, the parts are role, resolution and bitrate. For audio, they are the
                // language/role label (or format.label), channel layout and bitrate. Any other
                // type uses buildLabel alone.
                2 -> joinNonEmpty(getRoleLabel(format), getResolutionLabel(format), getBitrateLabel(format))
                1 -> joinNonEmpty(buildLabel(format), getChannelLabel(format), getBitrateLabel(format))
                else -> buildLabel(format)
            }
        // trackLabel is always a non-null String here. An empty result becomes the unknown-track
        // string.
        return if (trackLabel?.isEmpty() == true) {
            resources.getString(R.string.exo_track_unknown)
        } else trackLabel ?: ""
    }

    /**
     * Joins the non-empty strings in `strings` as a localized list.
     *
     * @param strings The items to concatenate.
     * @return The concatenated string.
     */
    fun joinNonEmpty(vararg strings: String): String {
        // The first non-empty item is taken as it is, and each later one is wrapped together with
        // the text so far through the exo_item_list format. For "A", "", "B", the empty item is
        // skipped and the result is that format applied to "A" and "B". If every item is empty,
        // the result is "".
        var items = ""
        for (item in strings) {
            if (item.isNotEmpty()) {
                items = if (TextUtils.isEmpty(items)) {
                    item
                } else {
                    resources.getString(R.string.exo_item_list, items, item)
                }
            }
        }
        return items
    }

}
