package com.sydelin.base

import com.sydelin.base.helper.BoardStatus

/**
 * Colour of a played stone; boardStatus is the cell value it leaves on the board.
 */
enum class StoneType(val boardStatus: BoardStatus) {
    BLACK(BoardStatus.BLACK),
    WHITE(BoardStatus.WHITE)
}
