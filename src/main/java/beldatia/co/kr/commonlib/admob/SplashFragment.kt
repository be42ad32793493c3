/*
 * Decides what the splash screen does at start: navigate on at once, show a rate dialog, block on
 * a forced-update dialog, or load and show an interstitial ad before moving on. Each branch except
 * the update dialog ends by calling moveFragmentEvent, whose observer navigates through
 * action_finish_ads and logs MOVE_TO_MAIN to analytics. The choice depends on a boolean resource,
 * an app-start count injected by Koin and a minimum version read from remote config.
 */
package beldatia.co.kr.commonlib.admob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.afollestad.materialdialogs.MaterialDialog
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.reactivex.disposables.CompositeDisposable

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.utils.ext.SingleLiveEvent
import beldatia.co.kr.commonlib.utils.ext.openPlayStore
import beldatia.co.kr.commonlib.utils.rate.RateDialog

class SplashFragment : Fragment() {

    protected val firebaseAnalytics: FirebaseAnalytics by inject()
    protected val remoteConfig: FirebaseRemoteConfig by inject()
    /**
     * Observed in onCreateView before any branch fires it, so the first call already has a
     * listener.
     */
    protected val moveFragmentEvent = SingleLiveEvent<Void>()

    private var compositeDisposable = CompositeDisposable()
    /**
     * Lazy because requireContext() throws until the fragment is attached; it is first touched in
     * onCreateView.
     */
    private val mInterstitialAd by lazy {
        InterstitialAd(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_splash, container, false)
        moveFragmentEvent.observe(this, Observer {
            try {
                Navigation.findNavController(rootView).navigate(R.id.action_finish_ads)
            } catch (e: IllegalStateException) {
                // If the root view has no controller above it, the activity's nav_host_fragment is
                // used instead.
                Navigation.findNavController(
                    requireActivity(),
                    R.id.nav_host_fragment
                ).navigate(R.id.action_finish_ads)
            } finally {
                // In finally, so the event is logged whether the first or the fallback navigation
                // ran, and still logged if the fallback throws.
                firebaseAnalytics.logEvent(MOVE_TO_MAIN, null)
            }
        })
        if (!isShowSplashAd()) {
            moveFragmentEvent.call()
        } else {
            // On the ADD_COUNT-th app start, ask for a rating instead of showing an ad
            if (resources.getInteger(R.integer.ADD_COUNT) == get<Int>(named("APP_START_COUNT"))) {
                // The dialog is not awaited: navigation is requested right after it is shown.
                RateDialog().show(requireFragmentManager(), "")
                moveFragmentEvent.call()
            } else if ((remoteConfig.getString(MIN_VERSION_CODE).toIntOrNull()
                    ?: 0) > requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionCode
            ) {
                // Reached when min_version_code is above the installed versionCode; a missing or
                // non-numeric value becomes 0 and never triggers this, while remote 12 against
                // installed 10 does, and the screen then stays here.
                showUpdateDialog()
            } else {
                // Navigation is requested when the interstitial opens or fails to load; onAdLoaded
                // shows it straight away.
                mInterstitialAd.setAdListener(object : AdListener() {
                    override fun onAdOpened() {
                        moveFragmentEvent.call()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        mInterstitialAd.show()
                    }


                    override fun onAdClosed() {
                        super.onAdClosed()

                    }

                    override fun onAdFailedToLoad(p0: Int) {
                        super.onAdFailedToLoad(p0)
                        // Load failure is recorded in Crashlytics as a non-fatal, and the screen
                        // moves on without an ad.
                        Crashlytics.logException(Throwable("fail to load ads"))
                        moveFragmentEvent.call()
                    }
                })
                // The ad unit id is found by the name full_ad in the running app's package
                // resources.
                mInterstitialAd.setAdUnitId(getString(resources.getIdentifier("full_ad", "string", requireContext().packageName)))
                mInterstitialAd.loadAd(AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build())
            }
        }
        return rootView
    }

    private fun showUpdateDialog() {
        val dialog = MaterialDialog(requireContext())
        dialog.title(R.string.playstore_update_title)
        dialog.message(R.string.playstore_update_content)
        dialog.positiveButton(R.string.dialog_upgrade) {
            // A non-empty move_package_name from remote config sends the upgrade button to that
            // listing; otherwise the app's own package is opened.
            if (remoteConfig.getString(MOVE_PACKAGE_NAME) != "") {
                requireActivity().openPlayStore(remoteConfig.getString(MOVE_PACKAGE_NAME))
            } else {
                requireActivity().openPlayStore(dialog.context.packageName)
            }
        }

        dialog.negativeButton(R.string.dialog_finish) {
            ActivityCompat.finishAffinity(requireActivity())
        }
        // Neither back nor an outside touch closes the dialog, so the user can only upgrade or
        // exit.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.show()

    }

    /**
     * Looks up IS_SHOW_SPLASH_ADS by name in the running app's package; if it is absent,
     * getIdentifier returns 0 and getBoolean throws Resources.NotFoundException.
     */
    private fun isShowSplashAd() = resources.getBoolean(
        resources.getIdentifier(
            "IS_SHOW_SPLASH_ADS",
            "bool",
            requireContext().packageName
        )
    )


    /**
     * MOVE_PACKAGE_NAME and MIN_VERSION_CODE are remote config keys; MOVE_TO_MAIN is the analytics
     * event name.
     */
    companion object {
        const val MOVE_PACKAGE_NAME = "move_package_name"

        const val MOVE_TO_MAIN = "MOVE_TO_MAIN"

        const val MIN_VERSION_CODE = "min_version_code"
    }
}
