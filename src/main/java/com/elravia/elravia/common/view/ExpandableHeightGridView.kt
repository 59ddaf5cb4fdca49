/*
 * GridView that can grow to fit all of its rows when its height is wrap_content.
 */
package com.elravia.elravia.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class ExpandableHeightGridView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // A wrap_content height gets a very large AT_MOST limit, so every row is measured instead of
    // being cut to a scrolling height; fixed heights pass through unchanged.
    super.onMeasure(
        widthMeasureSpec,
        if (layoutParams.height == LayoutParams.WRAP_CONTENT)
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 7, MeasureSpec.AT_MOST)
        else heightMeasureSpec,
    )
  }
}
