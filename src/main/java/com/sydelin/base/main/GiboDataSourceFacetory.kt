/*
 * Builds paging data sources that fetch game records from ApiService page by page, sending the
 * optional query along with the start position and size. Each source from create() runs its
 * request on the IO scheduler, hands the rows to the paging callback, and reports errors and
 * loader state through the shared Listing's LiveData. Every subscription is added to the Listing's
 * compositeDisposable, so whoever owns that Listing decides when in-flight requests are disposed.
 */
package com.sydelin.base.main

import android.content.SharedPreferences

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource

import com.sydelin.base.base.ApiService
import com.sydelin.base.repo.GiboData

import io.reactivex.schedulers.Schedulers

import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel

class GiboDataSourceFacetory(
    private val apiService: ApiService,
    val listing: BaseViewModel.Listing,
    private val sharedPreferences: SharedPreferences,
    private val query: String?
) : DataSource.Factory<Int, GiboData>() {

    /**
     * Posts a fixed message to the same error LiveData the data sources report into.
     */
    fun apiFailError() {
        listing.viewModelError.postValue("Network Error")
    }

    override fun create(): DataSource<Int, GiboData> {
        // A fresh instance is returned on each call because the paging library asks for a new
        // source after every invalidation; all instances share this factory's apiService, query
        // and listing.
        return GiboDataSource()
    }

    inner class GiboDataSource : PositionalDataSource<GiboData>() {
        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<GiboData>
        ) {
            // Requests loadSize rows from startPosition; the rows go to the callback unchanged,
            // and postValue is used below because these handlers run on an IO thread.
            val disposable = apiService.loadGameList(
                params.startPosition,
                params.loadSize,query
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe({
                    callback.onResult(it.rows)
                },
                    {
                        // On error the message is posted and the loader is switched off.
                        listing.viewModelError.postValue(it.message)
                        listing.viewModelLoader.postValue(false)
                    },
                    {
                        listing.viewModelLoader.postValue(false)
                    }
                )

            listing.compositeDisposable.add(disposable)
        }

        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<GiboData>
        ) {
            // The initial load also reports it.count as the total, so the list is sized up front:
            // start 0, page size 20 and count 135 give 20 loaded rows in a list of 135 positions.
            val disposable = apiService.loadGameList(
                params.requestedStartPosition,
                params.pageSize,query
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe({
                    callback.onResult(it.rows, params.requestedStartPosition, it.count)
                },
                    {
                        listing.viewModelError.postValue(it.message)
                        listing.viewModelLoader.postValue(false)
                    },
                    {
                        listing.viewModelLoader.postValue(false)
                    }
                )

            listing.compositeDisposable.add(disposable)
        }
    }
}
