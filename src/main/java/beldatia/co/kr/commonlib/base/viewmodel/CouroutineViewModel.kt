/*
 * ViewModel that is itself a coroutine scope on the main dispatcher, exposes loading and error
 * LiveData, and cancels its Job when cleared.
 */
package beldatia.co.kr.commonlib.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class CouroutineViewModel : ViewModel(), CoroutineScope {

    protected val jobDelegate = lazy { Job() }
    protected val job by jobDelegate

    protected val viewModelError: MutableLiveData<String> = MutableLiveData()
    protected val viewModelLoader: MutableLiveData<Boolean> = MutableLiveData()

    protected val listing: CoroutineListing by lazy {
        CoroutineListing(this,viewModelLoader, viewModelError)
    }

    fun viewModelError(): LiveData<String> {
        return viewModelError
    }

    fun viewModelLoader(): LiveData<Boolean> {
        return viewModelLoader
    }

    /**
     * Reading job here creates the lazy Job during construction; coroutines launched in this scope
     * without their own Job become its children and run on the main thread by default.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent Job cancels those child coroutines.
        if (jobDelegate.isInitialized()) job.cancel()
    }


}
