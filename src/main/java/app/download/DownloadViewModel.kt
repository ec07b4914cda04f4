package app.download

import android.app.Application
import androidx.lifecycle.s_2
import app.task.IndexedTask
import app.util.ClientComponent
import app.util.LiveEvent
import com.google.gson.Gson
import dt.n_2
import dt.t_2
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import qs.e0_2
import qs.w_2
import qs.x_2
import qs.z_2

class DownloadViewModel(application: Application): androidx.lifecycle.a_2(application) {
    var client: x_2
    val directory: File
    var outputFile: File? = null
    var cancelled = false
    val state: s_2<State> = s_2(State.IDLE)
    var event: LiveEvent<Void> = LiveEvent()
    val progressListener = ProgressListenerImpl(this)
    var executor: ExecutorService? = null
    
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
         * Enum constants are single shared instances, so these values are overwritten by every
         * update and observers see only the latest.
         */
        var total: Long = 0
        var bytesRead: Long = 0
    }

    class ProgressResponseBody(val body: e0_2, val listener: ProgressListener) : e0_2() {
        var source: t_2? = null

        override fun a(): Long = body.a()

        override fun d(): w_2? = body.d()

        override fun s(): dt.f_2 {
            // The wrapped source is built once and reused, so repeated calls never count the same
            // bytes twice.
            if (source == null) {
                val upstream: dt.f_2 = body.s()
                source = n_2.b(ProgressSource(this, upstream))
            }
            return source!!
        }
    }

    fun download(url: String, filename: String) {
        // Cleared first so a failed directory check leaves no stale file from an earlier download.
        this.outputFile = null
        
        // mkdir creates only the last directory level; if that fails the download is marked
        // FAILED.
        if (!this.directory.isDirectory && !this.directory.mkdir()) {
            state.i(State.FAILED)
            return
        }
        
        val outputFile = File(this.directory, filename)
        this.outputFile = outputFile
        
        // Any existing file with this name counts as finished; its size is not checked.
        if (outputFile.exists()) {
            state.i(State.DONE)
            return
        }

        // A single thread runs submitted downloads one at a time; a shut-down executor is
        // replaced.
        if (this.executor == null || this.executor!!.isShutdown) {
            this.executor = Executors.newSingleThreadExecutor()
        }
        this.executor!!.submit(IndexedTask(this, 1, url))
    }

    /**
     * Sends a HEAD request and returns -1 when there is no body or the call throws IOException.
     */
    fun contentLength(str: String): Long {
        val request: z_2 = z_2.a_2().apply {
            g(str)
            d("HEAD", null)
            f()
        }.b()
        return try {
            val realCall = us.e_2(this.client, request, false)
            val response = realCall.execute()
            try {
                val responseBody: e0_2? = response.C
                if (responseBody == null) {
                    response.close()
                    return -1
                }
                var length: Long = responseBody.a()
                // A body length of 0 falls back to the Content-Length header; a missing or
                // non-numeric header leaves 0.
                if (length == 0L) {
                    try {
                        length = response.a("Content-Length", "0").toLong()
                    } catch (ignored: Exception) {
                    }
                    if (length == 0L) {
                        try {
                            length = response.a("content-length", "0").toLong()
                        } catch (ignored: Exception) {
                        }
                    }
                }
                response.close()
                return length
            } catch (t: Throwable) {
                // A failure while closing is attached to the original error, which is still
                // rethrown.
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
        
        val logger = ct.a_2().also { 
            it.c = ct.a_2.a_3.HEADERS 
        }
        
        client = x_2.a_2().apply {
            val time = TimeUnit.SECONDS
            x = rs.c_2.b(time)
            y = rs.c_2.b(time)
            z = rs.c_2.b(time)
            d.add(RequestCopyInterceptor())
            d.add(DownloadInterceptor(this@DownloadViewModel))
            c.add(logger)
            a(ClientComponent())
        }
        .let { x_2(it) }
        
        val cache: File = application.getCacheDir()
        
        // Downloads are stored in a subfolder of the app cache directory.
        directory = File(cache, "nymf_filemanager")
        
        Gson()
        
        state.f(StateObserver(0, this))
    }
    

}
