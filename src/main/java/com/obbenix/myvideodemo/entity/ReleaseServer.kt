package com.obbenix.myvideodemo.entity

/**
 * The server the app's HTTP config points at; its pages live on this host.
 */
class ReleaseServer {
    /**
     * The host ends with a slash, so page paths are appended without one.
     */
    fun getHost(): String = "https://www.app-pages.example/"
}
