package com.sydelin.base.helper

import android.graphics.Point

import com.sydelin.base.Position
import com.sydelin.base.StoneType

object RulesManager {

    /**
     * Returns a new position with the stone placed and every opposing neighbour group left
     * without liberty removed and counted, or null when the point is off the board, taken, or
     * the move would leave its own group without liberty.
     */
    fun makeMove(position: Position, stoneType: StoneType, point: Point): Position? {
        if (point.x !in 0 until position.size || point.y !in 0 until position.size) return null
        if (position.board[point.x][point.y] != BoardStatus.EMPTY) return null

        val next = position.copy()
        val board = next.board
        val own = stoneType.boardStatus
        val foe = if (stoneType == StoneType.BLACK) BoardStatus.WHITE else BoardStatus.BLACK
        board[point.x][point.y] = own

        var taken = 0
        for ((x, y) in listOf(point.x to point.y + 1, point.x to point.y - 1, point.x - 1 to point.y, point.x + 1 to point.y)) {
            if (x !in 0 until next.size || y !in 0 until next.size || board[x][y] != foe) continue
            // A captured group is left marked CHECKED by the search, so its marks are the stones
            // to remove.
            if (CaptureManager.isNotCaptured(x, y, board, foe)) {
                CaptureManager.cleanBoard(board, foe)
            } else {
                taken += board.sumOf { column -> column.count { it == BoardStatus.CHECKED } }
                CaptureManager.cleanBoard(board, BoardStatus.EMPTY)
            }
        }
        if (taken == 0 && CaptureManager.isCaptured(point.x, point.y, board, own)) return null

        if (foe == BoardStatus.WHITE) next.whiteCaptured += taken else next.blackCaptured += taken
        return next
    }
}
