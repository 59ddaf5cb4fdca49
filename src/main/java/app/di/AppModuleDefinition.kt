package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import kotlin.reflect.KClass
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

/**
 * Registers each use case and source by hand, one BeanDefinition per primary type, which is the
 * registration Koin's factory { } DSL would make. Being a (Module) -> Unit, it can be passed
 * directly to module() as the declaration block. It is a singleton object, so any state kept on it
 * would be shared by every module built from it.
 */
object AppModuleDefinition : (Module) -> Unit {
    /**
     * Only records definitions; no instance is built here. Every kind is Factory and nothing is
     * created at start. Each definition resolves its own dependencies later, when get() is called,
     * so the order of the save calls below does not decide which dependencies are available.
     */
    override fun invoke(moduleDsl: Module) {
        // Shared by every entry below. With Factory, Koin runs the definition on every resolution,
        // so callers never share an instance and each get() pays the construction cost again. The
        // empty secondary-type list binds each definition only to its primary class, so resolving
        // it by any other type finds nothing.
        val kind = Kind.Factory; val secondaryTypes: List<KClass<*>> = emptyList()
        // The arguments are: scope, primary type, qualifier, definition, kind, secondary types,
        // options. A null qualifier makes this the default, unnamed binding for the type.
        // makeOptions(false) asks for no override of its own, so the module-level flags decide.
        // With module()'s defaults, saving the same primary type again in the root scope throws
        // DefinitionOverrideException when the module loads, instead of replacing the first
        // binding. A new entry therefore needs a class not yet listed here, or a qualifier.
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, LoginUseCase::class, null, LoginDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        // Only the primary type argument decides what get<UserRefresher>() returns. The name of
        // the definition object plays no part in the lookup.
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserRefresher::class, null, CacheDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        // Every save targets rootScope, so these bindings are reachable from any scope that falls
        // back to root. None of them is tied to a shorter-lived scope.
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserKeySource::class, null, ServiceClientFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        // Koin invokes each definition as Scope.(DefinitionParameters) -> T, with the scope the
        // caller resolves from and any parametersOf values passed to get(). If a definition
        // throws, the failure surfaces at that get() call, wrapped in InstanceCreationException,
        // not when the module loads.
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserProfileLoader::class, null, ApplicationFactoryDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, LogoutUseCase::class, null, LogoutDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, HomeInfoUseCase::class, null, HomeInfoDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoEventRecorder::class, null, PlaylistRepositoryDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoProgressUpdater::class, null, SearchRepositoryDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoPlaybackStopper::class, null, SearchUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoPlaybackStarter::class, null, SettingsUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserIdentifierSource::class, null, UserIdentifierDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoByIdSource::class, null, VideoByIdDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, AppleMusicAlbumSearch::class, null, AlbumSearchDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoByParamsUseCase::class, null, VideoByParamsDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, StyleObserver::class, null, StyleObserverDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, InstructorObserver::class, null, BackendClientFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CollectionFlowUseCase::class, null, ReaderFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CategorySource::class, null, PlaybackFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, StyleSearch::class, null, ProgressFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CollectionSearchUseCase::class, null, CollectionSearchDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CategoriesUseCase::class, null, CategoriesDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, InstructorSearch::class, null, InstructorSearchDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, FilterUseCase::class, null, FilterDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoTotalQuery::class, null, VideoTotalDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoListSource::class, null, VideoListDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ZoomClassesUseCase::class, null, ZoomClassesDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ZoomVideoUseCase::class, null, ZoomVideoDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoCompletionTracker::class, null, VideoCompletionDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoWatchMarker::class, null, UseCaseDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, InstructorLookup::class, null, MusicUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SpotifyPlaylistsUseCase::class, null, UserUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SpotifyPlaylistSource::class, null, DownloadUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ConnectSpotifyUseCase::class, null, ProgramUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SpotifyConnectorSource::class, null, UserApiFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ProfileOverviewUseCase::class, null, ProfileOverviewDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, BadgesSource::class, null, BadgesDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoFeedSource::class, null, VideoFeedDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserConfigSource::class, null, UserConfigDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VimeoProgressiveUseCase::class, null, VimeoProgressiveDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideosFlowUseCase::class, null, WriterFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ProfileFavoriteUseCase::class, null, TrackerFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserIdProvider::class, null, ProfileFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserByAccountUseCase::class, null, UserByAccountDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoProgressSource::class, null, VideoProgressDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UpdateWatchProgressUseCase::class, null, UpdateWatchProgressDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ChangeEmailUseCase::class, null, ChangeEmailDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CurrentUserProvider::class, null, CurrentUserDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, AnalyticsEventSink::class, null, AnalyticsEventDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, IsLoggedInUseCase::class, null, IsLoggedInDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SignOutUseCase::class, null, SignOutDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UpdateUserUseCase::class, null, UpdateUserDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, CreateNewPasswordUseCase::class, null, TrackRepositoryDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, StudioAssignmentSource::class, null, ProfileDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoAssignmentFilterProvider::class, null, CatalogUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoCountQuery::class, null, PlaylistUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoCacheClearer::class, null, HistoryUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ClassOfferingUseCase::class, null, TrainingUseCaseFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserLogoutHandler::class, null, ApiServiceFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, RefreshUseCase::class, null, RefreshDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserFlagSource::class, null, UserFlagDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SignUpUseCase::class, null, SignUpDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, TrackingIdentifier::class, null, TrackingIdentifierDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, EventLogger::class, null, HandlerFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SubmitQuizUseCase::class, null, SessionFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, PlayStoreProductLister::class, null, CacheFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserProfileUpdater::class, null, ContentFactory, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SignUpStatusUseCase::class, null, SignUpStatusDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, TrackingUseCase::class, null, TrackingDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, AppsFlyerUidSource::class, null, AppsFlyerUidDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, SubscriptionProvider::class, null, SubscriptionDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, UserReactivator::class, null, UserReactivatorDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, StripeSecretSource::class, null, StripeSecretDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, ResetPasswordUseCase::class, null, ResetPasswordDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, StringResolverSource::class, null, StripeFactoryDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
        moduleDsl.rootScope.save(BeanDefinition(moduleDsl.rootScope, VideoSearch::class, null, VideoSearchDefinition, kind, secondaryTypes, moduleDsl.makeOptions(false)))
    }
}
