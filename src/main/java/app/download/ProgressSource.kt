/*
 * Counts bytes passing through a response body and, after each read that returns data, posts
 * PROGRESS with the running count and the body's content length.
 */
package app.download

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

class ProgressSource(val responseBody: DownloadViewModel.ProgressResponseBody, delegate: BufferedSource) :
    ForwardingSource(delegate) {
    var bytesRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        // The end-of-stream -1 adds nothing, e.g. reads of 8192 then 1808 give 10000.
        bytesRead += if (read != -1L) read else 0L
        val totalBytesFinal = bytesRead
        val length = responseBody.body.contentLength()
        val finished = read == -1L
        val listener = responseBody.listener as DownloadViewModel.ProgressListenerImpl
        if (!finished) {
            val downloadState = DownloadViewModel.State.PROGRESS
            downloadState.total = length
            downloadState.bytesRead = totalBytesFinal
            listener.outer.state.postValue(downloadState)
        }
        return read
    }
}
