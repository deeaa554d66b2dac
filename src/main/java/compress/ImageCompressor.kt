package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors

/**
 * Compresses pictures before they are sent: each is read scaled down to at most [MAX_SIDE] pixels a side and written
 * as a JPEG to the cache folder, off the main thread; the listener hears each result on the main thread, under the
 * source's path for a file and its URI text otherwise.
 */
class ImageCompressor private constructor(private val context: Context) {
    private var sources: List<Uri?> = emptyList()
    private var listener: CompressListener? = null

    fun load(sources: ArrayList<Uri?>?) = apply { this.sources = sources.orEmpty() }

    fun setCompressListener(listener: CompressListener) = apply { this.listener = listener }

    fun launch() {
        val main = Handler(Looper.getMainLooper())
        listener?.onStart()
        sources.filterNotNull().forEach { uri ->
            worker.execute {
                val result = runCatching { compress(uri) }
                val source = if (isFile(uri)) uri.path.orEmpty() else uri.toString()
                main.post {
                    result.onSuccess { listener?.onSuccess(source, it) }
                        .onFailure { listener?.onError(source, it) }
                }
            }
        }
    }

    private fun compress(uri: Uri): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = open(uri).use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: error("not a picture: $uri")
        val file = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return file
    }

    private fun isFile(uri: Uri) = uri.scheme == null || uri.scheme == "file"

    private fun open(uri: Uri) =
        if (isFile(uri)) File(uri.path.orEmpty()).inputStream()
        else context.contentResolver.openInputStream(uri) ?: error("can't read $uri")

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
        private val worker = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun with(context: Context?) = ImageCompressor(requireNotNull(context).applicationContext)
    }
}
