/*
 * Maps the JVM's os.name to windows, mac or linux, and reports every other system as linux.
 */
package com.telbevel.valberel

class JVMPlatform : Platform {
    private val osName = System.getProperty("os.name").lowercase()

    override val platformName: String = when {
        osName.contains("win") ->
            "windows"
        osName.contains("mac") || osName.contains("darwin") ->
            "mac"
        else ->
            "linux"
    }
}
