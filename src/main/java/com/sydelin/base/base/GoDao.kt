/*
 * Room queries over two tables: game records in GiboData and their moves in Gibopositoin, which
 * are keyed by gameId and idx and read back in idx order.
 */
package com.sydelin.base.base

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.sydelin.base.repo.GiboData
import com.sydelin.base.repo.GiboPositoin

/**
 * Implemented by GoDao_Impl; the default flags let callers ask for bookmarked rows without an
 * argument.
 */
@Dao
interface GoDao {
    /**
     * REPLACE overwrites a move that has the same gameId and idx, so storing a game's moves again
     * leaves no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGoGame(giboPositoins: List<GiboPositoin>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameData(gamedata: GiboData)

    /**
     * IGNORE leaves an existing row untouched, so its bookmark flag and currentPosition survive.
     * insertGameData instead replaces the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertGameIgnore(data: GiboData)

    @Query("UPDATE GiboData SET currentPosition = :currentPosition WHERE giboId = :giboId")
    fun updateGiboPosition(currentPosition: Int, giboId: Int)

    @Query("SELECT * FROM Gibopositoin WHERE gameId = :game_id ORDER BY idx ASC")
    fun selectGoGames(game_id: Int): List<GiboPositoin>

    @Query("SELECT giboId FROM GiboData WHERE isBookmarked = :isBookmarked")
    fun getBookmarkList(isBookmarked: Boolean = true): LiveData<List<Int>>

    /**
     * Returns a paging factory. Room invalidates it when GiboData changes, so the bookmark list
     * reloads after a star flips.
     */
    @Query("SELECT * FROM GiboData WHERE isBookmarked = :isBookmarked")
    fun getBookmarkPage(isBookmarked: Boolean = true): DataSource.Factory<Int, GiboData>

    @Query("SELECT * FROM GiboData")
    fun getAllSavedPage(): DataSource.Factory<Int, GiboData>

    @Query("SELECT * FROM GiboData WHERE giboId = :id")
    fun getGiboLive(id: Int): LiveData<GiboData>

    @Query("SELECT * FROM GiboData WHERE giboId = :id")
    fun getGibo(id: Int): GiboData?
}
