package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.telbevel.valberel.util.extensions.pointerCursor

/**
 * A Material3 icon button showing [content]; [size] sets its size when given. The screens also
 * import it as customIconButton, GenericIconButton, ComponentsIconButton and
 * SmallIconButton.
 */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    content: @Composable () -> Unit,
) {
    // With Dp.Unspecified no size modifier is added, so IconButton keeps Material3's own size. The
    // pointer cursor is added in both cases.
    IconButton(
        onClick = onClick,
        modifier = (if (size != Dp.Unspecified) modifier.size(size) else modifier).pointerCursor(),
        content = content,
    )
}
