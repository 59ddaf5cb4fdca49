/*
 * Builds UserRepositoryImpl by hand over the stub Backend. A SharedPreferenceStore on the test
 * application holds what the repository writes, and a Retrofit is built from networkModule's
 * OkHttpClient and converter but pointed at the stub. The tests check what signIn stores, that
 * later calls succeed with the stored token, and how a refused request surfaces, both as an
 * HttpException and through ErrorMapper. Koin and the stub are set up fresh for each test and torn
 * down after it.
 */
package app.repository.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.networkModule
import app.error.ErrorMessage
import app.glide.TextBodyFactory
import app.network.api.UserService
import app.preferences.PreferenceStore
import app.preferences.SharedPreferenceStore
import app.text.ErrorMapper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** UserRepositoryImpl over networkModule's client and converter, against the stub backend on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryImplTest {
    /**
     * A Koin of its own per test, rather than the global one.
     */
    private lateinit var koin: Koin
    private lateinit var store: PreferenceStore
    private lateinit var repository: UserRepositoryImpl

    @Before
    fun setUp() {
        Backend.start(0)
        // The same store instance goes to Koin and to the repository, so networkModule's
        // singletons and the repository see one PreferenceStore.
        store = SharedPreferenceStore(ApplicationProvider.getApplicationContext())
        koin = koinApplication {
            modules(networkModule, module { single { store } })
        }.koin
        // As networkModule's "cli" Retrofit, on the stub's port instead of CLI_BASE_URL's.
        val retrofit = Retrofit.Builder()
            .baseUrl(Backend.baseUrl())
            .client(koin.get<OkHttpClient>())
            .addConverterFactory(koin.get<Converter.Factory>())
            .build()
        // The service comes from the local Retrofit, so every call goes to the stub's base URL.
        repository = UserRepositoryImpl(store, retrofit.create(UserService::class.java), TextBodyFactory())
    }

    /** networkModule's singletons live in the module, so each test's Koin is closed with it. */
    @After
    fun tearDown() {
        // Koin is closed before the stub stops.
        koin.close()
        Backend.stop()
    }

    @Test
    fun signInStoresTheTokenThatLaterRequestsCarry() = runBlocking {
        val user = repository.signIn("ana@elravia.test", "dance1234")

        // The token returned with the user is the one written under KEY_USER_TOKEN.
        assertEquals(user.token, store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class))
        // The stub answers the profile only to a request that carries the session's token.
        val profile = repository.getUserProfile(user.id, false)
        assertEquals("Ana", profile.firstName)
        // Fetching the profile also leaves the initials "AR" in the store.
        assertEquals("AR", store.get(UserRepositoryImpl.KEY_USER_INITIAL_NAME, String::class))
    }

    @Test
    fun aWrongPasswordIsRefusedAndStoresNothing() = runBlocking {
        val error = runCatching { repository.signIn("ana@elravia.test", "wrong-password") }.exceptionOrNull()

        // signIn throws rather than returning; the cast fails the test on any other kind of error,
        // and the code must be 401.
        assertEquals(401, (error as HttpException).code())
        // A failed sign-in leaves no token behind.
        assertNull(store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class))
    }

    @Test
    fun anUnknownTokenGetsA401ThatEndsTheSession() = runBlocking {
        // A token the stub does not know is planted directly, without signing in.
        store.put(UserRepositoryImpl.KEY_USER_TOKEN, "no-such-session")

        // The !! fails the test if the call succeeds.
        val error = runCatching { repository.getUserProfile(1, false) }.exceptionOrNull()!!

        // ErrorMapper turns the exception into a WithCode message that carries the status and the
        // server's error text.
        val message = ErrorMapper.toErrorMessage(error) as ErrorMessage.WithCode
        assertEquals(401, message.code)
        assertEquals("Your session has ended. Please sign in again.", message.errorResponse?.errors)
        // A 401 mapped this way asks for logout.
        assertTrue(ErrorMapper.requiresLogout(message))
    }
}
