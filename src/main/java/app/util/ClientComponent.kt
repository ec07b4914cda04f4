package app.util

import okhttp3.EventListener

/**
 * The download client's event listener. It keeps OkHttp's default (silent) handling of each call
 * event.
 */
class ClientComponent : EventListener()
