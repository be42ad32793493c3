/*
 * Base fragment that shows its view model's errors as toasts from creation on, and reports itself
 * to analytics as the current screen whenever it becomes visible to the user. setupViewModel must
 * be called before onCreate, since onCreate reads the lateinit viewModel.
 */
package beldatia.co.kr.commonlib.base.fragment

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import beldatia.co.kr.commonlib.base.viewmodel.CouroutineViewModel

abstract class BasicFragment<vm: CouroutineViewModel> : Fragment(){

    protected lateinit var viewModel: vm
    fun setupViewModel(vm: vm) {
        viewModel = vm
    }
    protected var isInitialized : Boolean = false
    protected val mFirebaseAnalytics by inject<FirebaseAnalytics>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per creation with the fragment as owner, so LiveData drops it when the
        // fragment is destroyed.
        viewModel.viewModelError().observe(this, Observer {
            if(it != null)
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Each subclass reports its own name. A page not yet added to an Activity reports
            // nothing.
            (context as? Activity)?.let { this.mFirebaseAnalytics.setCurrentScreen(it, javaClass.name, null /* class override */) }
        }
    }
}
