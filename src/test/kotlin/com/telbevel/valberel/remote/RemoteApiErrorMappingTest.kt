/*
 * Each test starts a loopback HttpServer, points the client at it through the valberel.baseUrl
 * system property, and builds VarliApi with the program's NetworkModule. The test then calls one
 * API method and checks the exception type and message for four replies: a refusal with a body, an
 * error with an empty body, an unexpected success body, and a stopped server. tearDown stops the
 * server and clears the property.
 */
package com.telbevel.valberel.remote

import com.sun.net.httpserver.HttpServer
import com.telbevel.valberel.data.remote.api.VarliApi
import com.telbevel.valberel.data.remote.exception.ApiException
import com.telbevel.valberel.data.remote.exception.OtherApiException
import com.telbevel.valberel.data.remote.exception.ParseException
import com.telbevel.valberel.di.NetworkModule
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlinx.coroutines.runBlocking

/**
 * How VarliApi turns a server's replies into its exceptions, against a local JDK HttpServer that
 * answers with a fixed status and body.
 */
class RemoteApiErrorMappingTest {
    private var server: HttpServer? = null

    @AfterTest
    fun tearDown() {
        server?.stop(0)
        System.clearProperty("valberel.baseUrl")
    }

    private fun apiAnswering(status: Int, body: String): VarliApi {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val bytes = body.toByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json")
                // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of
                // unknown length.
                exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("valberel.baseUrl", "http://127.0.0.1:${server!!.address.port}")
        val network = NetworkModule()
        return VarliApi(network.provideHttpClient(network.provideHttpClientEngine(), network.provideJson()))
    }

    @Test
    fun refusalKeepsTheServerMessage() = runBlocking {
        val api = apiAnswering(404, """{"message":"Device Not Found","error":"Not Found","statusCode":404}""")
        val error = assertFailsWith<OtherApiException> { api.getDeviceByDeviceId("device-1") }
        // The message field of the JSON error body becomes the exception's message.
        assertEquals("Device Not Found", error.message)
    }

    @Test
    fun errorWithoutReadableBodyReportsTheStatus() = runBlocking {
        val api = apiAnswering(500, "")
        val error = assertFailsWith<OtherApiException> { api.isDeviceExpired("device-1") }
        // With no body to read, the message falls back to the status code.
        assertEquals("Server error: 500", error.message)
    }

    @Test
    fun successWithUnreadableBodyIsParseException() = runBlocking {
        // The data object lacks the config's fields, so decoding fails even though the status is
        // 200.
        val api = apiAnswering(200, """{"message":"ok","statusCode":200,"data":{"unexpected":true}}""")
        assertFailsWith<ParseException> { api.getApplicationConfig() }
        Unit
    }

    @Test
    fun unreachableServerFailsBeforeAnyRequest() = runBlocking {
        val api = apiAnswering(200, "{}")
        // The server stops after the client is built, so the call finds nothing listening on the
        // port.
        server!!.stop(0)
        val error = assertFailsWith<Exception> { api.createDevice(null) }
        // The connection failure is a plain exception with a fixed message, not one of the API's
        // exception types.
        assertFalse(error is ApiException)
        assertEquals("No internet connection, Please try again later.", error.message)
    }
}
