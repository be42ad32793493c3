/*
 * Base ViewModel that ties RxJava subscriptions to the ViewModel lifecycle and exposes loading and
 * error state. Subscriptions made through subscribe, or through the observer from getSubscribe, go
 * into one CompositeDisposable that onCleared disposes. Those observers post results to a caller's
 * LiveData and report completion or failure through the shared loader and error LiveData, which
 * the UI reads via the read-only accessors.
 */
package beldatia.co.kr.commonlib.base.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

abstract class BaseViewModel : ViewModel() {

    protected var compositeDisposable = CompositeDisposable()
    protected val viewModelError: MutableLiveData<String> = MutableLiveData()
    protected val viewModelLoader: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Inside this class Listing resolves to the nested data class below, not the top-level one; it
     * hands the same container and LiveData to code outside the ViewModel.
     */
    protected val listing: Listing by lazy {
        Listing(compositeDisposable, viewModelLoader, viewModelError)
    }

    fun viewModelError(): LiveData<String> {
        return viewModelError
    }

    fun viewModelLoader(): LiveData<Boolean> {
        return viewModelLoader
    }

    /**
     * subscribeWith returns the observer itself, which is a Disposable, so adding it lets
     * onCleared stop the subscription.
     */
    protected fun <T> subscribe(observable: Observable<T>, disposableObserver: DisposableObserver<T>) {
        compositeDisposable.add(
            observable.subscribeWith(disposableObserver)
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        Log.d("_BVM_", "onCleared:${compositeDisposable.size()}")
        super.onCleared()
    }


    // Observer that posts each item to the given LiveData and reports completion and errors to the shared state
    fun <T : Any> getSubscribe(livedata: MutableLiveData<T>): Observer<T> {
        return object : Observer<T> {
            override fun onComplete() {
                viewModelLoader.postValue(false)
            }

            /**
             * Registering here means onCleared also disposes subscriptions made with this
             * observer.
             */
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }


            /**
             * postValue works from background threads, but several posts before the main thread
             * runs deliver only the last value.
             */
            override fun onNext(t: T) {
                livedata.postValue(t)
            }

            override fun onError(e: Throwable) {
                viewModelLoader.postValue(false)
                viewModelError.postValue(e.message)
            }
        }

    }


    data class Listing(val compositeDisposable: CompositeDisposable,
                       val viewModelLoader : MutableLiveData<Boolean> ,
                       val viewModelError : MutableLiveData<String>)

}
