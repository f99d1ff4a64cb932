package com.telbevel.valberel

import androidx.compose.ui.graphics.Color

/**
 * Packed as ARGB, so the leading FF makes each colour fully opaque.
 */
public val primaryColor: Color = Color(0xFF951C1C)

public val secondaryColor: Color = Color(0xFFDA7575)

public val tertiaryColor: Color = Color(0xFF107668)

/** Amount red for entries shown as deleted or negative: a lighter red on dark themes. */
public val ExpenseRedDark: Color = Color(0xFFEF9A9A)

public val ExpenseRedLight: Color = Color(0xFFC62828)
