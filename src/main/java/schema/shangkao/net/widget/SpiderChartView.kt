/*
 * Draws a fixed hexagonal radar chart centered in the view: six nested hexagon outlines, six
 * spokes, then a filled polygon for the six values in data, with each value printed beyond its
 * spoke. onDraw calls the three helpers in that order, so the filled data area covers the web
 * beneath it. All three use the vertex angles angle * i, which start at the right and turn
 * clockwise on screen because y grows downward.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

// 蜘蛛网图视图
class SpiderChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // 蜘蛛网的边数
    private val sides = 6

    // 默认半径
    private val radius = 200f

    // 相邻两个顶点之间的角度
    private val angle = (2 * Math.PI) / sides

    /**
     * Outline paint for the rings and spokes. dataPaint fills the data polygon in the same color.
     */
    private val paint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val dataPaint = Paint().apply {
        color = Color.BLUE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // 蜘蛛网的数据，这里存储每个顶点的数值（1-10）
    private val data = arrayOf(4, 5, 2, 6, 3, 4)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制蜘蛛网
        val width = width / 2f
        // Half the view's size gives its center. The chart's radius stays 200 pixels whatever the
        // view's size.
        val height = height / 2f

        // 绘制多边形
        drawPolygon(canvas, width, height)

        // 绘制线条
        drawLines(canvas, width, height)

        // 绘制数据区域
        drawDataArea(canvas, width, height)
    }

    private fun drawPolygon(canvas: Canvas, centerX: Float, centerY: Float) {
        val path = Path()

        // 绘制多边形的每个边框
        val r = radius / sides
        // Ring j has radius radius / sides * j, so with 200 and 6 the rings step by about 33.3
        // pixels up to the full 200.
        for (j in 1..sides) {
            val tempR = r * j
            path.reset()
            for (i in 0 until sides) {
                val x = (centerX + tempR * cos(angle * i)).toFloat()
                val y = (centerY + tempR * sin(angle * i)).toFloat()
                if (i == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    private fun drawLines(canvas: Canvas, centerX: Float, centerY: Float) {
        val path = Path()

        // 绘制多边形的每个顶点和中心点之间的线条
        for (i in 0 until sides) {
            path.reset()
            path.moveTo(centerX, centerY)
            path.lineTo((centerX + radius * cos(angle * i)).toFloat(), (centerY + radius * sin(angle * i)).toFloat())
            canvas.drawPath(path, paint)
        }
    }

    private fun drawDataArea(canvas: Canvas, centerX: Float, centerY: Float) {
        val path = Path()

        // 绘制蜘蛛网图的数据区域
        for (i in 0 until sides) {
            // Each value is scaled against 10. For example, data[0] = 4 gives 80 pixels at angle
            // 0, the point (centerX + 80, centerY). Values over 10 reach past the outer ring.
            val value = radius * (data[i] / 10f)
            val x = (centerX + value * cos(angle * i)).toFloat()
            val y = (centerY + value * sin(angle * i)).toFloat()
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            // 绘制数值标注
            val textPaint = Paint().apply {
                color = Color.BLACK
                textSize = 40f
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }
            // Labels sit 20 pixels beyond the outer ring on each spoke. textAlign centers them
            // horizontally, and labelY is the text baseline.
            val labelX = (centerX + (radius + 20) * cos(angle * i)).toFloat()
            val labelY = (centerY + (radius + 20) * sin(angle * i)).toFloat()
            canvas.drawText(data[i].toString(), labelX, labelY, textPaint)
        }
        // Drawn once, after the loop, with close() joining the last vertex back to the first.
        path.close()
        canvas.drawPath(path, dataPaint)
    }

}
