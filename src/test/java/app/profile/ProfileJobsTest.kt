package app.profile

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.di.networkModule
import app.glide.TextBodyFactory
import app.network.api.UserService
import app.paging.ProfileCompletedClassesPagingSource
import app.paging.ProfileWatchlistPagingSource
import app.preferences.PreferenceStore
import app.preferences.SharedPreferenceStore
import app.repository.impl.UserRepositoryImpl
import app.usecase.BadgesFetcher
import app.usecase.ChangeEmailUseCaseImpl
import app.usecase.ProfileOverviewUseCaseImpl
import app.usecase.UserByAccountUseCaseImpl
import com.elravia.elravia.domain.model.Video
import editprofile.EditProfileForm
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import stubs.Backend

/**
 * The profile jobs through their use cases, UserRepositoryImpl and UserService against the stub
 * backend, signed in as Ana (seed member 1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {
    private lateinit var koin: Koin
    private lateinit var service: UserService
    private lateinit var repository: UserRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        Backend.start(0)
        val store = SharedPreferenceStore(ApplicationProvider.getApplicationContext())
        koin = koinApplication { modules(networkModule, module { single<PreferenceStore> { store } }) }.koin
        val retrofit = Retrofit.Builder()
            .baseUrl(Backend.baseUrl())
            .client(koin.get<OkHttpClient>())
            .addConverterFactory(koin.get<Converter.Factory>())
            .build()
        service = retrofit.create(UserService::class.java)
        repository = UserRepositoryImpl(store, service, TextBodyFactory())
        repository.signIn("ana@elravia.test", "dance1234")
        Unit
    }

    /** networkModule's singletons live in the module, so each test's Koin is closed with it. */
    @After
    fun tearDown() {
        koin.close()
        Backend.stop()
    }

    private fun firstPage(source: PagingSource<Int, Video>) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, Video>
    }

    @Test
    fun overviewShowsTheMembersNameAndStats() = runBlocking {
        val overview = ProfileOverviewUseCaseImpl(repository).getProfileOverview()

        assertEquals("Ana", overview.userOverview.firstName)
        assertEquals("Reyes", overview.userOverview.lastName)
        // Two completed classes of 45 minutes each.
        assertEquals(2, overview.userOverview.classesTaken)
        assertEquals("1.5", overview.userOverview.classesHours)
        assertEquals(listOf("First Class", "Ten Classes", "Three Week Streak"), overview.userOverview.recentBadges.map { it.name })
        assertTrue(overview.userOverview.hasWatchlist && overview.userOverview.hasFavorites)
        assertEquals(28, overview.streaks.dayStreaks.size)
    }

    @Test
    fun achievementsListTheBadgeGroups() = runBlocking {
        val groups = BadgesFetcher(repository).fetchBadges()

        assertEquals(listOf("Milestones", "Streaks"), groups.map { it.name })
        assertEquals(3, groups[0].badges.size)
    }

    @Test
    fun classHistoryListsTheCompletedClasses() {
        val page = firstPage(ProfileCompletedClassesPagingSource(service))

        assertEquals(listOf("Hip Hop Foundations", "House Footwork"), page.data.map { it.title })
    }

    @Test
    fun watchlistListsTheBookmarkedClasses() {
        val page = firstPage(ProfileWatchlistPagingSource(service))

        assertEquals(listOf(11, 12), page.data.map { it.id })
    }

    @Test
    fun anEditedNameIsKeptAndAWrongPasswordConfirmationIsRefused() = runBlocking {
        val updateProfile = UserByAccountUseCaseImpl(repository)

        val refused = runCatching {
            updateProfile.getUser(EditProfileForm(username = "ana_wrong", oldPassword = "not-her-password"))
        }.exceptionOrNull()
        assertEquals(422, (refused as HttpException).code())
        assertEquals("anareyes", repository.getUserProfile(1, false).profileName)

        updateProfile.getUser(EditProfileForm(username = "ana_dances", oldPassword = "dance1234"))
        // The stub answers the new name on the next read, and the session still holds.
        assertEquals("ana_dances", repository.getUserProfile(1, false).profileName)
    }

    @Test
    fun cancellingWithAReasonIsKeptByTheBackend() = runBlocking {
        ChangeEmailUseCaseImpl(repository).changeEmail("Too expensive", "Money is tight this month")

        assertTrue(repository.getUserProfile(1, false).downgradedAt > 0)
        // Once the request is in, the plan no longer offers another downgrade.
        assertEquals(false, repository.getUserSubscription().ableToDowngradeSubscriptionDancer)
    }
}
