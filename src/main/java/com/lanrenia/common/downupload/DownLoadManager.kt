/*
 * Downloads one URL to a file path asynchronously with OkHttp and reports the result to an
 * optional listener.
 */
package com.lanrenia.common.downupload

import com.lanrenia.common.http.HQYYRest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownLoadManager {
    /**
     * Built lazily on the first download and then reused, so the listener handed to
     * getDownLoadHttpClient is always the first call's listener.
     */
    private var mClient: OkHttpClient? = null

    fun download(url: String?, savePath: String?, listener: OnDownloadListener?) {
        // A null or empty url or savePath returns without notifying the listener.
        if (url.isNullOrEmpty()) {
            return
        }
        if (savePath.isNullOrEmpty()) {
            return
        }
        val request = Request.Builder().url(url).build()
        if (this.mClient == null) {
            this.mClient = HQYYRest.getInstance().getDownLoadHttpClient(listener)
        }
        // Callbacks run on OkHttp's background threads, not the caller's thread.
        this.mClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener?.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()
                if (body == null) {
                    listener?.onDownloadFailed(IOException("empty body"))
                    return
                }
                // The body is closed before reporting, so the connection is released; for example,
                // a 404 response reports "HTTP 404".
                if (!response.isSuccessful) {
                    body.close()
                    listener?.onDownloadFailed(IOException("HTTP " + response.code()))
                    return
                }
                try {
                    // Write the response body to the target file
                    val file = File(savePath)
                    // use closes both streams even when copying fails, and an existing file at
                    // savePath is overwritten.
                    body.byteStream().use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    listener?.onDownloadSuccess(file)
                } catch (e: IOException) {
                    listener?.onDownloadFailed(e)
                }
            }
        })
    }

    fun cancelDownLoad() {
        // Cancels every queued or running call on the shared client, not just the latest download.
        this.mClient?.dispatcher()?.cancelAll()
    }
}
