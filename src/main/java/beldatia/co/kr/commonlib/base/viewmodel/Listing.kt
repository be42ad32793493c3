/*
 * Bundles a CompositeDisposable with loader and error LiveData so other code can register
 * subscriptions and report state.
 */
package beldatia.co.kr.commonlib.base.viewmodel

import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable

data class Listing(val compositeDisposable: CompositeDisposable,
                   val viewModelLoader: MutableLiveData<Boolean>,
                        val viewModelError: MutableLiveData<String>)
