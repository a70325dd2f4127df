/*
 * Handles clicks for seven different screens, dialogs and adapters through one listener class. The
 * constructor chosen by target type stores a mode number together with the target. onClick
 * switches on that mode and casts target back to the matching type, so mode and target must always
 * agree, which only the constructors guarantee. The actions are: dismissing dialogs, forwarding
 * retry or refresh to adapter listeners, widening an Unsplash search view, rotating a layout size,
 * and validating feedback text before composing a diagnostic mail body.
 */
package app.editing.listeners

import android.animation.ObjectAnimator
import android.content.pm.PackageInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privevel.artlab.R
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity
import com.privevel.artlab.editing.home.LayoutSizeActivity
import com.privevel.artlab.editing.settings.FeedbackActivity
import unsplash.ui.UnsplashAdapter
import app.gallery.ItemAdapter
import app.template3.TemplatePreviewDialog
import app.util.DensityUtils
import util.ads.AdsUtils

/**
 * Single View.OnClickListener with behavior selected by `mode`.
 * Non-capturing: every captured value is a constructor property.
 */
class ClickHandler : View.OnClickListener {

    /**
     * Set once by whichever constructor runs; onClick relies on it to know which cast of target is
     * valid.
     */
    val mode: Int
    val target: Any

    // mode 0: dismiss bottom sheet
    constructor(sheet: BottomSheetDialog) {
        mode = 0
        target = sheet
    }

    // mode 1: search menu item opened
    constructor(a: UnsplashActivity) {
        mode = 1
        target = a
    }

    // mode 3: layout size rotate button
    constructor(a: LayoutSizeActivity) {
        mode = 3
        target = a
    }

    // mode 6: feedback send
    constructor(a: FeedbackActivity) {
        mode = 6
        target = a
    }

    // mode 2: unsplash cancel
    constructor(adapter: UnsplashAdapter) {
        mode = 2
        target = adapter
    }

    // mode 4: template bottom sheet
    constructor(sheet: TemplatePreviewDialog) {
        mode = 4
        target = sheet
    }

    // mode 5: item adapter refresh
    constructor(adapter: ItemAdapter) {
        mode = 5
        target = adapter
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (target as BottomSheetDialog).dismiss()
            }
            1 -> {
                val activity = target as UnsplashActivity
                val searchViewGroup = activity.searchView
                val item = activity.searchMenuItem
                // The flag is set on the activity before any layout change, and the search view is
                // expanded afterwards.
                activity.searchMode = true

                // Starting the delayed transition before changing the layout params makes the
                // width and margin changes below animate instead of jumping; null selects the
                // default transition.
                TransitionManager.beginDelayedTransition(activity.binding.sceneRoot, null)

                // stretch the search view over the whole toolbar
                val widthCompat = -1
                var viewGroup = searchViewGroup?.parent as ViewGroup?
                var layoutParams = viewGroup?.layoutParams as Toolbar.LayoutParams
                layoutParams.width = widthCompat
                var viewGroup1 = searchViewGroup?.parent as ViewGroup?
                var layoutParams1 = viewGroup1?.layoutParams as Toolbar.LayoutParams
                // Both leftMargin and marginStart are cleared, so no inset remains whether the
                // margin was set as left or as start.
                layoutParams1.leftMargin = 0
                viewGroup1 = searchViewGroup?.parent as ViewGroup?
                layoutParams1 = viewGroup1?.layoutParams as Toolbar.LayoutParams
                layoutParams1.marginStart = 0
                var layoutParams2 = searchViewGroup?.layoutParams as ActionMenuView.LayoutParams?
                layoutParams2?.width = widthCompat
                // The inner edit frame loses its background and its start inset, so the text field
                // lines up with the toolbar edge.
                var editFrame = searchViewGroup?.findViewById<View>(R.id.search_edit_frame)
                editFrame?.background = null
                var layoutParams3 = editFrame?.layoutParams as LinearLayout.LayoutParams?
                layoutParams3?.leftMargin = 0
                layoutParams3 = editFrame?.layoutParams as LinearLayout.LayoutParams?
                layoutParams3?.marginStart = 0
                // The menu item is expanded last, after its layout has been widened.
                item?.expandActionView()
            }
            2 -> {
                val adapter = target as UnsplashAdapter
                // Nothing happens when the adapter has no listener.
                adapter.listener?.onRetryClick()
            }
            3 -> {
                val activity = target as LayoutSizeActivity
                try {
                    // -1 means no size is selected, so the click does nothing.
                    if (activity.selectedPosition != -1) {
                        // rotated and swapped both flip on each click, so two clicks restore the
                        // starting orientation.
                        activity.rotated = !activity.rotated
                        // The clicked view spins one full turn backward, from 360 to 0 degrees,
                        // over 300 ms.
                        ObjectAnimator.ofFloat(view, View.ROTATION, 360f, 0f).setDuration(300L).start()
                        activity.swapped = !activity.swapped

                        val source = activity.layoutSizeAdapter.sizes.get(activity.selectedPosition)
                        val splitDelimiter = arrayOf(" x ")
                        source.split(*splitDelimiter, ignoreCase = false, limit = 0)
                        // The selected size string is split on " x ", for example "1080 x 1920"
                        // gives ["1080", "1920"], and the parts are passed to applySize.
                        activity.applySize(
                            activity.layoutSizeAdapter.sizes.get(activity.selectedPosition)
                                .split(*splitDelimiter, ignoreCase = false, limit = 0)
                        )
                    }
                } catch (e: Exception) {
                    // Any failure in the lookup, split or apply is only logged, and rotated and
                    // swapped stay toggled.
                    e.printStackTrace()
                }
            }
            4 -> {
                (target as TemplatePreviewDialog).dismiss()
            }
            5 -> {
                val adapter = target as ItemAdapter
                adapter.listener?.onRefresh()
            }
            else -> {
                // mode 6: send feedback mail
                val activity = target as FeedbackActivity
                val binding = activity.binding
                val s = (binding.messageEditText as TextInputEditText).text.toString()
                // trim leading and trailing whitespace
                var i = 0
                var j = s.length - 1
                var startFound = false
                while (i <= j) {
                    val index = if (startFound) j else i
                    val isWhitespace = s[index].code <= 32
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true
                        } else {
                            i++
                        }
                    } else if (!isWhitespace) {
                        break
                    } else {
                        j--
                    }
                }
                val trimmed = s.subSequence(i, j + 1).toString()
                // Text that is empty after trimming skips the mail and shows the invalid-message
                // error on the input field instead.
                if (trimmed.isNotEmpty()) {
                    val emailSubject = "Feedback : " + activity.getString(R.string.app_name)
                    // Stays null if building the body throws an Exception or OutOfMemoryError, and
                    // sendMail is then still called with a null message.
                    var message: String? = null
                    try {
                        val builder = StringBuilder()
                        builder.append("Message : ").append(trimmed).append('\n')
                        builder.append("\n")
                        builder.append("App : ").append(activity.getApplicationContext().getString(R.string.app_name)).append('\n')
                        // Package and device lookups each have their own catch, so a failure there
                        // drops only that line while the rest of the body is still built.
                        try {
                            val packageInfo: PackageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                            builder.append("Version : ")
                                .append(packageInfo.versionName)
                                .append(',')
                                .append(if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toInt() else packageInfo.versionCode)
                                .append('\n')
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The client label depends on AdsUtils.isYearlyUnlocked: the argument is
                        // 10 when it returns true and 4 otherwise, and that number is appended in
                        // brackets.
                        builder.append("Client : ")
                            .append(
                                if (AdsUtils.isYearlyUnlocked(activity)) {
                                    DensityUtils.clientLabel(10) + "[10]"
                                } else {
                                    DensityUtils.clientLabel(4) + "[4]"
                                }
                            )
                            .append('\n')
                        try {
                            builder.append("Manufacture : ")
                                .append(Build.MODEL + "[" + Build.MANUFACTURER + "," + Build.BRAND + "]")
                                .append('\n')
                                .append("SDK : ")
                                .append(Build.VERSION.SDK_INT.toString() + "," + Build.VERSION.RELEASE)
                                .append('\n')
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The access line is added only on API 23 and above.
                        if (Build.VERSION.SDK_INT >= 23) {
                            builder.append("Access : ")
                                .append(DensityUtils.accessLabel(activity))
                                .append('\n')
                        }
                        message = builder.toString()
                    } catch (e: Exception) {
                    } catch (e: OutOfMemoryError) {
                    }
                    activity.sendMail(emailSubject, message)
                } else {
                    (activity.binding.messageEditText as TextInputEditText).setError(activity.getString(R.string.enter_valid_message))
                    (activity.binding.messageInputLayout as TextInputLayout).setErrorEnabled(true)
                }
            }
        }
    }
}
