/*
 * Builds the navigation actions that leave the group classes screen: one to the velriRo screen and
 * one to class detail. Each data class pairs a fixed action id with a Bundle that is built fresh
 * on every read of arguments. Its keys must match the ones the destination's argument parser
 * reads. The companion factories return the actions typed as NavDirections.
 */
package app.dancer.groupclasses

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elravia.elravia.R

/**
 * With a private constructor, the class only serves as a namespace for the actions and factories.
 */
class GroupClassesFragmentDirections private constructor() {
  data class ActionGroupClassesFragmentToVelriRoFragment(
    public val sourceScreen: String,
    public val resourceId: Int,
    public val resourceType: String,
    public val query: String,
    public val belongToSeries: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_groupClassesFragment_to_velriRoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("resourceId", this.resourceId)
        result.putString("resourceType", this.resourceType)
        result.putString("query", this.query)
        result.putString("sourceScreen", this.sourceScreen)
        result.putBoolean("belongToSeries", this.belongToSeries)
        return result
      }
  }

  data class ActionGroupClassesFragmentToClassDetailContainerFragment(
    public val videoId: Int,
    public val fromSection: String,
    public val fromDetail: String?,
    public val reEnableBottomBar: Boolean,
    public val reEnableAppBar: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_groupClassesFragment_to_classDetailContainerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("videoId", this.videoId)
        result.putString("fromSection", this.fromSection)
        // fromDetail may be null, and putString stores the null under its key.
        result.putString("fromDetail", this.fromDetail)
        result.putBoolean("reEnableBottomBar", this.reEnableBottomBar)
        result.putBoolean("reEnableAppBar", this.reEnableAppBar)
        return result
      }
  }

  companion object {
    fun ActionToVelriRoFragment(sourceScreen: String, resourceId: Int, resourceType: String, query: String, belongToSeries: Boolean): NavDirections =
            ActionGroupClassesFragmentToVelriRoFragment(sourceScreen, resourceId, resourceType, query, belongToSeries)
    /**
     * viewAll and fromListing are passed on by position as reEnableBottomBar and reEnableAppBar,
     * so the argument order decides which bar flag each one sets.
     */
    fun actionToClassDetailContainerFragment(videoId: Int, fromSection: String, fromDetail: String?, viewAll: Boolean, fromListing: Boolean): NavDirections =
            ActionGroupClassesFragmentToClassDetailContainerFragment(videoId, fromSection, fromDetail, viewAll, fromListing)
  }
}
