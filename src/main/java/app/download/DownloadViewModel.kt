/*
 * Downloads a URL into a file in the app cache and publishes progress and outcome through the
 * state LiveData. download(url, filename) picks the target file, treats an existing one as done,
 * and submits a task to a single-thread executor. Downloader.download runs the request tagged
 * "download", whose body DownloadInterceptor wraps so that each read through ProgressSource posts
 * PROGRESS, then posts DONE, ERROR or IDLE. contentLength sends a separate HEAD request through
 * the same client.
 */
package app.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.task.IndexedTask
import app.util.ClientComponent
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import liveevent.SingleEvent
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSource
import okio.buffer
import okio.sink

class DownloadViewModel(application: Application): androidx.lifecycle.AndroidViewModel(application) {
    var client: OkHttpClient
    val directory: File
    @JvmField var outputFile: File? = null
    /**
     * If this is true when a download fails, the failure is posted as IDLE instead of ERROR;
     * Downloader.download resets it at each start.
     */
    @JvmField var cancelled = false
    @JvmField val state: MutableLiveData<State> = MutableLiveData(State.IDLE)
    var event: SingleEvent<Void> = SingleEvent()
    val progressListener = ProgressListenerImpl(this)
    @JvmField var executor: ExecutorService? = null
    @JvmField val downloader = Downloader(this)
    
    interface ProgressListener

    class ProgressListenerImpl(val outer: DownloadViewModel) :
        ProgressListener

    enum class State {
        IDLE,
        PROGRESS,
        DONE,
        ERROR,
        FAILED;

        /**
         * Each enum constant is one shared instance, so values written here stay on it for later
         * posts of the same constant, e.g. ERROR keeps Long.MIN_VALUE.
         */
        @JvmField var total: Long = 0
        @JvmField var bytesRead: Long = 0
    }

    class ProgressResponseBody(val body: ResponseBody, val listener: ProgressListener) : ResponseBody() {
        var source: BufferedSource? = null

        override fun contentLength(): Long = body.contentLength()

        override fun contentType(): MediaType? = body.contentType()

        /**
         * Built on the first call and cached, so repeated calls share one counting stream and its
         * byte count.
         */
        override fun source(): BufferedSource {
            if (source == null) {
                val upstream: BufferedSource = body.source()
                source = ProgressSource(this, upstream).buffer()
            }
            return source!!
        }
    }

    /**
     * Fetches a URL into outputFile. The request is tagged as a download, so DownloadInterceptor
     * reports its progress; the call is kept so that the download can be cancelled. A failed
     * download leaves no file behind and ends in ERROR with total Long.MIN_VALUE (a download
     * error, as LoaderStateObserver reads it); a cancelled one ends in IDLE.
     */
    class Downloader(val outer: DownloadViewModel) {
        @JvmField var call: Call? = null

        fun download(url: String) {
            val file = outer.outputFile ?: return
            outer.cancelled = false
            val call = outer.client.newCall(Request.Builder().url(url).tag("download").build())
            this.call = call
            try {
                call.execute().use { response ->
                    val body = response.body
                    // A non-2xx code or a missing body becomes an IOException, so it takes the
                    // same catch path as a network failure.
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code)
                    }
                    file.sink().buffer().use { it.writeAll(body.source()) }
                }
                outer.state.postValue(State.DONE)
            } catch (e: Exception) {
                // Removes any partly written file so that a later download(url, filename) does not
                // find it and report DONE.
                file.delete()
                if (outer.cancelled) {
                    outer.state.postValue(State.IDLE)
                } else {
                    val error = State.ERROR
                    error.total = Long.MIN_VALUE
                    outer.state.postValue(error)
                }
            }
        }
    }

    companion object {
        /** Seconds a download call may take to connect, to read, and in all. */
        const val TIMEOUT = 60L
    }

    fun download(url: String, filename: String) {
        // Cleared first so that, if the directory cannot be made, Downloader.download finds no
        // target and does nothing.
        this.outputFile = null
        
        if (!this.directory.isDirectory && !this.directory.mkdir()) {
            state.postValue(State.FAILED)
            return
        }
        
        val outputFile = File(this.directory, filename)
        this.outputFile = outputFile
        
        // Any existing file counts as finished, with no check of its size, so no request is made.
        if (outputFile.exists()) {
            state.postValue(State.DONE)
            return
        }

        // Replaced when missing or shut down by onCleared, since a shut-down executor rejects new
        // tasks.
        if (this.executor == null || this.executor!!.isShutdown) {
            this.executor = Executors.newSingleThreadExecutor()
        }
        this.executor!!.submit(IndexedTask(this, 1, url))
    }

    override fun onCleared() {
        this.executor?.shutdown()
        super.onCleared()
    }

    /**
     * Returns the length reported for a HEAD request, or -1 on a null body or an IOException. A 0
     * from the body falls back to the Content-Length header, e.g. "2048" gives 2048; a missing or
     * unparsable header leaves 0.
     */
    fun contentLength(str: String): Long {
        val request: Request = Request.Builder().apply {
            url(str)
            method("HEAD", null)
            head()
        }.build()
        return try {
            val realCall = this.client.newCall(request)
            val response = realCall.execute()
            try {
                val responseBody: ResponseBody? = response.body
                if (responseBody == null) {
                    response.close()
                    return -1
                }
                var length: Long = responseBody.contentLength()
                if (length == 0L) {
                    try {
                        length = response.header("Content-Length", "0")!!.toLong()
                    } catch (ignored: Exception) {
                    }
                    if (length == 0L) {
                        try {
                            length = response.header("content-length", "0")!!.toLong()
                        } catch (ignored: Exception) {
                        }
                    }
                }
                response.close()
                return length
            } catch (t: Throwable) {
                try {
                    response.close()
                } catch (suppressed: Throwable) {
                    t.addSuppressed(suppressed)
                }
                throw t
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return -1
        }
    }
    
    init {
        
        val logger = HttpLoggingInterceptor().also { 
            it.level = HttpLoggingInterceptor.Level.HEADERS 
        }
        
        // Network interceptors run in the order added, so RequestCopyInterceptor rebuilds the
        // request before DownloadInterceptor sees it; the logger, added as an application
        // interceptor, sees the whole call.
        client = OkHttpClient.Builder().apply {
            val time = TimeUnit.SECONDS
            callTimeout(TIMEOUT, time)
            connectTimeout(TIMEOUT, time)
            readTimeout(TIMEOUT, time)
            addNetworkInterceptor(RequestCopyInterceptor())
            addNetworkInterceptor(DownloadInterceptor(this@DownloadViewModel))
            addInterceptor(logger)
            eventListener(ClientComponent())
        }
        .build()
        
        val cache: File = application.getCacheDir()
        
        directory = File(cache, "nymf_filemanager")
        
        Gson()
        
        state.observeForever(StateObserver(0, this))
    }
    

}
