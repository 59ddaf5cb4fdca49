package presentation.base

/** Screens shown full screen: black window, no status bar. */
interface FullscreenFragment

/** Screens reached while signed out: no app bar and a locked drawer. */
interface SignInExemptFragment

/** Screens shown without the bottom navigation. */
interface OfferListAdapter

/** Screens whose own view model drives them. */
interface ViewModelOwner

/** Screens that talk to the activity's MainViewModel. */
interface MainViewModelOwner
