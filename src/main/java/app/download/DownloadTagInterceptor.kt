/*
 * An OkHttp interceptor that lets the call go ahead and, only for requests tagged with the string
 * "download", swaps the response body for a ProgressResponseBody reporting to the view model's
 * listener; other responses pass through unchanged.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadTagInterceptor(val downloader: DownloadViewModel): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse = chain.proceed(chain.request())
        /** Only wrap the response body if the request was tagged as a download */
        originalResponse = if ("download" == chain.request().tag()) {
            originalResponse.newBuilder()
                .also { it.body(DownloadViewModel.ProgressResponseBody(originalResponse.body!!, downloader.progressListener)) }
                .build()
        } else {
            originalResponse
        }

        return originalResponse
    }
}
