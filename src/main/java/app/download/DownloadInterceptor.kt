package app.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(val downloader: DownloadViewModel): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request always proceeds unchanged; only the returned response is altered.
        val originalResponse = chain.proceed(chain.request())

        /** Only wrap the response body if the request was tagged as a download */
        return if ("download" == chain.request().tag()) {
            // The rebuilt response swaps in a body that reports progress as it is read.
            originalResponse.newBuilder()
                .also { it.body(DownloadViewModel.ProgressResponseBody(originalResponse.body!!, downloader.progressListener)) }
                .build()
        } else {
            originalResponse
        }
    }
}
