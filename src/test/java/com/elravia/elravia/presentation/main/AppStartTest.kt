/*
 * Checks MainActivity's start-up under Robolectric, against the backend that AppRun.backend() sets
 * up before each test. It checks that every Koin definition resolves, and where navigation lands
 * in three cases: with no session, with a session stored by UserRepository.signIn, and with an
 * unknown token. AppRun.stop() runs after each test.
 */
package com.elravia.elravia.presentation.main

import app.repository.UserRepository
import app.repository.impl.UserRepositoryImpl
import app.preferences.PreferenceStore
import com.elravia.elravia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.AppRun

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter, so each use reads the Koin context started at that moment rather than one held by
     * the instance.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // A definition bound under several keys shows up once per key, so distinct() resolves each
        // definition once; each failure is reported with the last cause in its chain.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull {
            runCatching { koin.get<Any>(it.primaryType, it.qualifier) }.exceptionOrNull()
                ?.let { e -> "$it: ${generateSequence(e) { c -> c.cause }.last()}" }
        }
        // All failures are joined into the message, so one run lists every definition that cannot
        // be built.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun signedOutShowsOnboardingAndItsButtonsLeadOn() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.onboardingFragment }
            val texts = AppRun.texts(activity.bindingView.root)
            assertTrue(texts.toString(), texts.contains(activity.getString(R.string.onboarding_sign_in)))
            assertTrue(texts.contains("Dance anytime, anywhere"))
            activity.findViewById<android.view.View>(R.id.btn_onboarding_sign_in).performClick()
            AppRun.until { activity.navController.currentDestination?.id == R.id.signInFragment }
        }
    }

    @Test
    fun aStoredSessionIsCheckedAndGoesHome() {
        runBlocking { koin.get<UserRepository>().signIn("ana@elravia.test", "dance1234") }
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
        }
    }

    @Test
    fun anUnknownTokenEndsTheSessionAndStaysOnOnboarding() {
        val store = koin.get<PreferenceStore>()
        // An unknown token and user ID 1 are put in the store, and launch must clear both.
        store.put(UserRepositoryImpl.KEY_USER_TOKEN, "not-a-session")
        store.put(UserRepositoryImpl.KEY_USER_ID, 1)
        AppRun.launch().onActivity { activity ->
            AppRun.until { store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class) == null }
            assertEquals(R.id.onboardingFragment, activity.navController.currentDestination?.id)
            assertNull(store.get(UserRepositoryImpl.KEY_USER_ID, Int::class))
        }
    }
}
