package com.elravia.elravia.presentation.live

import androidx.fragment.app.Fragment
import app.repository.UserRepository
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** Signs Ana in through the stub, the way the sign-in screen does, and finds the screen now shown. */
object LiveScreens {
    fun signIn() = runBlocking { GlobalContext.get().get<UserRepository>().signIn("ana@elravia.test", "dance1234") }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The nav host's top fragment (dialog destinations included). */
    fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
            ?.childFragmentManager?.fragments?.lastOrNull()
}
