/*
 * Loads badge groups from BadgesSource and publishes them through the achievements LiveData.
 */
package achievements

import androidx.lifecycle.MutableLiveData
import app.usecase.BadgesSource
import com.elravia.elravia.domain.model.BadgesGroup
import presentation.base.BaseViewModel

/**
 * View model for achievement section.
 */
open class AchievementsViewModel(
    private val getProfileAchievementsUseCase: BadgesSource
) : BaseViewModel() {

    val achievements = MutableLiveData<List<BadgesGroup>>()

    open fun getProfileAchievements() {
        launchWith {
            // The fetch runs inside runIO, and its result replaces any earlier list in one
            // assignment.
            achievements.value = runIO {
                getProfileAchievementsUseCase.fetchBadges()
            }
        }
    }
}
