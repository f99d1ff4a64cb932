package com.telbevel.valberel.setting

import androidx.compose.ui.graphics.Color
import com.telbevel.valberel.Datastore
import com.telbevel.valberel.datastore.PreferencesImpl
import com.telbevel.valberel.domain.model.Theme
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

/**
 * The theme and the win/loss colours chosen in the Setting tab, saved and read back through the
 * program's Preferences on a temporary DataStore file.
 */
class SettingThemePreferencesTest {
    private val dir: File = Files.createTempDirectory("setting-theme").toFile()
    private val preferences = PreferencesImpl(Datastore.createDataStore(File(dir, "prefs.preferences_pb").toOkioPath()))

    @AfterTest
    fun tearDown() {
        dir.deleteRecursively()
    }

    @Test
    fun themeAndColoursAreSavedAndReadBack() = runBlocking {
        val win = Color(0xFFFFA000)
        val loss = Color(0xFF7B1FA2)
        // Stored the way the setting list stores a picked colour.
        preferences.setTheme(Theme.DARK)
        // For an opaque sRGB colour the packed ULong has its top bit set, so as a Long it is
        // negative. toULong on the way back restores the same bits.
        preferences.setWinColor(win.value.toLong())
        preferences.setLossColor(loss.value.toLong())

        assertEquals(Theme.DARK, preferences.themeFlow.first())
        assertEquals(win, preferences.winColorFlow.first()?.let { Color(it.toULong()) })
        assertEquals(loss, preferences.lossColorFlow.first()?.let { Color(it.toULong()) })
    }

    @Test
    fun nothingSavedGivesSystemThemeAndNoColours() = runBlocking {
        // No colour stored reads as null, so the screens fall back to their default colours.
        assertEquals(Theme.SYSTEM, preferences.themeFlow.first())
        assertNull(preferences.winColorFlow.first())
        assertNull(preferences.lossColorFlow.first())
    }
}
