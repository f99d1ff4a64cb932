package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.telbevel.valberel.util.extensions.pointerCursor
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ok

/**
 * A colour wheel with a brightness slider, starting at [selectedColor]; the OK button hands the
 * colour then shown to [onColorSelected].
 */
@Composable
fun ColorPicker(
    selectedColor: Color,
    onColorSelected: (Color) -> Unit,
    modifier: Modifier = Modifier,
) {
    val controller = rememberColorPickerController()
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HsvColorPicker(
            modifier = Modifier.sizeIn(maxWidth = 360.dp, maxHeight = 360.dp).padding(16.dp),
            controller = controller,
            initialColor = selectedColor,
            onColorChanged = {},
        )
        BrightnessSlider(
            modifier = Modifier.fillMaxWidth().height(32.dp),
            controller = controller,
            initialColor = selectedColor,
        )
        Button(
            onClick = { onColorSelected(controller.selectedColor.value) },
            modifier = Modifier.fillMaxWidth().pointerCursor(),
        ) {
            AppText(stringResource(Res.string.ok))
        }
    }
}
