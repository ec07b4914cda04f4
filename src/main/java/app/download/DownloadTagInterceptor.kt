package app.download

import qs.c0_2
import qs.v_2

class DownloadTagInterceptor(val downloader: DownloadViewModel): v_2 {
    override fun a(chain: vs.g_2): c0_2 {
        // The request always proceeds first, so the tag check only affects the response.
        var originalResponse = chain.c(chain.e)
        /** Only wrap the response body if the request was tagged as a download */
        originalResponse = if ("download" == chain.e.e[Any::class.java]) {
            // The rebuilt response swaps in a body that reports progress while it is read.
            c0_2.a_2(originalResponse)
                .also { it.g = DownloadViewModel.ProgressResponseBody(originalResponse.C, downloader.progressListener) }
                .a()
        } else {
            originalResponse
        }

        return originalResponse
    }
}
