package app.common.events

object Constants {
    // Map of indices to their corresponding factors
    val factorsByIndex: HashMap<Int, Float> = hashMapOf(
        0 to 0.7f,  // Index 0 -> Factor 0.7
        1 to 0.8f,  // Index 1 -> Factor 0.8
        2 to 0.9f,  // Index 2 -> Factor 0.9
        3 to 1.0f   // Index 3 -> Factor 1.0
    )

    // Map of engagement names (keys are original names, values are engagement event names)
    val engagementNames: HashMap<String, String> = hashMapOf(
        "Log in" to "GcLogInEngagement",
        "View video details" to "GcViewVideoDetailsEngagement",
        "View Menu" to "GcViewMenuEngagement",
        "View Profile" to "GcViewProfileEngagement",
        "Browse classes" to "GcBrowseClassesEngagement",
        "Remove RSVP" to "GcRemoveRsvpEngagement",
        "View instructor details" to "GcViewInstructorDetailsEngagement",
        "Perform search" to "GcPerformSearchEngagement",
        "Filter classes" to "GcFilterClassesEngagement",
        "View Achievements" to "GcViewAchievementsEngagement"
    )
}
