/*
 * Decides whether the connected group of one color at a point has no liberties on a 19 by 19 grid.
 * isNotCaptured floods through the group, marking visited stones CHECKED in the caller's board.
 * isCaptured wraps it and then calls cleanBoard to restore the group's color.
 */
package com.sydelin.base.helper

import com.sydelin.base.helper.BoardStatus.CHECKED
import com.sydelin.base.helper.BoardStatus.EMPTY

object CaptureManager {

    const val SIZE = 19

    fun isCaptured(col: Int, row: Int, board: Array<Array<BoardStatus>>, stoneColor: BoardStatus): Boolean {
        val result = !isNotCaptured(col, row, board, stoneColor)
        cleanBoard(board, stoneColor)
        return result
    }

    fun isNotCaptured(col: Int, row: Int, board: Array<Array<BoardStatus>>, stoneColor: BoardStatus): Boolean {

        if (board[col][row] == stoneColor || board[col][row] == BoardStatus.CHECKED) {

            // All surrounding liberties must be held by a foe stone (not necessarily the same) or a checked stone.
            val top = if (row < 18) board[col][row + 1] else BoardStatus.CHECKED
            // Off-board sides count as CHECKED, so they neither give a liberty nor are searched.
            val bottom = if (row > 0) board[col][row - 1] else BoardStatus.CHECKED
            val left = if (col > 0) board[col - 1][row] else BoardStatus.CHECKED
            val right = if (col < 18) board[col + 1][row] else BoardStatus.CHECKED

            return if (top == EMPTY || right == EMPTY || left == EMPTY || bottom == EMPTY) {
                true
            } else {
                // Marked before recursing so that no stone is revisited. E.g. a lone black stone
                // at (0,0) with white at (0,1) and (1,0) has no empty side and no black neighbour,
                // so the negation yields false, meaning captured.
                board[col][row] = CHECKED

                !((top != stoneColor || !isNotCaptured(col, row + 1, board, stoneColor))
                        && (bottom != stoneColor || !isNotCaptured(col, row - 1, board, stoneColor))
                        && (left != stoneColor || !isNotCaptured(col - 1, row, board, stoneColor))
                        && (right != stoneColor || !isNotCaptured(col + 1, row, board, stoneColor)))
            }
        } else {
            // Empty or foe points lie outside the group and count as not captured.
            return true
        }
    }

    fun cleanBoard(board: Array<Array<BoardStatus>>, stoneColor: BoardStatus) {
        // Scans the full fixed 19 by 19 range.
        for (i in 0..18) {
            for (j in 0..18) {
                if (board[i][j] == CHECKED) {
                    board[i][j] = stoneColor
                }
            }
        }
    }
}
