package app.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.unzip.UnzipCallback
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

/**
 * App-wide helpers: sizes in pixels, grid columns, colour lists, files and bitmaps, template zips,
 * the storage permission and a few view helpers.
 */
object DensityUtils {

    /** Mail recipients of the "send by mail" intents; the user fills them in. */
    @JvmField
    val recipients: Array<String> = arrayOf("")

    private val placeholderColors = intArrayOf(
        -0x1f1f20, -0x2c2516, -0x1a2b2b, -0x261a2c, -0x202c1b, -0x2b2620
    )

    private val colors = arrayOf(
        "#FFFFFF", "#000000", "#9E9E9E", "#607D8B", "#795548", "#F44336", "#E91E63", "#9C27B0",
        "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A",
        "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#FFCDD2", "#F8BBD0", "#E1BEE7",
        "#C5CAE9", "#B3E5FC", "#B2DFDB", "#DCEDC8", "#FFF9C4", "#FFE0B2"
    )

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPxDouble(dp: Int): Double = dpToPxFloat(dp).toDouble()

    /** An angle in whole degrees as a float. */
    @JvmStatic
    fun getDegrees(degrees: Int): Float = degrees.toFloat()

    /** The angle label: the number followed by the degree sign. */
    @JvmStatic
    fun formatAngle(value: String): CharSequence = "$value\u00B0"

    /** Width and height of the screen in pixels. */
    @JvmStatic
    fun getScreenSize(): IntArray {
        val metrics = Resources.getSystem().displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /** Grid columns: 3 on screens at least 600dp wide, else 2. */
    @JvmStatic
    fun getColumnCount(context: Context): Int =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) 3 else 2

    /** Scales [size] (width, height) to fit within [maxW] by [maxH], keeping its aspect ratio. */
    @JvmStatic
    fun fitSize(size: DoubleArray, maxW: Number, maxH: Number): DoubleArray {
        val scale = Math.min(maxW.toDouble() / size[0], maxH.toDouble() / size[1])
        return doubleArrayOf(size[0] * scale, size[1] * scale)
    }

    /** A placeholder colour for a list position, repeating every few rows. */
    @JvmStatic
    fun getPlaceholderColor(position: Int): Int =
        placeholderColors[Math.abs(position) % placeholderColors.size]

    /** The colour codes of the colour lists. */
    @JvmStatic
    fun getColors(): Array<String> = colors

    @JvmStatic
    fun firstNonEmpty(first: String?, second: String?): String? =
        if (first.isNullOrEmpty()) second else first

    @JvmStatic
    fun stringOrDefault(value: String?, default: String): String =
        if (value.isNullOrEmpty()) default else value

    @JvmStatic
    fun hasValue(editText: TextInputEditText): Boolean {
        val number = editText.text?.toString()?.trim()?.toIntOrNull()
        return number != null && number > 0
    }

    @JvmStatic
    fun showError(activity: Activity, e: Exception) {
        Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
    }

    /** Widens a bottom sheet's dialog to the screen, up to 600dp on large screens. */
    @JvmStatic
    fun adjustLayout(activity: Activity?, dialog: Dialog?) {
        if (activity == null || dialog == null) return
        val width = Math.min(activity.resources.displayMetrics.widthPixels, dpToPx(600))
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestStoragePermission(activity: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode
        )
    }

    /** The report label of a client code: 10 is the yearly unlock, anything else the free app. */
    @JvmStatic
    fun clientLabel(code: Int): String = if (code == 10) "Premium" else "Free"

    /** The report label of the storage access. */
    @JvmStatic
    fun accessLabel(context: Context): String =
        if (hasStoragePermission(context)) "Granted" else "Denied"

    @JvmStatic
    fun formatDate(time: Long): String =
        SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH).format(Date(time))

    @JvmStatic
    fun writeFile(path: String, text: String?) {
        File(path).parentFile?.mkdirs()
        File(path).writeText(text ?: "")
    }

    /** Writes [bitmap] into [file]; returns the file, or null when it could not be written. */
    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File? =
        try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** Saves the image at [source] scaled to [width] by [height] into [target]. */
    @JvmStatic
    fun saveScaledImage(context: Context, source: String, target: String, width: Int, height: Int) {
        val bitmap = BitmapFactory.decodeFile(source) ?: return
        val scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true)
        val format = if (target.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        saveBitmap(File(target), scaled, format, 90)
    }

    /** Copies a file, or a folder's contents into [target], recursively. */
    @JvmStatic
    fun copy(source: File, target: File) {
        if (source.isDirectory) {
            target.mkdirs()
            source.listFiles()?.forEach { copy(it, File(target, it.name)) }
        } else {
            source.copyTo(target, true)
        }
    }

    /** Tells the media scanner about a saved image. */
    @JvmStatic
    fun onImageSaved(context: Context, uri: Uri) {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }

    /** Empties the app's my_cache folder. */
    @JvmStatic
    fun cleanUp(context: Context) {
        File(context.filesDir, "my_cache").listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * A checkerboard bitmap that shows transparency, clipped to a circle when [round].
     * [checkered] false leaves it transparent.
     */
    @JvmStatic
    fun createTransparentBitmap(context: Context, width: Int, height: Int, round: Boolean, checkered: Boolean): Bitmap {
        val w = Math.max(width, 1)
        val h = Math.max(height, 1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (round) {
            val clip = Path()
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        if (checkered) {
            val cell = Math.max(context.resources.displayMetrics.density * 8, 1f)
            val paint = Paint()
            canvas.drawColor(-0x1)
            paint.color = -0x333334
            var row = 0
            var y = 0f
            while (y < h) {
                var x = if (row % 2 == 0) 0f else cell
                while (x < w) {
                    canvas.drawRect(x, y, x + cell, y + cell, paint)
                    x += cell * 2
                }
                y += cell
                row++
            }
        }
        return bitmap
    }

    /**
     * Extracts a template zip into a folder next to it, named as the zip after its "__" (the
     * entries may hold that folder or not), then tells [callback] on the main thread:
     * onSuccess(zip path, folder name) or onError(error, [firstAttempt]).
     */
    @JvmStatic
    fun unzip(activity: Activity, zip: File, callback: UnzipCallback, firstAttempt: Boolean) {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            val base = zip.name.removeSuffix(".zip")
            val name = base.substringAfter("__")
            try {
                val folder = File(zip.parentFile, name)
                val root = folder.canonicalPath
                ZipInputStream(zip.inputStream()).use { input ->
                    var entry: ZipEntry? = input.nextEntry ?: throw ZipException("Not a zip or empty: ${zip.name}")
                    while (entry != null) {
                        val path = entry.name.removePrefix("$name/")
                        val out = File(folder, path)
                        val target = out.canonicalPath
                        if (target != root && !target.startsWith(root + File.separator)) {
                            throw ZipException("Entry outside target folder: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else if (path.isNotEmpty()) {
                            out.parentFile?.mkdirs()
                            FileOutputStream(out).use { input.copyTo(it) }
                        }
                        entry = input.nextEntry
                    }
                }
                handler.post { callback.onSuccess(zip.absolutePath, name) }
            } catch (t: Throwable) {
                handler.post { callback.onError(t, firstAttempt) }
            }
        }.start()
    }

    /** The paint of a selected sticker's frame. */
    @JvmStatic
    fun createBorderPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = -301976
        paint.strokeWidth = dpToPxFloat(1)
        return paint
    }

    /** The size of the eraser cursor. */
    @JvmStatic
    fun getEraseCursorSize(): Int = dpToPx(32)
}
