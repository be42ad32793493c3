/*
 * Exposes the stored gibo row for a game id as LiveData, read straight from the repository's
 * goDao.
 */
package com.sydelin.base.game.dialog

import androidx.lifecycle.LiveData

import com.sydelin.base.base.GoRepository
import com.sydelin.base.repo.GiboData

import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel

class DialogViewModel(val repository: GoRepository) : BaseViewModel() {

    fun getGameData(gameId: Int): LiveData<GiboData> {
        return repository.goDao.getGiboLive(gameId)
    }
}
