/*
 * Declares how the app's use cases and data sources are built, as Koin factory bindings, each
 * keyed by one interface. The singleton object is itself the declaration function: applying it to
 * a Module records one definition per type argument and creates nothing. When code asks the
 * container for one of these interfaces, Koin finds the matching definition and runs it with the
 * resolving Scope as receiver. Any constructor arguments are then looked up in the container by
 * type through get(). No state is shared between the bindings, and each resolution returns a new
 * object.
 */
package app.di

import org.koin.core.module.Module
import app.usecase.AnalyticsEventSink
import app.usecase.AppleMusicAlbumSearch
import app.usecase.AppsFlyerUidSource
import app.usecase.BadgesSource
import app.usecase.CategoriesUseCase
import app.usecase.CategorySource
import app.usecase.ChangeEmailUseCase
import app.usecase.ClassOfferingUseCase
import app.usecase.CollectionFlowUseCase
import app.usecase.CollectionSearchUseCase
import app.usecase.ConnectSpotifyUseCase
import app.usecase.CreateNewPasswordUseCase
import app.usecase.CurrentUserProvider
import app.usecase.EventLogger
import app.usecase.FilterUseCase
import app.usecase.HomeInfoUseCase
import app.usecase.InstructorLookup
import app.usecase.InstructorObserver
import app.usecase.InstructorSearch
import app.usecase.IsLoggedInUseCase
import app.usecase.LoginUseCase
import app.usecase.LogoutUseCase
import app.usecase.ProfileFavoriteUseCase
import app.usecase.ProfileOverviewUseCase
import app.usecase.PlayStoreProductLister
import app.usecase.RefreshUseCase
import app.usecase.ResetPasswordUseCase
import app.usecase.SignOutUseCase
import app.usecase.SignUpStatusUseCase
import app.usecase.SignUpUseCase
import app.usecase.SpotifyConnectorSource
import app.usecase.SpotifyPlaylistSource
import app.usecase.SpotifyPlaylistsUseCase
import app.usecase.StringResolverSource
import app.usecase.StripeSecretSource
import app.usecase.StudioAssignmentSource
import app.usecase.StyleObserver
import app.usecase.StyleSearch
import app.usecase.SubmitQuizUseCase
import app.usecase.SubscriptionProvider
import app.usecase.TrackingIdentifier
import app.usecase.TrackingUseCase
import app.usecase.UpdateUserUseCase
import app.usecase.UpdateWatchProgressUseCase
import app.usecase.UserByAccountUseCase
import app.usecase.UserConfigSource
import app.usecase.UserFlagSource
import app.usecase.UserIdProvider
import app.usecase.UserIdentifierSource
import app.usecase.UserKeySource
import app.usecase.UserLogoutHandler
import app.usecase.UserProfileLoader
import app.usecase.UserProfileUpdater
import app.usecase.UserReactivator
import app.usecase.VideoAssignmentFilterProvider
import app.usecase.VideoByIdSource
import app.usecase.VideoByParamsUseCase
import app.usecase.VideoCacheClearer
import app.usecase.VideoCompletionTracker
import app.usecase.VideoCountQuery
import app.usecase.VideoEventRecorder
import app.usecase.VideoFeedSource
import app.usecase.VideoListSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideoProgressSource
import app.usecase.VideoProgressUpdater
import app.usecase.VideoSearch
import app.usecase.VideoTotalQuery
import app.usecase.VideoWatchMarker
import app.usecase.VideosFlowUseCase
import app.usecase.VimeoProgressiveUseCase
import app.usecase.ZoomClassesUseCase
import app.usecase.ZoomVideoUseCase
import app.usecase.UserRefresher
import app.usecase.CollectionsUseCaseImpl2
import app.usecase.CreateNewPasswordUseCaseImpl
import app.usecase.GetUserProfileUseCaseImpl
import app.usecase.IsLoggedInUseCaseImpl
import app.usecase.ResetPasswordUseCaseImpl
import app.usecase.RetrieveSetupIntentIdUseCaseImpl
import app.usecase.SignOutUseCaseImpl
import app.usecase.StripeSecretFetcher
import app.usecase.StudioAssignmentFetcher
import app.usecase.SubmitQuizUseCaseImpl
import app.usecase.UpdateUserUseCaseImpl
import app.usecase.UserKeyProvider
import app.usecase.UserReactivator2
import app.usecase.UserRefresherImpl
import app.usecase.VideoEventRecorderImpl
import app.usecase.VideoListFetcher
import app.usecase.VideoProgressUpdaterImpl
import app.usecase.VideoSearchImpl
import app.usecase.VideoSyncer
import app.usecase.VideoWatchMarkerImpl
import app.usecase.VideosFlowUseCaseImpl
import app.usecase.ZoomClassesUseCaseImpl
import app.usecase.ZoomVideoUseCaseImpl

/**
 * Registers each use case and source as a factory of its interface, through the loose definition in
 * this package where one builds it. Being a (Module) -> Unit, it can be passed
 * directly to module() as the declaration block. It is a singleton object, so any state kept on it
 * would be shared by every module built from it.
 */
object AppModuleDefinition : (Module) -> Unit {
    /**
     * Only records definitions; no instance is built here. Every kind is Factory and nothing is
     * created at start. Each definition resolves its own dependencies later, when get() is called,
     * so the order of the calls below does not decide which dependencies are available.
     */
    override fun invoke(moduleDsl: Module) {
        // With Factory, Koin runs the definition on every resolution, so callers never share an
        // instance. Each definition is bound only to the interface named, so resolving it by any
        // other type finds nothing. Declaring the same type twice throws
        // DefinitionOverrideException when the module loads, instead of replacing the first binding.
        moduleDsl.factory<LoginUseCase>(definition = signInUseCaseFactory)
        // The lambda runs with the resolving Scope as receiver, and get() takes its type from
        // UserRefresherImpl's single constructor parameter. If that parameter's type changes, the
        // lookup changes with it. If the new type has no binding in any loaded module, the failure
        // shows up as NoBeanDefFoundException only when UserRefresher is first resolved, not when
        // the module loads.
        moduleDsl.factory<UserRefresher> { UserRefresherImpl(get()) }
        // These bindings live in the root scope, so any scope that falls back to root reaches them.
        moduleDsl.factory<UserKeySource>(definition = serviceClientFactory)
        // Passing a named value as definition works the same as an inline lambda. The type
        // argument forces that value to be a Definition that returns a UserProfileLoader, so a
        // mismatch fails at compile time rather than at resolution.
        moduleDsl.factory<UserProfileLoader>(definition = sessionFactory)
        moduleDsl.factory<LogoutUseCase>(definition = LogoutUseCaseFactory)
        moduleDsl.factory<HomeInfoUseCase>(definition = homeGeneralDataUseCaseFactory)
        // Example: if two classes each inject VideoEventRecorder, they receive two separate
        // VideoEventRecorderImpl objects. Each one resolves its own argument. Whether those two
        // arguments are the same object depends on how that argument's type is bound, which is not
        // decided here.
        moduleDsl.factory<VideoEventRecorder> { VideoEventRecorderImpl(get()) }
        moduleDsl.factory<VideoProgressUpdater> { VideoProgressUpdaterImpl(get()) }
        // Lookup uses only the type argument VideoPlaybackStopper. The name of the definition
        // value plays no part in which key it answers to, so renaming that value changes nothing
        // for callers.
        moduleDsl.factory<VideoPlaybackStopper>(definition = addToWatchlistUseCase)
        moduleDsl.factory<VideoPlaybackStarter>(definition = removeFromWatchlistUseCase)
        moduleDsl.factory<UserIdentifierSource>(definition = UserIdentifierHandlerFactory)
        moduleDsl.factory<VideoByIdSource>(definition = VideoByIdFetcherFactory)
        moduleDsl.factory<AppleMusicAlbumSearch>(definition = AppleMusicAlbumSearchFactory)
        moduleDsl.factory<VideoByParamsUseCase>(definition = VideoByParamsUseCaseFactory)
        moduleDsl.factory<StyleObserver>(definition = StyleObserverFactory)
        // Named definitions such as this one are declared in this package outside the object.
        // Editing one changes every consumer of InstructorObserver, with no change needed on this
        // line.
        moduleDsl.factory<InstructorObserver>(definition = backendClientFactory)
        moduleDsl.factory<CollectionFlowUseCase>(definition = collectionsUseCaseFactory)
        moduleDsl.factory<CategorySource>(definition = playbackFactory)
        moduleDsl.factory<StyleSearch>(definition = progressFactory)
        // CollectionSearchUseCase and CollectionFlowUseCase are separate keys with separate
        // factories. Resolving one never returns or reuses the instance made for the other.
        moduleDsl.factory<CollectionSearchUseCase> { CollectionsUseCaseImpl2(get()) }
        moduleDsl.factory<CategoriesUseCase>(definition = categoriesUseCaseFactory)
        moduleDsl.factory<InstructorSearch>(definition = instructorSearchFactory)
        moduleDsl.factory<FilterUseCase>(definition = filterUseCaseFactory)
        moduleDsl.factory<VideoTotalQuery>(definition = videoTotalQueryFactory)
        // Consumers depend only on VideoListSource. Swapping VideoListFetcher for another class
        // means editing just this lambda, as long as the new class can also be built from
        // container lookups.
        moduleDsl.factory<VideoListSource> { VideoListFetcher(get()) }
        moduleDsl.factory<ZoomClassesUseCase> { ZoomClassesUseCaseImpl(get()) }
        moduleDsl.factory<ZoomVideoUseCase> { ZoomVideoUseCaseImpl(get()) }
        // VideoCompletionTracker resolves to a VideoSyncer. Code that injects the tracker
        // interface cannot reach VideoSyncer-specific members without a cast.
        moduleDsl.factory<VideoCompletionTracker> { VideoSyncer(get()) }
        moduleDsl.factory<VideoWatchMarker> { VideoWatchMarkerImpl(get()) }
        moduleDsl.factory<InstructorLookup>(definition = syncFavoriteUseCase)
        moduleDsl.factory<SpotifyPlaylistsUseCase>(definition = getSpotifyPlaylistsUseCase)
        moduleDsl.factory<SpotifyPlaylistSource>(definition = saveSessionUseCase)
        moduleDsl.factory<ConnectSpotifyUseCase>(definition = connectSpotifyUseCase)
        moduleDsl.factory<SpotifyConnectorSource>(definition = UserApiFactory)
        moduleDsl.factory<ProfileOverviewUseCase>(definition = ProfileOverviewUseCaseFactory)
        moduleDsl.factory<BadgesSource>(definition = BadgesFetcherFactory)
        // VideoFeedSource and VideosFlowUseCase (bound a few lines below) are distinct keys. Each
        // resolves independently, so asking for one never creates the other through these
        // bindings.
        moduleDsl.factory<VideoFeedSource>(definition = VideoFlowUseCaseFactory)
        moduleDsl.factory<UserConfigSource>(definition = UserConfigFetcherFactory)
        moduleDsl.factory<VimeoProgressiveUseCase>(definition = VimeoProgressiveUseCaseFactory)
        moduleDsl.factory<VideosFlowUseCase> { VideosFlowUseCaseImpl(get()) }
        moduleDsl.factory<ProfileFavoriteUseCase>(definition = trackerFactory)
        moduleDsl.factory<UserIdProvider>(definition = profileFactory)
        moduleDsl.factory<UserByAccountUseCase>(definition = userByAccountUseCaseFactory)
        moduleDsl.factory<VideoProgressSource>(definition = videoProgressUseCaseFactory)
        moduleDsl.factory<UpdateWatchProgressUseCase>(definition = updateWatchProgressUseCaseFactory)
        moduleDsl.factory<ChangeEmailUseCase>(definition = changeEmailUseCaseFactory)
        moduleDsl.factory<CurrentUserProvider>(definition = currentUserProviderFactory)
        moduleDsl.factory<AnalyticsEventSink>(definition = analyticsEventTrackerFactory)
        // These are factories, so anything an IsLoggedInUseCaseImpl, SignOutUseCaseImpl or similar
        // instance keeps in its own fields lasts only as long as the object that received it.
        // Nothing carries over to the next resolution.
        moduleDsl.factory<IsLoggedInUseCase> { IsLoggedInUseCaseImpl(get()) }
        moduleDsl.factory<SignOutUseCase> { SignOutUseCaseImpl(get()) }
        moduleDsl.factory<UpdateUserUseCase> { UpdateUserUseCaseImpl(get()) }
        moduleDsl.factory<CreateNewPasswordUseCase> { CreateNewPasswordUseCaseImpl(get()) }
        // StudioAssignmentFetcher's argument is resolved again on every injection. Its cost is
        // paid once per consumer, not once per app run.
        moduleDsl.factory<StudioAssignmentSource> { StudioAssignmentFetcher(get()) }
        moduleDsl.factory<VideoAssignmentFilterProvider>(definition = getVideoAssignmentFilterUseCase)
        moduleDsl.factory<VideoCountQuery>(definition = countAppVideosUseCase)
        moduleDsl.factory<VideoCacheClearer>(definition = clearHistoryUseCase)
        moduleDsl.factory<ClassOfferingUseCase>(definition = getVideosByCategoryUseCase)
        // UserLogoutHandler is bound separately from LogoutUseCase and SignOutUseCase. Each
        // interface gets its own instance, and changing one binding does not affect the other two.
        moduleDsl.factory<UserLogoutHandler>(definition = ApiServiceFactory)
        moduleDsl.factory<RefreshUseCase>(definition = RefreshUserUseCaseFactory)
        moduleDsl.factory<UserFlagSource>(definition = UserFlagUpdaterFactory)
        moduleDsl.factory<SignUpUseCase>(definition = SignUpUseCaseFactory)
        moduleDsl.factory<TrackingIdentifier>(definition = TrackingIdentifierFactory)
        moduleDsl.factory<EventLogger>(definition = handlerFactory)
        // A type given to the inline get() here that lacks a binding goes unnoticed while the
        // module loads. The error appears only when SubmitQuizUseCase is first requested.
        moduleDsl.factory<SubmitQuizUseCase> { SubmitQuizUseCaseImpl(get()) }
        // As with the other named definitions, only PlayStoreProductLister is the key. A caller
        // that asks for the concrete class the definition returns finds no binding.
        moduleDsl.factory<PlayStoreProductLister>(definition = cacheFactory)
        moduleDsl.factory<UserProfileUpdater>(definition = contentFactory)
        moduleDsl.factory<SignUpStatusUseCase>(definition = signUpStatusUseCaseFactory)
        moduleDsl.factory<TrackingUseCase>(definition = trackingUseCaseFactory)
        moduleDsl.factory<AppsFlyerUidSource>(definition = appsFlyerUidSyncerFactory)
        moduleDsl.factory<SubscriptionProvider>(definition = userSubscriptionFetcherFactory)
        // UserReactivator resolves to UserReactivator2. Both names are used as they stand, and
        // consumers see only the interface.
        moduleDsl.factory<UserReactivator> { UserReactivator2(get()) }
        moduleDsl.factory<StripeSecretSource> { StripeSecretFetcher(get()) }
        moduleDsl.factory<ResetPasswordUseCase> { ResetPasswordUseCaseImpl(get()) }
        // StringResolverSource is satisfied by RetrieveSetupIntentIdUseCaseImpl. Callers get
        // whatever that class implements of the interface and nothing more.
        moduleDsl.factory<StringResolverSource> { RetrieveSetupIntentIdUseCaseImpl(get()) }
        // Any module built from this object must be loaded together with the modules that bind the
        // types its get() calls need. Otherwise every binding here still loads, but resolving it
        // fails.
        moduleDsl.factory<VideoSearch> { VideoSearchImpl(get()) }
    }
}
