package app.download

import ir.g0_2
import java.util.Collections
import java.util.LinkedHashMap
import qs.c0_2
import qs.v_2
import qs.z_2

class RequestCopyInterceptor: v_2 {
    override fun a(chain: vs.g_2): c0_2 {
        val request: z_2 = chain.e

        val tmpUrl = request.a
        val tmpMethod = request.b
        val tmpBody = request.d
        val tag = if (request.e.isEmpty())
            LinkedHashMap<Class<*>, Any>()
        else
            g0_2.k(request.e)

        val headers = request.c.m()
        // A request cannot be rebuilt without a url, so the call fails here instead of proceeding.
        if (tmpUrl == null) {
            throw IllegalStateException("url == null".toString())
        }

        // The tag is wrapped unmodifiable over a fresh LinkedHashMap copy, so later changes to tag
        // never reach the rebuilt request.
        return chain.c(
            z_2(
                tmpUrl,
                tmpMethod,
                headers.b(),
                tmpBody,
                if (tag.isEmpty())
                    g0_2.d()
                else
                    Collections.unmodifiableMap(LinkedHashMap(tag))
            )
        )
    }
}
