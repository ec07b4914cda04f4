package app.download

import dt.i_2

class ProgressSource(val responseBody: DownloadViewModel.ProgressResponseBody, delegate: dt.f_2) :
    i_2(delegate) {
    var bytesRead = 0L

    override fun o(sink: dt.d_2, byteCount: Long): Long {
        val read = w.o(sink, byteCount)
        // At end of stream read is -1, which must not reduce the running count.
        bytesRead += if (read != -1L) read else 0L
        val totalBytesFinal = bytesRead
        val length = responseBody.body.a()
        val finished = read == -1L
        // Any other listener implementation throws ClassCastException here.
        val listener = responseBody.listener as DownloadViewModel.ProgressListenerImpl
        // End of stream emits nothing, so the last PROGRESS holds the full byte count.
        if (!finished) {
            val downloadState = DownloadViewModel.State.PROGRESS
            downloadState.total = length
            downloadState.bytesRead = totalBytesFinal
            listener.outer.state.i(downloadState)
        }
        return read
    }
}
