/*
 * Tracks the proxies to try for one Address. The constructor resolves the proxy list once. An
 * explicit address proxy wins; otherwise the address's ProxySelector is asked. NO_PROXY is the
 * fallback when the URL has no host or the selector returns nothing. hasNext reports whether a
 * proxy index remains or failedRoutes is non-empty.
 */
package app.net2

import ir.ProxyLists
import java.net.InetSocketAddress
import java.net.Proxy
import qs.Address
import qs.EventListener
import qs.HttpUrl
import qs.Route
import rs.Util

internal class RouteSelector(
    /** 该路由选择器的 [Address]。 */
    private val address: Address,
    /**
     * [Route]s 中的失败历史记录。
     */
    private val routeDatabase: RouteDatabase,
    call: RealCall,
    eventListener: EventListener,
) {
    private val eventListener: EventListener
    private val call: RealCall

    /** 要尝试的代理。  */
    private var proxies: List<Proxy> = emptyList()

    /** 在 [proxies] 中按优先级获取下一个代理的索引。  */
    private var nextProxyIndex = 0

    /**套接字地址领域，给下一个代理。  */
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /** 仍待尝试的路由。  */
    private val failedRoutes: ArrayList<Route> = ArrayList()

    /** 初始化新的 [RouteSelector]。  */
    init {
        this.call = call
        this.eventListener = eventListener
        resetNextProxy(address.url, address.proxy)
    }

    /** 我们还有更多路由需要尝试吗？  */
    operator fun hasNext(): Boolean {
        return hasNextProxy() || failedRoutes.isNotEmpty()
    }

    private fun hasNextProxy(): Boolean {
        // With one proxy and the index at 0 after a reset, this is true, and it stays true until
        // the index reaches 1.
        return nextProxyIndex < proxies.size
    }

    /**
     * 一组待尝试的路由。
     */
    class Selection2 constructor(routes: ArrayList<Route>) {
        private val routes: List<Route> = routes

        /** 下一个要返回的路由的索引。  */
        private var nextRouteIndex = 0

        operator fun hasNext(): Boolean {
            return nextRouteIndex < routes.size
        }
    }

    /** 重置下一个 [RouteSelector.nextProxyIndex] 和 [RouteSelector.proxies]。 */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?) {
        fun selectProxies(): List<Proxy> {
            // 如果代理显式显示，请使用它。
            if (proxy != null) return ProxyLists.singletonList(proxy)

            // URI 没有主机时回退到“无代理”。
            val uri = url.toUri()
            if (uri.host == null) return Util.immutableListOf(Proxy.NO_PROXY)

            // 尝试查询适用代理的代理选择器。没有结果时回退到“无代理”。
            val proxiesOrNull = address.proxySelector.select(uri)
            return when {
                // A null or empty selector result maps to a single NO_PROXY entry, so proxies is
                // never empty after a reset.
                proxiesOrNull.isNullOrEmpty() -> Util.immutableListOf(Proxy.NO_PROXY)
                else -> Util.toImmutableList(proxiesOrNull)
            }
        }

        proxies = selectProxies()
        // Restarting at 0 makes hasNextProxy true again for the newly selected list.
        nextProxyIndex = 0
    }
}
