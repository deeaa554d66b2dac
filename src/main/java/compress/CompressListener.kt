package compress

import java.io.File

/** Hears an [ImageCompressor]: its start, then for each source its compressed file or its failure. */
interface CompressListener {
    fun onStart()

    fun onError(source: String, e: Throwable)

    fun onSuccess(source: String, compressFile: File)
}
