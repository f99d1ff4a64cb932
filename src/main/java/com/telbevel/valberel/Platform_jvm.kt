package com.telbevel.valberel

import com.telbevel.valberel.data.remote.exception.NetworkException
import com.telbevel.valberel.data.remote.exception.OtherApiException
import com.telbevel.valberel.data.remote.exception.ParseException
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import io.ktor.serialization.ContentConvertException
import java.awt.Desktop
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Desktop builds use the JVM platform implementation.
 */
fun createPlatform(): Platform = JVMPlatform()

/**
 * Every HTTP client on desktop runs on Ktor's CIO engine.
 */
fun createHttpEngine(): HttpClientEngine = CIO.create()

/**
 * Desktop has no platform device id, so DeviceModule falls back to the id kept in Preferences.
 */
fun emptyValue(): String = ""

/**
 * The version a packaged app is launched with (jpackage sets this property), else the jar
 * manifest's, else the project version in app/pom.xml.
 */
fun getVersion(): String =
    System.getProperty("jpackage.app-version")
        ?: JVMPlatform::class.java.`package`?.implementationVersion
        ?: "1.0.0"

/**
 * True when a connection to the configured server (BuildKonfig.baseUrl) can be opened within two
 * seconds. No other address is contacted.
 */
suspend fun isNetworkConnected(): Boolean = withContext(Dispatchers.IO) {
    // Any failure becomes false: a malformed URL, a missing host, an unknown host, a refusal or
    // the timeout.
    runCatching {
        val uri = URI(BuildKonfig.baseUrl)
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        // Only the TCP connect is tried, with a 2000 ms limit. use closes the socket whether or
        // not it connected.
        Socket().use { it.connect(InetSocketAddress(uri.host, port), 2000) }
        true
    }.getOrDefault(false)
}

/**
 * The last branch of VarliApi's error mapping: a non-2xx reply (a plain Exception carrying the
 * server's message) and anything else unmapped become OtherApiException with the message kept, an
 * unreadable body becomes ParseException, and I/O failures become NetworkException.
 */
fun wrapError(cause: Throwable): Throwable = when (cause) {
    is ContentConvertException -> ParseException("Failed to parse server response.", cause)
    is IOException -> NetworkException(
        cause.message ?: "Cannot reach the server. Please check your internet connection.",
        cause
    )
    else -> OtherApiException(cause.message ?: "Unknown error.", cause)
}

/**
 * Opens the link in the default browser; does nothing where the desktop offers no browser or
 * the link cannot be opened.
 */
fun openUrl(url: String) {
    // browse throws on desktops without BROWSE support, so support is checked first.
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        // A malformed link or an I/O failure is dropped silently.
        runCatching { Desktop.getDesktop().browse(URI(url)) }
    }
}
