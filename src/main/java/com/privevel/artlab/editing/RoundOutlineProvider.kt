/*
 * Supplies a view outline that is a rectangle inset by half the radius on every side with corners
 * of that radius, e.g. radius 20 on 100×80 gives 10,10–90,70.
 */
package com.privevel.artlab.editing

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null || outline == null) return
        outline.setRoundRect(
            radius / 2,
            radius / 2,
            view.width - radius / 2,
            view.height - radius / 2,
            radius.toFloat()
        )
    }
}
