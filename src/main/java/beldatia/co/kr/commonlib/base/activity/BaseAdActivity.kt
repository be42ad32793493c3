/*
 * Base class for ad-supported activities. Each onStart loads the injected close ad and fetches
 * remote config, and it activates the fetched values only when the fetch succeeds. Subclasses get
 * the close ad, the remote config, a one-shot moveFragment event and showBackFragment for the exit
 * dialog.
 */
package beldatia.co.kr.commonlib.base.activity

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import beldatia.co.kr.commonlib.admob.CloseAd
import beldatia.co.kr.commonlib.admob.FinishDialogFragment
import beldatia.co.kr.commonlib.utils.ext.SingleLiveEvent

abstract class BaseAdActivity : AppCompatActivity() {

    protected val remoteConfig by inject<FirebaseRemoteConfig>()
    /**
     * Koin resolves this lazily by the CLOSE_ADS qualifier, so a missing binding fails on first
     * use in onStart.
     */
    protected val closeAd by  inject<CloseAd>(named("CLOSE_ADS"))
    protected val moveFragment : SingleLiveEvent<Boolean> = SingleLiveEvent()

    override fun onStart() {
        super.onStart()
        closeAd.loadAds()
        // refresh remote config values, cached for up to an hour
        remoteConfig.fetch(3600).addOnCompleteListener { task: Task<Void> ->
            if (task.isSuccessful) {
                remoteConfig.activateFetched()
            }
        }
    }

    protected fun showBackFragment(){
        FinishDialogFragment().show(supportFragmentManager, "admob")
    }

}
