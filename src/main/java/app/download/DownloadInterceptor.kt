package app.download

import qs.c0_2
import qs.v_2

class DownloadInterceptor(val downloader: DownloadViewModel): v_2 {
    override fun a(chain: vs.g_2): c0_2 {
        // The request always proceeds unchanged; only the returned response is altered.
        val originalResponse = chain.c(chain.e)

        /** Only wrap the response body if the request was tagged as a download */
        return if ("download" == chain.e.e[Any::class.java]) {
            // The rebuilt response swaps in a body that reports progress as it is read.
            c0_2.a_2(originalResponse)
                .also { it.g = DownloadViewModel.ProgressResponseBody(originalResponse.C, downloader.progressListener) }
                .a()
        } else {
            originalResponse
        }
    }
}
