/*
 * Shows a small popup menu over a layer row when it is long-pressed, but only if the row's item is
 * not flipped. The listener looks up the item by the holder's current adapter position and
 * inflates the menu layout. It then gives the popup, adapter and position to each button's click
 * listener, so those listeners can act on the layer and close the popup. The long press is
 * consumed whether or not the menu appears.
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
import app.background.ui.ClickAction
import app.util.DensityUtils
import com.google.android.material.card.MaterialCardView
import com.privevel.artlab.R

class LayerLongPressListener(
    val adapter: LayerAdapter,
    val holder: LayerAdapter.LayerViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {


            // A flipped row skips the popup here. A plain tap on such a row with action 0 opens
            // LayerPressListener's locked menu instead.
            if (!adapter.items[holder.adapterPosition].isFlipped) {
                val context = holder.binding.root.context
                val anchorView: View = holder.binding.childLayerItem as MaterialCardView
                val item = adapter.items[holder.adapterPosition]
                // The position is read once and passed as a fixed index, so every button listener
                // targets the row that was long-pressed rather than rereading the holder later.
                val position = holder.adapterPosition

                val popupWindow = PopupWindow(context)
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = inflater.inflate(R.layout.pop_menu_layer_long_press, null)

                val buttonEdit = popupView.findViewById<AppCompatButton>(R.id.buttonEdit)
                val buttonLock = popupView.findViewById<AppCompatButton>(R.id.buttonLock)
                val buttonUnlock = popupView.findViewById<AppCompatButton>(R.id.buttonUnlock)
                val buttonDelete = popupView.findViewById<AppCompatButton>(R.id.buttonDelete)

                buttonEdit.visibility = if (item.isFlipped) View.GONE else View.VISIBLE
                buttonDelete.visibility = if (item.isFlipped) View.GONE else View.VISIBLE
                buttonLock.visibility = if (item.isFlipped) View.GONE else View.VISIBLE
                buttonUnlock.visibility = if (item.isFlipped) View.VISIBLE else View.GONE
                popupView.findViewById<View>(R.id.view1).visibility = if (item.isFlipped) View.GONE else View.VISIBLE
                popupView.findViewById<View>(R.id.view2).visibility = if (item.isFlipped) View.GONE else View.VISIBLE

                // Lock and unlock share one listener type, and the trailing 0 or 1 selects its
                // mode. The 0 passed to the delete warning likewise marks this menu as its caller.
                buttonEdit.setOnClickListener(ClickAction(popupWindow, adapter, position))

                buttonDelete.setOnClickListener(DeleteWarningClickListener(context, position, adapter, popupWindow, 0))

                buttonLock.setOnClickListener(LayerPropertyToggleListener(item, adapter, position, popupWindow,0))

                buttonUnlock.setOnClickListener(LayerPropertyToggleListener(item, adapter, position, popupWindow,1))

                // Being focusable lets the popup receive touches and be dismissed by touching
                // outside it or by pressing back.
                popupWindow.isFocusable = true
                popupWindow.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        adapter.context,
                        R.drawable.drawable_8dp
                    )
                )
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // The height is fixed at 32dp converted to pixels, so the menu is one row, while
                // the width follows its buttons.
                popupWindow.height = DensityUtils.dpToPx(32)
                popupWindow.contentView = popupView

                // Places the menu above the anchor view
                val yOffset = anchorView.pivotY - anchorView.height / 2.0f - anchorView.height
                // With the pivot at its default centre, a 120px-high card gives 60 - 60 - 120 =
                // -120, which moves the drop-down up one card height from its usual spot below the
                // anchor.
                popupWindow.showAsDropDown(anchorView, 0, yOffset.toInt(), Gravity.TOP)

            }

            // Returning true consumes the long press, so an ordinary click does not also fire.
            return true

    }
}
