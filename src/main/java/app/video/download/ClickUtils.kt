package app.video.download

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

object ClickUtils {
    /**
     * Copies the bundled asset into <external storage><dir>/<fileName> and reports the copy's path
     * with the asset's name, or the error.
     */
    @JvmStatic
    fun download(context: Context, assetName: String, dir: String, fileName: String, callback: DownloadCallback) {
        val file = File(Environment.getExternalStorageDirectory().absolutePath + dir, fileName)
        try {
            // The mkdirs result is ignored. A directory that can't be made surfaces as an
            // IOException when the output stream opens.
            file.parentFile?.mkdirs()
            context.assets.open(assetName).use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            callback.onError()
            return
        }
        // This is reached only after both streams have closed, so the path names a complete copy.
        callback.onResult(file.absolutePath, assetName)
    }
}
