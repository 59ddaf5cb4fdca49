package app.di

import achievements.AchievementsViewModel
import org.koin.core.definition.Definition

// View model definition.
val achievementsViewModel: Definition<AchievementsViewModel> = {
    AchievementsViewModel(get())
}
