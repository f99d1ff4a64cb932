package com.telbevel.valberel.ui.theme

import androidx.compose.ui.graphics.Color

/** An earthy brown, used for the party codes in the party menu. */
val DownToEarth = Color(0xFF8B6B4A)
