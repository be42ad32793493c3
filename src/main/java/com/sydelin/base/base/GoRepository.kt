/*
 * Holds the server API, the Room database and shared preferences, and builds the paged server list
 * from them.
 */
package com.sydelin.base.base

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.sydelin.base.main.GiboDataSourceFacetory
import com.sydelin.base.repo.GiboData

import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel

class GoRepository(
    val apiService: ApiService,
    val database: GoDatabase,
    val sharedPreferences: SharedPreferences
) {
    /**
     * Fetched once, at construction, and shared by every caller.
     */
    val goDao: GoDao = database.goDao()

    /**
     * Pages of 20 records from the game-record server, narrowed by query when it is set.
     */
    fun createGoGameDataSource(listing: BaseViewModel.Listing, query: String?): LiveData<PagedList<GiboData>> =
        LivePagedListBuilder(GiboDataSourceFacetory(apiService, listing, sharedPreferences, query), 20).build()
}
