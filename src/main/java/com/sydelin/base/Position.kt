package com.sydelin.base

import android.graphics.Point

import com.sydelin.base.helper.BoardStatus

/**
 * A board of size x size cells indexed [x][y], with the stones of each colour taken so far.
 * variation, when set, holds the points played in order so the board can number them.
 */
class Position(val size: Int) {
    val board: Array<Array<BoardStatus>> = Array(size) { Array(size) { BoardStatus.EMPTY } }
    var variation: List<Point>? = null
    var whiteCaptured = 0
    var blackCaptured = 0

    fun copy(): Position = Position(size).also {
        for (x in 0 until size) board[x].copyInto(it.board[x])
        it.whiteCaptured = whiteCaptured
        it.blackCaptured = blackCaptured
    }

    // Number of white stones removed from the board
    fun getWhiteCapturedCount(): Int = whiteCaptured

    // Number of black stones removed from the board
    fun getBlackCapturedCount(): Int = blackCaptured
}
