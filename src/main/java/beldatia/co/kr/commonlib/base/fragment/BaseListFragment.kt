/*
 * Base list screen that builds a shared recycler layout with a progress bar. While started, it
 * shows the view model's errors as toasts and passes its loading flag to the progress bar.
 * Subclasses must assign viewModel before onStart, because onStart reads it with no check. The
 * observers added in onStart are removed in onStop.
 */
package beldatia.co.kr.commonlib.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beldatia.co.kr.commonlib.R
import beldatia.co.kr.commonlib.base.viewmodel.CouroutineViewModel
import beldatia.co.kr.commonlib.ui.getCommonRecycleView
import beldatia.co.kr.commonlib.utils.ext.toggleVisibility

abstract class BaseListFragment<vm: CouroutineViewModel> : Fragment(){

    protected lateinit var viewModel: vm
    protected lateinit var recycleView : RecyclerView
    protected lateinit var progressbar : ProgressBar
    protected val openWebUrl = MutableLiveData<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Throws if the fragment is not attached, and both views are found by fixed ids that the
        // common layout must contain.
        val root = context!!.getCommonRecycleView()
        root.apply {
            recycleView = findViewById(R.id.anko_common_recycle)!!
            recycleView.layoutManager = LinearLayoutManager(this@BaseListFragment.context)
            progressbar = findViewById(R.id.anko_common_progress)!!
        }
        return root
    }

    override fun onStart() {
        super.onStart()

        // The fragment itself is the lifecycle owner here, not its view.
        viewModel.viewModelError().observe(this, Observer {
            if (it != null)
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })


        // Null loader values are skipped, and a non-null value is handed to toggleVisibility.
        viewModel.viewModelLoader().observe(this, Observer { it?.run {
            progressbar.toggleVisibility(this)
        }})

    }

    // Observers added in onStart are removed here, so a restart adds them once again.
    override fun onStop() {
        viewModel.viewModelError().removeObservers(this)
        viewModel.viewModelLoader().removeObservers(this)
        super.onStop()
    }
}
