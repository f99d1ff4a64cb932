// Stand-in for the KDeviceInfo library (com.devx.kdeviceinfo), which no registry here serves.
// Written from its callers: only the members the program uses. On the JVM the platform checks come
// from the JVM's own System properties (os.name, java.vendor, java.vm.name).
package com.devx.kdeviceinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class AndroidInfo internal constructor(val versionName: String)

class IosInfo internal constructor(val appVersion: String)

/**
 * Which platform the program runs on. Callers read both the property form (`isDesktop`) and the
 * function form (`isDesktop()`), so both are given.
 */
class DeviceInfoXState {
    private val osName: String = System.getProperty("os.name").orEmpty()
    private val vmName: String =
        (System.getProperty("java.vm.name").orEmpty() + " " + System.getProperty("java.vendor").orEmpty())

    @get:JvmName("getIsAndroid")
    val isAndroid: Boolean = vmName.contains("Dalvik", ignoreCase = true) ||
        vmName.contains("Android", ignoreCase = true)

    @get:JvmName("getIsIos")
    val isIos: Boolean = osName.contains("iOS", ignoreCase = true)

    /** Any JVM that is neither Android nor iOS (Windows, macOS, Linux) is a desktop. */
    @get:JvmName("getIsDesktop")
    val isDesktop: Boolean = !isAndroid && !isIos

    fun isAndroid(): Boolean = isAndroid
    fun isIos(): Boolean = isIos
    fun isDesktop(): Boolean = isDesktop

    /** Only meaningful on Android; elsewhere there is no Android package version to read. */
    val androidInfo: AndroidInfo
        get() = check(isAndroid) { "androidInfo is only available on Android" }
            .let { AndroidInfo(System.getProperty("android.app.versionName").orEmpty()) }

    /** Only meaningful on iOS; elsewhere there is no bundle version to read. */
    val iosInfo: IosInfo
        get() = check(isIos) { "iosInfo is only available on iOS" }
            .let { IosInfo(System.getProperty("ios.app.version").orEmpty()) }
}

@Composable
fun rememberDeviceInfoXState(): DeviceInfoXState = remember { DeviceInfoXState() }
