/*
 * Opens the app's preferences DataStore, either on a given path or on a per-user hidden file.
 * createDataStore sets up a corruption handler that replaces a damaged file with empty preferences
 * and runs file work on an IO scope. It asks getPreferencesPath for the default location only
 * through the produceFile lambda.
 */
package com.telbevel.valberel

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okio.Path
import okio.Path.Companion.toOkioPath

class Datastore {
  companion object{
  /**
   * Each call opens a new store on the same file, so callers must share one instance or DataStore
   * rejects the second. A given file (tests pass a temp one) replaces the per-user default.
   */
  fun createDataStore(file: Path? = null): DataStore<Preferences> {
      // DataStore calls produceFile lazily, so the folder creation and attrib calls below run when
      // the store first touches its file, not when it is built.
      return PreferenceDataStoreFactory.createWithPath(
          corruptionHandler = ReplaceFileCorruptionHandler(
              produceNewData = { error -> handleCorruption(error)}
          ),
          migrations = emptyList(),
          scope = CoroutineScope(Dispatchers.IO),
          produceFile = { file ?: getPreferencesPath() }
      )
  }

      /**
       * A corrupt file is replaced with empty preferences, so stored settings are lost instead of
       * reads failing.
       */
      private fun handleCorruption(error: CorruptionException): Preferences {
          return emptyPreferences()

      }



      /**
       * Picks a folder under user.home for each OS and creates it when it is missing. On Windows
       * the folder is Documents, on macOS it is Library/Application Support, and elsewhere it is
       * the home folder itself.
       */
      private fun getPreferencesPath(): Path {
          val userHome = System.getProperty("user.home")
          val osName = System.getProperty("os.name").lowercase()
          val isWindows = osName.contains("win")

          val appFolder = when {
              // On Windows the folder is hidden with attrib
              isWindows -> File(File(userHome, "Documents"), "MH.bin").apply {
                  if (!exists()) mkdirs()
                  try {
                      // The attrib process is started but not waited for. A failure to start it is
                      // only printed, and the folder is still used.
                      ProcessBuilder("attrib", "+H", absolutePath)
                          .redirectErrorStream(true)
                          .start()
                  } catch (e: IOException) {
                      e.printStackTrace()
                  }
              }

              osName.contains("mac") || osName.contains("darwin") -> File(
                  userHome,
                  "Library/Application Support/.MH.bin"
              ).apply { if (!exists()) mkdirs() }

              else -> File(userHome, ".MH.bin").apply { if (!exists()) mkdirs() }
          }

          // Both names end in .preferences_pb, the extension the preferences factory requires.
          // Outside Windows the leading dot hides the file.
          val file = File(appFolder, if (isWindows) "mh.bin.preferences_pb" else ".mh.bin.preferences_pb")

          if (isWindows) {
              try {
                  ProcessBuilder("attrib", "+H", file.absolutePath)
                      .redirectErrorStream(true)
                      .start()
              } catch (e: IOException) {
                  e.printStackTrace()
              }
          }

          return file.toOkioPath()
      }
  }
}
