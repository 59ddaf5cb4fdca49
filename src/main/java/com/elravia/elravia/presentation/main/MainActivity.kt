/*
 * Hosts the main screen: toolbar, navigation drawer, bottom bar and the navigation host. onCreate
 * inflates the layout, then attaches the drawer and bottom bar listeners with mode numbers, where
 * 0 is the drawer and 1 is the bottom bar. It also attaches click listeners, where 0 closes from
 * the drawer header and 1 is the avatar. Nine MainViewModel streams are observed with
 * MainActivityObserver codes 0 to 8, so each code must match its stream. Deep links come from the
 * launch intent and from later intents.
 */
package com.elravia.elravia.presentation.main

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.DrawerClickListener
import app.main.MainActivityObserver
import app.main.MainViewModel
import app.main.NavigationItemListener
import com.elravia.elravia.R
import com.elravia.elravia.databinding.ActivityMainBinding
import com.elravia.elravia.databinding.NavHeaderBinding
import com.google.android.gms.cast.framework.CastContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {
    lateinit var bindingView: ActivityMainBinding
    val mainViewModel: MainViewModel by viewModel()
    /**
     * Looks the fragment up on every access. It throws if nav_host_container is missing or holds
     * anything other than a NavHostFragment.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
    val userAvatarIcon: ImageView get() = bindingView.ivToolbarAvatar
    /**
     * Created on first access. runCatching turns a failure of CastContext.getSharedInstance into
     * null, so callers must handle null.
     */
    val analytics: CastContext? by lazy { runCatching { CastContext.getSharedInstance(this) }.getOrNull() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bindingView.root)
        setSupportActionBar(bindingView.toolbar)
        // The toolbar shows no title text; titleState (observer code 8) drives what the screen
        // shows instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        bindingView.navigationView.setNavigationItemSelectedListener(NavigationItemListener(this, 0))
        bindingView.bottomNav.setOnItemSelectedListener(NavigationItemListener(this, 1))
        // The drawer header is header view 0 of the NavigationView; its close view gets
        // DrawerClickListener mode 0.
        NavHeaderBinding.bind(bindingView.navigationView.getHeaderView(0)).tvNavHeaderClose
            .setOnClickListener(DrawerClickListener(this, 0))
        userAvatarIcon.setOnClickListener(DrawerClickListener(this, 1))

        with(mainViewModel) {
            // Each observer uses the activity as lifecycle owner, so updates arrive only while it
            // is started and stop when it is destroyed.
            errorState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 0))
            loadingState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 1))
            signedOutState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 2))
            homeBanner.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 3))
            selectedTab.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 4))
            navigationState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 5))
            refreshingState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 6))
            deepLinkRoute.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 7))
            titleState.observe(this@MainActivity, MainActivityObserver(this@MainActivity, 8))
            // Handles the intent that launched the activity.
            handleDeepLinkIfNeeded(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // super.onNewIntent does not replace getIntent(), so the new intent must be passed on
        // explicitly here.
        mainViewModel.handleDeepLinkIfNeeded(intent)
    }
}
