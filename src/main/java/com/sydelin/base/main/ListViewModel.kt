/*
 * Supplies paged lists of GiboData from GoRepository, either from a repository-built source that
 * takes an optional query or from one of two database pages chosen by save type.
 */
package com.sydelin.base.main

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.sydelin.base.base.GoRepository
import com.sydelin.base.repo.GiboData

import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel

class ListViewModel(val repository: GoRepository) :
    BaseViewModel() {


    fun getListDataSource(query: String?): LiveData<PagedList<GiboData>> {
        return repository.createGoGameDataSource(listing, query)
    }

    /**
     * Each call builds a new LiveData from the chosen DAO page factory with a page size of 20.
     */
    fun getListFromDB(saveType: ListActivity.Companion.SaveType): LiveData<PagedList<GiboData>> {
        return when (saveType) {
            ListActivity.Companion.SaveType.BOOKMARK -> {
                LivePagedListBuilder(
                    repository.database.goDao().getBookmarkPage(),
                    20
                ).build()
            }
            ListActivity.Companion.SaveType.HISTORY ->
                LivePagedListBuilder(
                    repository.database.goDao().getAllSavedPage(),
                    20
                ).build()
        }
    }
}
