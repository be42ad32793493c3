/*
 * Hosts the fortune screens in a navigation graph with a toolbar and bottom bar, and shows an
 * interstitial ad on some back presses. Each destination change stores its id in currentPosition,
 * toggles the bottom bar and sets titles for the root screens. The back and up handlers read that
 * id to choose between finishing and showing an ad.
 */
package com.sydelin.fortunelib

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView

class FortuneActivity : AppCompatActivity() {

    /**
     * Null until the first destination change; back presses then go straight to the default
     * handling.
     */
    var currentPosition: Int? = null

    private val mInterstitialAd = InterstitialAd(this)

    /**
     * Top-level destinations, where the bottom bar is shown and back finishes the activity.
     */
    val rootMenu = listOf(R.id.profileFragment, R.id.zodiacFragment, R.id.starFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mInterstitialAd.adUnitId = resources.getString(R.string.full_ad)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Both callbacks request another ad, so one is loading again after each close or failure.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }

        setContentView(R.layout.activity_fortune)
        window.setBackgroundDrawableResource(android.R.color.white)
        setSupportActionBar(findViewById(R.id.toolbar_fortune))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val navController = Navigation.findNavController(this, R.id.nav_fortune_fragment)

        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destintion: NavDestination, bundle: Bundle?) {
                currentPosition = destintion.id

                if (rootMenu.contains(destintion.id)) {
                    showBottomNavigation()
                } else {
                    hideBottomNavigation()
                }

                val title = when (destintion.id) {
                    R.id.profileFragment -> "오늘의운세"
                    R.id.zodiacFragment -> "띠별운세"
                    R.id.starFragment -> "별자리운세"
                    else -> null
                }

                title?.let {
                    supportActionBar?.title = title
                }
            }

        })

        setupBottomNavMenu(navController)
    }

    override fun onBackPressed() {
        // A root destination finishes the activity; any other shows an ad if one is loaded. The
        // default back handling runs afterwards in both cases.
        currentPosition?.let {
            if (rootMenu.contains(it)) {
                finish()
            } else {
                showAds()
            }
        }
        super.onBackPressed()
    }

    fun showAds() {
        if (mInterstitialAd.isLoaded) {
            mInterstitialAd.show()
        }
    }

    /**
     * The up button goes through the back handling, so non-root destinations can show an ad, and
     * the item is always reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        currentPosition?.let {
            if (rootMenu.contains(it)) {
                finish()
            }
        }
        onBackPressed()
        return true
    }

    private fun hideBottomNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation)
        // Only a fully visible, opaque bar starts a fade, so repeat calls during a fade do
        // nothing; GONE is applied when the 500 ms fade ends.
        if (bottomNav.visibility == View.VISIBLE && bottomNav.alpha == 1.0f) {
            bottomNav.animate().alpha(0.0f).withEndAction {
                bottomNav.visibility = View.GONE
            }.duration = 500
        }
    }

    private fun showBottomNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation)
        // VISIBLE is set first so a bar left GONE can fade back to full alpha.
        bottomNav.visibility = View.VISIBLE
        bottomNav.animate().alpha(1.0f).duration = 500
    }

    private fun setupBottomNavMenu(navController: NavController) {
        // Lets taps on bottom bar items navigate through the nav controller.
        findViewById<BottomNavigationView>(R.id.bottomFortuneNavigation)?.let {
            NavigationUI.setupWithNavController(it, navController)
        }
    }
}
