/*
 * A custom square View that paints a Position: a wood-coloured background, grid lines through the
 * cell centres, a circle for each stone, then move numbers. setPosition swaps in the position and
 * invalidates, so the next onDraw repaints from it.
 */
package com.sydelin.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.sydelin.base.helper.BoardStatus
import com.sydelin.base.helper.CaptureManager

/**
 * Draws the grid, the stones and, when the position carries a variation, each move's number on
 * the stone it placed (the latest number wins on a point played twice).
 */
class BoardView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var position = Position(CaptureManager.SIZE)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setPosition(position: Position) {
        this.position = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is taken from width, so the board is always square, whatever height the parent
        // offers.
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        val size = position.size
        // Each point sits at a cell centre. With width 380 and size 19, cell is 20 and the lines
        // run from 10 to 370.
        val cell = width.toFloat() / size
        val half = cell / 2
        canvas.drawColor(Color.rgb(222, 184, 120))

        paint.color = Color.BLACK
        paint.strokeWidth = 1f
        for (i in 0 until size) {
            canvas.drawLine(half, half + i * cell, width - half, half + i * cell, paint)
            canvas.drawLine(half + i * cell, half, half + i * cell, width - half, paint)
        }

        for (x in 0 until size) for (y in 0 until size) {
            val stone = position.board[x][y]
            if (stone == BoardStatus.EMPTY) continue
            paint.color = if (stone == BoardStatus.BLACK) Color.BLACK else Color.WHITE
            canvas.drawCircle(half + x * cell, half + y * cell, half * 0.95f, paint)
        }

        paint.textSize = half
        paint.textAlign = Paint.Align.CENTER
        position.variation?.forEachIndexed { index, point ->
            val stone = position.board[point.x][point.y]
            // lastIndexOf keeps only the latest number on a point. For a variation A, B, A, index
            // 0 at A is skipped because lastIndexOf gives 2, so A shows 3.
            if (stone == BoardStatus.EMPTY || position.variation?.lastIndexOf(point) != index) return@forEachIndexed
            paint.color = if (stone == BoardStatus.BLACK) Color.WHITE else Color.BLACK
            // The text is drawn in the opposite colour to the stone. The half/3 offset lowers the
            // baseline so the digits sit near the centre.
            canvas.drawText((index + 1).toString(), half + point.x * cell, half + point.y * cell + half / 3, paint)
        }
    }
}
