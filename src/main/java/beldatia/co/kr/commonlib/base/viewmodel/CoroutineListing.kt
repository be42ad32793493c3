/*
 * Bundles a coroutine scope with loader and error LiveData so other code can launch work and
 * report state.
 */
package beldatia.co.kr.commonlib.base.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope

data class CoroutineListing(val coroutineScope: CoroutineScope,
                            val viewModelLoader: MutableLiveData<Boolean>,
                            val viewModelError: MutableLiveData<String>)
