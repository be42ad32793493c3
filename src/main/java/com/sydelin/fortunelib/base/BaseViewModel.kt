/*
 * Base for view models that run RxJava streams. Every subscription made through subscribe, or
 * through an observer from getSubscribe, goes into one CompositeDisposable that is disposed in
 * onCleared. Results go to LiveData the caller supplies, while loading state and error messages go
 * to shared LiveData exposed read-only.
 */
package com.sydelin.fortunelib.base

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

    protected val viewModelError = MutableLiveData<String>()

    protected val viewModelLoader = MutableLiveData<Boolean>()

    /**
     * Built on first access and holds the instances present at that moment, so it shares the same
     * disposable and LiveData with this class.
     */
    protected val listing by lazy {
        Listing(compositeDisposable, viewModelLoader, viewModelError)
    }

    data class Listing(
        val compositeDisposable: CompositeDisposable,
        val viewModelLoader: MutableLiveData<Boolean>,
        val viewModelError: MutableLiveData<String>
    )

    fun viewModelError(): LiveData<String> = viewModelError

    fun viewModelLoader(): LiveData<Boolean> = viewModelLoader

    protected fun <T> subscribe(observable: Observable<T>, disposableObserver: DisposableObserver<T>) {
        compositeDisposable.add(observable.subscribeWith(disposableObserver))
    }

    override fun onCleared() {
        // Disposing cancels every added subscription, and the container then disposes anything
        // added later.
        compositeDisposable.dispose()
        Log.d("_BVM_", "onCleared:${compositeDisposable.size()}")
        super.onCleared()
    }

    /**
     * onComplete and onError post false to the loader. Errors also post the message, which may be
     * null.
     */
    fun <T> getSubscribe(livedata: MutableLiveData<T>): Observer<T> {
        return object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(t: T) {
                // postValue lets the stream emit on any thread; values posted faster than the main
                // thread handles them can collapse to the latest.
                livedata.postValue(t)
            }

            override fun onError(e: Throwable) {
                viewModelLoader.postValue(false)
                viewModelError.postValue(e.message)
            }

            override fun onComplete() {
                viewModelLoader.postValue(false)
            }
        }
    }
}
