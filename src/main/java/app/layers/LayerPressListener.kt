/*
 * Handles a tap on a layer row, with the behaviour chosen by the action code given at
 * construction. A nonzero action stores a sticky value derived from the item's isFlipped flag,
 * reports the change through the adapter's listener with the item's timestamp, and then redraws
 * the row. With action 0, an unflipped row gets a thicker card stroke and is passed to the
 * listener for editing. A flipped row instead opens a small popup offering delete and unlock,
 * built the same way as the long-press menu.
 */
package app.layers

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.util.DensityUtils
import com.google.android.material.card.MaterialCardView
import com.privevel.artlab.R

class LayerPressListener(val adapter: LayerAdapter, val holder: LayerAdapter.LayerViewHolder, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            action != 0 -> {
                // setSticky runs before the listener call, so the flags passed next are read after
                // it. notifyItemChanged comes last so the row rebinds with the new state.
                adapter.items[holder.adapterPosition].setSticky(!adapter.items[holder.adapterPosition].isFlipped)
                adapter.listener.onLayerVisibilityChanged(adapter.items[holder.adapterPosition].getTimestamp(),!adapter.items[holder.adapterPosition].isFlipped,adapter.items[holder.adapterPosition].isFlipped)
                adapter.notifyItemChanged(holder.adapterPosition)
            }
            else->{
                if (!adapter.items[holder.adapterPosition].isFlipped) {
                    (holder.binding.childLayerItem as MaterialCardView).strokeWidth = DensityUtils.dpToPx(2)

                    adapter.listener.onLayerEdited(holder.adapterPosition, adapter.items[holder.adapterPosition])

                } else
                {
                    val context = holder.binding.root.context
                    val anchorView: View = holder.binding.childLayerItem as MaterialCardView
                    val item = adapter.items[holder.adapterPosition]
                    // The position is captured once so the popup's buttons act on this row through
                    // a fixed index.
                    val position = holder.adapterPosition

                    val popupWindow = PopupWindow(context)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView = inflater.inflate(R.layout.pop_menu_layer_press_locked, null)

                    // Mode 1 here and mode 2 for unlock set this locked-row menu apart from the
                    // long-press menu, which passes 0 and 1.
                    popupView.findViewById<AppCompatButton>(R.id.buttonDelete).setOnClickListener(DeleteWarningClickListener(context, position,adapter, popupWindow, 1))

                    popupView.findViewById<AppCompatButton>(R.id.buttonUnlock).setOnClickListener(LayerPropertyToggleListener(item, adapter, position, popupWindow,2))

                    popupWindow.isFocusable = true
                    popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(
                        adapter.context,
                        R.drawable.drawable_8dp
                    ))
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.height = DensityUtils.dpToPx(32)
                    popupWindow.contentView = popupView

                    // Places the menu above the anchor view
                    val yOffset = anchorView.pivotY - anchorView.height / 2.0f - anchorView.height
                    // This uses the same offset as the long-press menu: a 100px card with a
                    // centred pivot gives 50 - 50 - 100 = -100 pixels, placing the popup above the
                    // card.
                    popupWindow.showAsDropDown(anchorView, 0, yOffset.toInt(), Gravity.TOP)
                }
            }
        }

    }
}
