package com.telbevel.valberel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.room.RoomDatabase
import com.telbevel.valberel.data.AppDatabase
import kotlinx.coroutines.Dispatchers

/**
 * Queries run on the IO dispatcher, not the caller's thread.
 */
fun RoomDatabase.Builder<AppDatabase>.buildDatabase(): AppDatabase {
    return this
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()


}

@Composable
actual fun rememberOrientation(): Orientation {
    val size = LocalWindowInfo.current.containerSize

    // A square window counts as landscape; recalculated only when the size changes.
    return remember(size) { if (size.width < size.height) Orientation.Portrait else Orientation.Landscape }
}
