/*
 * Describes navigation from the schedule to a class detail screen, carrying the class id as its
 * only argument.
 */
package app.schedule.zoom

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

class ScheduleFragmentDirections {

    class ActionToDortaVioDetail(
        private val dortaVioId: Int,
    ) : NavDirections {

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, with the id under the key classId.
                val bundle = Bundle()
                bundle.putInt("classId", dortaVioId)
                return bundle
            }

        override val actionId: Int
            get() = R.id.action_scheduleFragment_to_dortaVioDetailFragment

        /**
         * Equality and hashing use only the id, and hashCode is the id itself, so
         * ActionToDortaVioDetail(7) hashes to 7 and equals any other action for class 7.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToDortaVioDetail) {
                return false
            }
            return dortaVioId == other.dortaVioId
        }

        override fun hashCode(): Int {
            return dortaVioId
        }

        override fun toString(): String {
            return "ActionScheduleFragmentToDortaVioDetailFragment(classId=" + dortaVioId + ")"
        }
    }

    companion object
}
