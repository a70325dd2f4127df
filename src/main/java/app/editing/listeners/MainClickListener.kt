/*
 * Runs one editing, panel, export or sharing step per click, chosen by the action code fixed at
 * construction, so one listener type serves many buttons. Each branch calls back into
 * MainActivity, often updating a selection group by the clicked view's id before changing the draw
 * view. The font-list toggle keeps its expanded or collapsed state in the layout's tag string, so
 * every branch that changes the height must rewrite the tag in the same format.
 */
package app.editing.listeners

import android.view.View
import android.view.animation.AnticipateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.material.button.MaterialButton
import com.privevel.artlab.R
import com.privevel.artlab.editing.MainActivity
import com.privevel.artlab.styles.StyleType

import app.share.ShareHelper
import app.share.ToastHelper
import app.util.DensityUtils

class MainClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val style = StyleType.T_STYLE
        when (action) {
            0 -> {
                // Actions 0 and 1 share this selection group and differ only in the value passed
                // to applyStyle with the fixed T_STYLE.
                activity.updateStyleSelection(v.id)
                activity.binding.drawView.applyStyle(style, 0)
            }

            1 -> {
                activity.updateStyleSelection(v.id)
                activity.binding.drawView.applyStyle(style, 2)
            }

            2 -> {
                activity.updateCapsSelection(v.id)
                activity.binding.drawView.setTextCaps(5)
            }

            3 -> {
                activity.updateCapsSelection(v.id)
                activity.binding.drawView.setTextCaps(7)
            }

            4 -> { // OnClick_ShowFontList
                // currentStyle is assigned first because openPanel is handed the field's new
                // value.
                activity.currentStyle = StyleType.T_FONT_LIST
                activity.openPanel(activity.currentStyle, false)
            }

            5 -> {
                activity.closePanel(true)
            }

            6 -> { // OnClick_ToggleFontList
                // State is the third underscore-separated part of the tag, so layoutFontList_156_0
                // gives 0 (collapsed). The tag must already hold at least three parts, or get(2)
                // throws. Any state other than 0 or 1 leaves the layout unchanged.
                val currentState = (activity.bindingFontList.layoutFontList as ConstraintLayout).tag.toString()
                    .split("_").get(2)
                if (currentState == "0") {
                    (activity.bindingFontList.expandButton as MaterialButton).setText(activity.getString(R.string.tap_to_collapse))
                    // Expanded height is 1.75/3 of the second getScreenSize value. With 1920 that
                    // is 1120.0, stored as 1120 px and written into the tag as
                    // layoutFontList_1120_1.
                    val newHeight = (DensityUtils.getScreenSize().get(1) * 1.75f / 3.0f)
                    val params = (activity.bindingFontList.layoutFontList as ConstraintLayout).layoutParams as ConstraintLayout.LayoutParams
                    val constraintSet = ConstraintSet()
                    val transition = ChangeBounds()
                    transition.interpolator = AnticipateInterpolator(1.0f)
                    transition.duration = 200L
                    // The delayed transition must begin before the height change so it records the
                    // old bounds and animates to the new ones over 200 ms.
                    TransitionManager.beginDelayedTransition(activity.binding.rootLayout, transition)
                    params.height = newHeight.toInt()
                    (activity.bindingFontList.layoutFontList as ConstraintLayout).layoutParams = params
                    constraintSet.clone(activity.binding.rootLayout)
                    (activity.bindingFontList.layoutFontList as ConstraintLayout).tag = "layoutFontList_${newHeight.toInt()}_1"
                } else if ((activity.bindingFontList.layoutFontList as ConstraintLayout).tag.toString()
                        .split("_").get(2) == "1"
                ) {
                    (activity.bindingFontList.expandButton as MaterialButton).setText(activity.getString(R.string.tap_to_expand))
                    val params = (activity.bindingFontList.layoutFontList as ConstraintLayout).layoutParams as ConstraintLayout.LayoutParams
                    val constraintSet = ConstraintSet()
                    val transition = ChangeBounds()
                    transition.interpolator = AnticipateInterpolator(1.0f)
                    transition.duration = 200L
                    TransitionManager.beginDelayedTransition(activity.binding.rootLayout, transition)
                    // Collapsing restores a fixed 156 dp height, and the tag records 156, the dp
                    // value, whereas the expand branch records its pixel height.
                    params.height = DensityUtils.dpToPx(156)
                    (activity.bindingFontList.layoutFontList as ConstraintLayout).layoutParams = params
                    constraintSet.clone(activity.binding.rootLayout)
                    (activity.bindingFontList.layoutFontList as ConstraintLayout).tag = "layoutFontList_156_0"
                }
            }

            7 -> { // OnClick_ShareInstagram
                // Sharing is skipped when exportType is 2 or shareUri is null. Otherwise the uri
                // is passed with a target package name and an image MIME type.
                if (activity.exportType != 2) {
                    activity.shareUri?.let {
                        ShareHelper.shareUri(it, activity, "com.instagram.android", "image/*")
                    }
                }
            }

            8 -> { // OnClick_ShareFacebook
                if (activity.exportType != 2) {
                    activity.shareUri?.let {
                        ShareHelper.shareUri(it, activity, "com.facebook", "image/*")
                    }
                }
            }

            9 -> {
                if (activity.exportType != 2) {
                    // With exportType 2 only the uri callback is skipped, and the toast and
                    // showAds still run. The same test picks the toast text: 2 gives the PDF
                    // message, and any other value gives the image message.
                    activity.shareUri?.let { DensityUtils.onImageSaved(activity, it) }
                }
                ToastHelper.showToast(
                    activity,
                    if (activity.exportType == 2) R.string.pdf_saved_successfully else R.string.image_saved_successfully
                )
                activity.showAds()
            }

            10 -> {
                activity.showExportSection()
            }

            11 -> { // OnClick_FlipSticker
                // selection state is read but not used
                (activity.bindingFlip.firstButton as MaterialButton).isSelected
                (activity.bindingFlip.firstButton as MaterialButton).isSelected
                // Flipping needs a sticker currently being handled, and without one the click does
                // nothing.
                if (activity.binding.drawView.getHandlingSticker() != null) {
                    activity.binding.drawView.flip(activity.currentStyle, true)
                }
            }

            12 -> {
                activity.updateTextOptionSelection(v.id)
                // Action 12 and the else branch both update the text option group and call align
                // with the current style, differing only in the value passed.
                activity.binding.drawView.align(activity.currentStyle, 2)
            }

            else -> {
                // This branch catches every action code outside 0 to 12, including negative ones.
                activity.updateTextOptionSelection(v.id)
                activity.binding.drawView.align(activity.currentStyle, 4)
            }
        }
    }
}
