/*
 * Room database holding GiboData and GiboPositoin at schema version 1. goDao hands out the DAO.
 */
package com.sydelin.base.base

import androidx.room.Database
import androidx.room.RoomDatabase

import com.sydelin.base.repo.GiboData
import com.sydelin.base.repo.GiboPositoin

@Database(entities = [GiboData::class, GiboPositoin::class], version = 1, exportSchema = false)
abstract class GoDatabase : RoomDatabase() {
    abstract fun goDao(): GoDao
}
