/*
 * Plain JUnit tests cover RulesManager.makeMove on a 19-line board and the result labels of
 * GiboData. Boards are indexed as board[x][y] for Point(x, y). The play helper folds the moves
 * from an empty Position(19), alternating colors. Once a move is rejected, the result stays null
 * for the rest of the fold.
 */
package com.sydelin.base

import android.graphics.Point

import com.sydelin.base.helper.BoardStatus
import com.sydelin.base.helper.RulesManager
import com.sydelin.base.repo.GiboData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * These tests run without Robolectric. Only Point comes from Android, so they do not draw on the
 * app's resources.
 */
class RulesTest {

    // Plays the moves in turn, black first
    private fun play(vararg moves: Pair<Int, Int>): Position? =
        moves.foldIndexed(Position(19) as Position?) { i, position, (x, y) ->
            position?.let { RulesManager.makeMove(it, if (i % 2 == 0) StoneType.BLACK else StoneType.WHITE, Point(x, y)) }
        }

    @Test
    fun singleStoneIsTakenAndCounted() {
        // White's (3,4) has neighbours (3,3), (2,4), (4,4) and (3,5), and black fills them in that
        // order. The last one, the seventh move, takes the stone.
        val position = play(3 to 3, 3 to 4, 2 to 4, 10 to 10, 4 to 4, 11 to 11, 3 to 5)!!
        assertEquals(BoardStatus.EMPTY, position.board[3][4])
        assertEquals(1, position.getWhiteCapturedCount())
        assertEquals(0, position.getBlackCapturedCount())
    }

    @Test
    fun groupIsTakenOnlyWhenItsLastLibertyGoes() {
        // White pair at (5,5),(6,5), surrounded by black
        val almost = play(4 to 5, 5 to 5, 7 to 5, 6 to 5, 5 to 4, 15 to 15, 6 to 4, 15 to 16, 5 to 6)!!
        assertEquals(BoardStatus.WHITE, almost.board[5][5])
        assertEquals(0, almost.getWhiteCapturedCount())

        // White plays elsewhere so that black's next move fills (6,6). That move takes both stones
        // at once, and the count rises by 2.
        val taken = RulesManager.makeMove(almost, StoneType.WHITE, Point(15, 17))
            ?.let { RulesManager.makeMove(it, StoneType.BLACK, Point(6, 6)) }!!
        assertEquals(BoardStatus.EMPTY, taken.board[5][5])
        assertEquals(BoardStatus.EMPTY, taken.board[6][5])
        assertEquals(2, taken.getWhiteCapturedCount())
    }

    @Test
    fun edgeAndCornerStonesHaveFewerLiberties() {
        // Black in the corner, then white on the edge
        val corner = play(0 to 0, 1 to 0, 10 to 10, 0 to 1)!!
        assertEquals(BoardStatus.EMPTY, corner.board[0][0])
        assertEquals(1, corner.getBlackCapturedCount())

        // White's edge stone at (9,1) still has (8,1), (10,1) and (9,2) free, so it stays.
        val edge = play(9 to 0, 9 to 1, 8 to 0, 5 to 5, 10 to 0, 6 to 6)!!
        assertEquals(BoardStatus.WHITE, edge.board[9][1])
        // Black's edge stone at (9,0) has three neighbours, (8,0), (10,0) and (9,1). White fills
        // all of them, and the stone is taken.
        val edgeTaken = play(9 to 0, 8 to 0, 10 to 10, 10 to 0, 11 to 11, 9 to 1)!!
        assertEquals(BoardStatus.EMPTY, edgeTaken.board[9][0])
        assertEquals(1, edgeTaken.getBlackCapturedCount())
    }

    @Test
    fun movesThatCannotBePlayedGiveNull() {
        val position = play(3 to 3)!!
        assertNull(RulesManager.makeMove(position, StoneType.WHITE, Point(3, 3)))
        // x = 19 lies past the last index, 18, on a 19-line board, so the move is rejected.
        assertNull(RulesManager.makeMove(position, StoneType.WHITE, Point(19, 3)))
        // White into a point black surrounds, taking nothing
        val eye = play(0 to 1, 10 to 10, 1 to 0)!!
        // (0,0) touches only black stones, so a white stone there would have no liberty and take
        // nothing. The move is refused.
        assertNull(RulesManager.makeMove(eye, StoneType.WHITE, Point(0, 0)))
        // The original position is left as it was
        assertEquals(BoardStatus.EMPTY, eye.board[0][0])
    }

    @Test
    fun winLabelsFollowTheResultText() {
        // GiboData(1) fills every other field with its defaults. Each copy changes only the fields
        // under test.
        val record = GiboData(1)
        assertEquals("승" to "패", record.copy(result = "흑 불계승").let { it.isWinBlack() to it.isWinWhite() })
        assertEquals("패" to "승", record.copy(result = "백 3.5집승").let { it.isWinBlack() to it.isWinWhite() })
        // The first two result texts each name a side as winner, and the labels swap to match. The
        // third names no side, so both labels are empty.
        assertEquals("" to "", record.copy(result = "무승부").let { it.isWinBlack() to it.isWinWhite() })
        // getCho joins leftTime and leftCount into a single text.
        assertEquals("30초 3회", record.copy(leftTime = 30, leftCount = 3).getCho())
    }
}
