/*
 * Holds one game record, picked by gameId, and turns its stored moves and current move number into
 * a board Position for the UI. Moves come from goDao first, or from apiService when none are
 * stored, and are kept in gamePosition. The move number lives in the gibo row observed as
 * gameData. setPosition only works after loadGame or loadGiboFromAPI has filled gamePosition.
 */
package com.sydelin.base.game

import android.graphics.Point

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.sydelin.base.Position
import com.sydelin.base.base.GoRepository
import com.sydelin.base.helper.CaptureManager
import com.sydelin.base.helper.RulesManager
import com.sydelin.base.repo.GiboData
import com.sydelin.base.repo.GiboPositoin

import io.reactivex.schedulers.Schedulers

import beldatia.co.kr.commonlib.base.viewmodel.BaseViewModel

class GameViewModel(
    val repository: GoRepository,
    val gameId: Int
) : BaseViewModel() {

    val gameData: LiveData<GiboData> = repository.goDao.getGiboLive(gameId)

    /**
     * Recomputed on each gameData emission; before the moves are loaded it yields an empty board.
     */
    fun gamePosition(): LiveData<Position> = Transformations.map(gameData) { data ->
        (gamePosition?.let { buildPosition(data.currentPosition, it) } ?: buildPosition(
            0, emptyList()
        ))
    }

    fun gameData(): LiveData<GiboData> = Transformations.map(gameData) { it }

    var gamePosition: List<GiboPositoin>? = null

    /**
     * Replays the first position moves onto an empty SIZE board, e.g. position 3 plays gamePos[0],
     * [1] and [2]; gamePos must hold at least position entries. A move that makeMove rejects with
     * null leaves the board as it was, but its point still enters orderList.
     */
    private fun buildPosition(position: Int, gamePos: List<GiboPositoin>): Position {

        var currPosition = Position(CaptureManager.SIZE)
        val orderList = mutableListOf<Point>()

        if (position != 0) {
            for (addCnt in 1..position) {
                val i = addCnt - 1
                currPosition = RulesManager.makeMove(
                    currPosition,
                    gamePos[i].getStoneType(),
                    Point(gamePos[i].xpos, gamePos[i].ypos)
                ) ?: currPosition

                orderList.add(Point(gamePos[i].xpos, gamePos[i].ypos))
            }
            // Move order is attached only when the IS_SHOW_NUM preference is on.
            if (isShowNum) {
                currPosition.variation = orderList
            }
        }

        return currPosition
    }

    fun getPosition(): Int {
        // 0 until gameData has emitted.
        return gameData.value?.currentPosition ?: 0
    }

    /**
     * E.g. at move 10, addNum -3 asks for 7; setPosition then clamps it.
     */
    fun addPosition(addNum: Int) {

        setPosition(getPosition() + addNum)
    }

    fun setPosition(num: Int) {

        val games = gamePosition
        if (games != null) {
            repository.goDao.updateGiboPosition(
                checkPosValidation(num, games), gameId
            )
        } else {
            // Reached when neither loadGame nor loadGiboFromAPI has stored the moves yet.
            viewModelError.postValue("게임이 아직 로드되지 않았습니다.")
        }
    }

    // Clamps the requested move number to 0..games.size
    private fun checkPosValidation(num: Int, games: List<GiboPositoin>): Int {
        return when {
            num <= 0 -> 0
            games.size < num -> games.size
            else -> num
        }
    }

    val isShowNum: Boolean
        get() {
            return repository.sharedPreferences.getBoolean("IS_SHOW_NUM", false)
        }


    fun loadGame() {

        val games = repository.goDao.selectGoGames(gameId)
        if (games.isNotEmpty()) {
            gamePosition = games
            viewModelLoader.postValue(false)
        } else {
            loadGiboFromAPI()
        }
    }

    fun loadGiboFromAPI() {
        val disposable = repository.apiService.loadGameContents(gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Stamps each downloaded move with this game's id before insertion.
                it.map {
                    it.gameId = gameId
                }
                repository.goDao.insertGoGame(it)
                gamePosition = it
                // Re-saves the current move number, clamped to the new move count.
                setPosition(getPosition())
            }, {
                viewModelError.postValue(it.message)
                viewModelLoader.postValue(false)
            }, {
                viewModelLoader.postValue(false)
            })
        compositeDisposable.add(disposable)
    }
}
