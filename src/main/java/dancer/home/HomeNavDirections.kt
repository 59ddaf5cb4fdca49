/*
 * Builds NavDirections for leaving the home fragment toward a class detail container, an
 * instructor detail, or a DortaVio detail. Each class pairs a fixed actionId with a Bundle of its
 * constructor values under fixed string keys, and defines value equality, hashing and toString
 * over those same fields. The companion factory forwards its defaults to the class-detail
 * direction, so callers can pass only videoId and fromSection. Any receiver must read the exact
 * key strings used here.
 */
package dancer.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class HomeNavDirections {
    companion object {
        /**
         * For example, actionToClassDetail(42, "home") yields videoId 42, fromSection "home",
         * fromDetail null and both re-enable flags true.
         */
        fun actionToClassDetail(
            videoId: Int,
            fromSection: String,
            fromDetail: String? = null,
            reEnableBottomBar: Boolean = true,
            reEnableAppBar: Boolean = true
        ): NavDirections = ActionHomeToClassDetailContainer(
            videoId = videoId,
            fromSection = fromSection,
            fromDetail = fromDetail,
            reEnableBottomBar = reEnableBottomBar,
            reEnableAppBar = reEnableAppBar
        )
    }

    class ActionHomeToClassDetailContainer(
        public val videoId: Int,
        public val fromSection: String,
        public val fromDetail: String? = null,
        public val reEnableBottomBar: Boolean = true,
        public val reEnableAppBar: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_classDetailContainerFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every access, so changes to one returned bundle never
                // reach later ones.
                val bundle = Bundle()
                bundle.putInt("videoId", this.videoId)
                bundle.putString("fromSection", this.fromSection)
                // A null fromDetail is still stored under its key, so the key is present with a
                // null value.
                bundle.putString("fromDetail", this.fromDetail)
                bundle.putBoolean("reEnableBottomBar", this.reEnableBottomBar)
                bundle.putBoolean("reEnableAppBar", this.reEnableAppBar)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact runtime class must match before the cast below, so any other type returns
            // false instead of throwing.
            if (other == null || other::class != this::class) return false

            other as ActionHomeToClassDetailContainer

            if (this.videoId != other.videoId) return false
            if (this.fromSection != other.fromSection) return false
            if (this.fromDetail != other.fromDetail) return false
            if (this.reEnableBottomBar != other.reEnableBottomBar) return false
            if (this.reEnableAppBar != other.reEnableAppBar) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines fields in declaration order, consistent with equals. With videoId 7,
            // fromDetail null and both flags true, the result is ((((7·31 + fromSection hash)·31 +
            // 0)·31 + 1)·31 + 1), with Int overflow wrapping.
            var result = this.videoId
            result = 31 * result + (this.fromSection.hashCode())
            result = 31 * result + (this.fromDetail?.hashCode() ?: 0)
            result = 31 * result + (if (this.reEnableBottomBar) 1 else 0)
            result = 31 * result + (if (this.reEnableAppBar) 1 else 0)
            return result
        }

        /**
         * The printed name differs from the class name but lists the same five fields.
         */
        override fun toString(): String =
            "ActionHomeFragmentToClassDetailContainerFragment(videoId=${this.videoId}, fromSection=${this.fromSection}, fromDetail=${this.fromDetail}, reEnableBottomBar=${this.reEnableBottomBar}, reEnableAppBar=${this.reEnableAppBar})"
    }

    class ActionHomeToInstructorDetail(
        public val instructorId: Int
    ) : NavDirections {
        /**
         * Carries only the instructor id under the key "instructorId".
         */
        override val actionId: Int = R.id.action_homeFragment_to_instructorDetailFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("instructorId", this.instructorId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false

            other as ActionHomeToInstructorDetail

            if (this.instructorId != other.instructorId) return false
            return true
        }

        /**
         * Uses the id itself as the hash, matching equals, which compares only instructorId.
         */
        override fun hashCode(): Int = this.instructorId

        override fun toString(): String =
            "ActionHomeFragmentToInstructorDetailFragment(instructorId=${this.instructorId})"
    }

    class ActionHomeToDortaVioDetail(
        public val classId: Int
    ) : NavDirections {
        /**
         * Same pattern as the instructor direction, with a single classId argument under
         * "classId".
         */
        override val actionId: Int = R.id.action_homeFragment_to_dortaVioDetailFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("classId", this.classId)
                return bundle
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other::class != this::class) return false

            other as ActionHomeToDortaVioDetail

            if (this.classId != other.classId) return false
            return true
        }

        /**
         * The hash is classId alone, since equality depends only on that field.
         */
        override fun hashCode(): Int = this.classId

        override fun toString(): String =
            "ActionHomeFragmentToDortaVioDetailFragment(classId=${this.classId})"
    }
}
