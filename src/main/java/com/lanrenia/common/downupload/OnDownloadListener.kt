/*
 * Receives the outcome of a download: the saved file on success, or the exception on failure.
 */
package com.lanrenia.common.downupload

import java.io.File

interface OnDownloadListener {
    fun onDownloadSuccess(file: File)

    fun onDownloadFailed(e: Exception)
}
