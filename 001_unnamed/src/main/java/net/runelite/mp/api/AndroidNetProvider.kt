package net.runelite.mp.api

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object AndroidNetProvider : NetProvider {
    override fun fetch(url: String): ByteArray {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 30_000
            instanceFollowRedirects = true
        }
        try {
            if (conn.responseCode !in 200..299) {
                throw IOException("GET $url failed (${conn.responseCode})")
            }
            return conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }
}
