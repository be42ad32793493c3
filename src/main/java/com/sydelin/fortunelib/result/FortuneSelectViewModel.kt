/*
 * Loads zodiac or star fortune data on a background thread and publishes the rows for the chosen
 * time span and index to fortuneSelectResult. Each load method turns viewModelLoader on and
 * subscribes to the API on the io scheduler. It observes on the main thread, then turns the loader
 * off and posts either the result or the error message to viewModelError. Each subscription goes
 * into compositeDisposable alongside the view model's other subscriptions.
 */
package com.sydelin.fortunelib.result

import androidx.lifecycle.MediatorLiveData

import com.sydelin.fortunelib.base.BaseViewModel
import com.sydelin.fortunelib.config.FortuneAdapter
import com.sydelin.fortunelib.repository.FortuneRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class FortuneSelectViewModel(val repository: FortuneRepository, val fortuneType: String, val idx: Int, val timeType: String): BaseViewModel() {
    val fortuneSelectResult = MediatorLiveData<Pair<List<ResultData>, String>>()
    /**
     * Joins the time enum's holder and then the fortune enum's holder; valueOf throws
     * IllegalArgumentException when timeType or fortuneType names no constant.
     */
    fun getTitle(): String = ResultTime.valueOf(timeType).holder + FortuneAdapter.valueOf(fortuneType).holder

    fun loadZodiacData() {
        viewModelLoader.postValue(true)
        val disposable = repository.fortuneApi
            .loadZodiac()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                viewModelLoader.postValue(false)
                // The zodiac getResult already yields the list-and-string pair, so it is posted
                // unwrapped.
                fortuneSelectResult.postValue(it.getResult(ResultTime.valueOf(timeType), idx))
            },
                Consumer {
                    viewModelError.postValue(it.message)
                    viewModelLoader.postValue(false)
                })
        compositeDisposable.add(disposable)
    }

    fun loadStarData() {
        viewModelLoader.postValue(true)
        val disposable = repository.fortuneApi
            .loadStars()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribe(Consumer {
                viewModelLoader.postValue(false)
                // Star results carry only the list, so they are paired with an empty string to fit
                // fortuneSelectResult.
                fortuneSelectResult.postValue(
                    Pair(it.getResult(ResultTime.valueOf(timeType), idx),
                        "")
                )
            },
                Consumer {
                    viewModelError.postValue(it.message)
                    viewModelLoader.postValue(false)
                })
        compositeDisposable.add(disposable)
    }

}
