package com.elravia.cli_player.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The circle that grows from minRadius to maxRadius where the video was double-tapped. */
class CircleClipTapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var minRadius = 0f
    var maxRadius = 0f
    var currentRadius = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2f, height / 2f, currentRadius, paint)
    }
}
