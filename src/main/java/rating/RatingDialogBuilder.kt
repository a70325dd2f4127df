package rating

import android.content.Context

/**
 * Settings of a RatingDialog: how often it shows, the star threshold for the store page, and who
 * gets the feedback given below it.
 */
class RatingDialogBuilder(val context: Context) {
    var sessionCount = 1
    var threshold = 1.0f
    var listener: RatingListener? = null
    var playStoreUrl = "market://details?id=" + context.packageName
}
