/*
 * Confirms the sticker text dialog on the drawing view. It reads the dialog's edit field and
 * either adds a new centered CurvedTextSticker or replaces the text of the currently handled one.
 * After non-null text the soft keyboard is hidden. The dialog is dismissed in every case,
 * including empty text, which changes nothing.
 */
package app.editing.listeners

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import app.core.TemplateViewBinding
import app.imageedit.CurvedTextSticker
import com.privevel.artlab.editing.MainActivity

/**
 * A null sticker adds a new text sticker. Otherwise the edit applies to drawView.handlingSticker,
 * not to sticker itself.
 */
class StickerTextClickListener(
    val bindingDialog: TemplateViewBinding,
    val textSelectionDialog: Dialog,
    val sticker: CurvedTextSticker?,
    val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val text = (bindingDialog.secondView as AppCompatEditText).text
        // A null Editable skips both the sticker change and hiding the keyboard, but the dialog is
        // still dismissed.
        if (text != null) {
            if (text.length > 0) {
                if (sticker == null) {
                    // add a new text sticker in the middle of the drawing view
                    val drawView = activity.binding.drawView
                    val applicationContext = activity.applicationContext
                    val stickerText = text.toString()
                    val textSize = activity.defaultTextSize
                    val font = activity.typefaceLoader
                    val current = drawView.handlingSticker
                    val previousWasText: Boolean
                    // The previously handled sticker is unlocked and hidden, and whether it was a
                    // text sticker is passed on to the listener.
                    if (current != null) {
                        current.setLocked(false)
                        drawView.handlingSticker.setVisible(false)
                        previousWasText = drawView.handlingSticker is CurvedTextSticker
                    } else {
                        previousWasText = false
                    }
                    val size = textSize.toFloat()
                    // The sticker is built at 90% of the default text size, for example 40 becomes
                    // 36. It is placed at the view's center and gets a timestamp from the current
                    // time.
                    val scaledSize = 0.9f * size
                    val newSticker = CurvedTextSticker(
                        applicationContext, System.currentTimeMillis(), stickerText, true, true, 0.0,
                        drawView.width / 2.0f, drawView.height / 2.0f, scaledSize.toDouble(), scaledSize, size, font
                    )
                    newSticker.zIndex = 7
                    drawView.stickers.add(newSticker)
                    drawView.handlingSticker = newSticker
                    val listener = drawView.stickerChangeListener
                    // The new sticker was appended to the list, so its index is size - 1; the
                    // listener call is skipped when none is set.
                    listener?.onStickerAdded(newSticker, drawView.stickers.size - 1, previousWasText, false)
                    drawView.invalidate()
                } else {
                    // replace the text of the selected text sticker
                    val drawView = activity.binding.drawView
                    val newText = text.toString()
                    val current = drawView.handlingSticker
                    // Only a CurvedTextSticker takes the new text; otherwise the view is just
                    // redrawn.
                    if (current != null && current is CurvedTextSticker) {
                        val oldText = current.text
                        current.text = newText
                        // text and originalText are both set, and layoutText then re-lays the text
                        // at the sticker's current position.
                        current.originalText = newText
                        current.layoutText(current.getX(), current.getY())
                        // The listener receives the sticker's timestamp together with the old and
                        // new text.
                        drawView.stickerChangeListener.onTextChanged(drawView.handlingSticker.getTimestamp(), oldText, newText)
                    }
                    drawView.invalidate()
                }
            }
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden through the edit field's window token, after adding, after
            // editing and also for empty text.
            imm.hideSoftInputFromWindow((bindingDialog.secondView as AppCompatEditText).windowToken, 0)
        }
        textSelectionDialog.dismiss()
    }
}
