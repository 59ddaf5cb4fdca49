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

/** Screens of the account access flow: sign in, passwords. */
interface AuthScreen

/** Screens built around an input form. */
interface FormScreen

/** Screens that hide the soft keyboard on a touch outside the fields. */
interface KeyboardScreen

/** Screens that show the loading dialog while their view model works. */
interface LoadingScreen

/** Screens that show their view model's errors. */
interface ErrorScreen

/** Screens that show the loading dialog while their view model works. */
interface LoadingView

/** Screens that show their view model's errors. */
interface ErrorView

/** Screens that observe their view model's state events. */
interface ViewStateObserver

/** Screens that hold a view model, their own or the shared default one. */
interface ViewModelHolder

/** Screens that show a loading indicator. */
interface LoadingHandler

/** Screens that send a tracking event when they end. */
interface ScreenTracking

/** Screens that move on through their own navigation. */
interface NavigationHandler

/** Screens that hold the favorite toggle and open callbacks. */
interface FavoritesCallbacks
