/*
 * Holds one stone placement of a game record, keyed in Room by gameId plus idx, and maps its stone
 * letter to the board enums.
 */
package com.sydelin.base.repo

import androidx.room.Entity
import com.sydelin.base.StoneType
import com.sydelin.base.helper.BoardStatus
import com.squareup.moshi.Json

@Entity(primaryKeys = ["gameId", "idx"])
data class GiboPositoin (
    var gameId: Int = 0,
    @Json(name = "idx")
    val idx : Int,
    @Json(name = "type")
    val stone: String,
    @Json(name = "xpos")
    val xpos: Int,
    @Json(name = "ypos")
    val ypos: Int,
){
    /**
     * Only the exact value "B" means black; any other value becomes white.
     */
    fun getStoneType(): StoneType{
        return if (stone == "B") StoneType.BLACK
        else StoneType.WHITE
    }

    fun getBoardType(): BoardStatus {
        return if (stone == "B") BoardStatus.BLACK
        else{
            BoardStatus.WHITE
        }
    }
}
