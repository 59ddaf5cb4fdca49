package dancer.home

/**
 * Actions triggered by the links of the home screen.
 */
interface LinkActions {
    /**
     * Each action receives the clicked link's url; this one also gets a video id.
     */
    fun openWithPosition(videoId: Int, url: String)
    fun openSchedule(url: String)
    fun openExternalLink(url: String)
    fun openClasses(url: String)
}
