package app.download

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestCopyInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val tmpUrl = request.url
        val tmpMethod = request.method
        val tmpBody = request.body

        val headers = request.headers.newBuilder()

        // The builder carries the tags over, so the rebuilt request keeps the download tag.
        return chain.proceed(
            request.newBuilder()
                .url(tmpUrl)
                .method(tmpMethod, tmpBody)
                .headers(headers.build())
                .build()
        )
    }
}
