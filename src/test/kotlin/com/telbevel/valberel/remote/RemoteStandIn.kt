/*
 * Starts LicenceServer.java as a child JVM and takes its URL from the first line it prints. It
 * then collects every later output line into [log]. Closing it stops the process.
 */
package com.telbevel.valberel.remote

import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Runs stubs/licence-server/LicenceServer.java with this JVM's `java` on a free loopback port and
 * keeps what it logs.
 */
class RemoteStandIn : AutoCloseable {
    private val process: Process
    val baseUrl: String
    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        // Searches the working directory and then each parent in turn. first throws if none of
        // them holds the source file.
        val source = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .map { File(it, "stubs/licence-server/LicenceServer.java") }
            .first { it.isFile }
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, source.path, "0").redirectErrorStream(true).start()
        val reader = process.inputStream.bufferedReader()
        val first = reader.readLine() ?: error("licence stand-in did not start")
        baseUrl = Regex("http://127\\.0\\.0\\.1:\\d+").find(first)?.value ?: error(first)
        // Drains the rest of the merged output in the background, so [log] fills as requests are
        // logged.
        thread(isDaemon = true) { reader.lineSequence().forEach { log.add(it) } }
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
