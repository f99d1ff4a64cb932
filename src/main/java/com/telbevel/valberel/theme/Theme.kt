/*
 * Supplies the theme values: a light and a dark Material3 ColorScheme, each filled role by role
 * from swatch constants, the dark background colour on its own, and a Typography set in the
 * bundled Roboto family. The two schemes and darkBackground are top-level vals, built once when
 * the file is first used, so they do not depend on composition. appTypography must be called from
 * a composable, because loading a Font from a Compose resource is itself composable.
 * darkBackground reads the same swatch122 as darkColorScheme's background, so both change together
 * when that swatch changes.
 */
package com.telbevel.valberel.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.Roboto_Bold
import valberel.composeapp.generated.resources.Roboto_Light
import valberel.composeapp.generated.resources.Roboto_Medium
import valberel.composeapp.generated.resources.Roboto_Regular
import valberel.composeapp.generated.resources.Roboto_SemiBold

/**
 * The light scheme is the first block of ColorKt.kt (swatch1 to swatch35), in the role order the
 * blocks follow: primary, onPrimary, primaryContainer, ... surfaceContainerHighest.
 */
val lightColorScheme: ColorScheme = androidx.compose.material3.lightColorScheme(
    primary = swatch1,
    onPrimary = swatch2,
    primaryContainer = swatch3,
    onPrimaryContainer = swatch4,
    secondary = swatch5,
    onSecondary = swatch6,
    secondaryContainer = swatch7,
    onSecondaryContainer = swatch8,
    tertiary = swatch9,
    onTertiary = swatch10,
    tertiaryContainer = swatch11,
    onTertiaryContainer = swatch12,
    error = swatch13,
    onError = swatch14,
    errorContainer = swatch15,
    onErrorContainer = swatch16,
    background = swatch17,
    onBackground = swatch18,
    surface = swatch19,
    onSurface = swatch20,
    surfaceVariant = swatch21,
    onSurfaceVariant = swatch22,
    outline = swatch23,
    outlineVariant = swatch24,
    scrim = swatch25,
    inverseSurface = swatch26,
    inverseOnSurface = swatch27,
    inversePrimary = swatch28,
    surfaceDim = swatch29,
    surfaceBright = swatch30,
    surfaceContainerLowest = swatch31,
    surfaceContainerLow = swatch32,
    surfaceContainer = swatch33,
    surfaceContainerHigh = swatch34,
    surfaceContainerHighest = swatch35,
)

/**
 * The dark scheme is the fourth block of ColorKt.kt (swatch106 to swatch140), same role order.
 */
val darkColorScheme: ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = swatch106,
    onPrimary = swatch107,
    primaryContainer = swatch108,
    onPrimaryContainer = swatch109,
    secondary = swatch110,
    onSecondary = swatch111,
    secondaryContainer = swatch112,
    onSecondaryContainer = swatch113,
    tertiary = swatch114,
    onTertiary = swatch115,
    tertiaryContainer = swatch116,
    onTertiaryContainer = swatch117,
    error = swatch118,
    onError = swatch119,
    errorContainer = swatch120,
    onErrorContainer = swatch121,
    background = swatch122,
    onBackground = swatch123,
    surface = swatch124,
    onSurface = swatch125,
    surfaceVariant = swatch126,
    onSurfaceVariant = swatch127,
    outline = swatch128,
    outlineVariant = swatch129,
    scrim = swatch130,
    inverseSurface = swatch131,
    inverseOnSurface = swatch132,
    inversePrimary = swatch133,
    surfaceDim = swatch134,
    surfaceBright = swatch135,
    surfaceContainerLowest = swatch136,
    surfaceContainerLow = swatch137,
    surfaceContainer = swatch138,
    surfaceContainerHigh = swatch139,
    surfaceContainerHighest = swatch140,
)

/**
 * The dark scheme's background, for the window surface behind the splash in dark mode.
 */
val darkBackground: Color = swatch122

/**
 * Material's type scale with every style set in the bundled Roboto family.
 */
@Composable
fun appTypography(): Typography {
    // The family has five faces, one per weight. Each style below keeps its own weight from the
    // base scale and takes the face of that weight from this family. Material3's default scale
    // uses Normal and Medium, which are both among the five.
    val roboto = FontFamily(
        Font(Res.font.Roboto_Light, FontWeight.Light),
        Font(Res.font.Roboto_Regular, FontWeight.Normal),
        Font(Res.font.Roboto_Medium, FontWeight.Medium),
        Font(Res.font.Roboto_SemiBold, FontWeight.SemiBold),
        Font(Res.font.Roboto_Bold, FontWeight.Bold),
    )
    // Typography() with no arguments gives Material3's default scale. Only fontFamily is replaced
    // below, so sizes, line heights, weights and letter spacing all stay at their defaults.
    val base = Typography()
    // All fifteen styles of the scale are listed. A style left out here would take its default and
    // would not be set in Roboto.
    return Typography(
        displayLarge = base.displayLarge.copy(fontFamily = roboto),
        displayMedium = base.displayMedium.copy(fontFamily = roboto),
        displaySmall = base.displaySmall.copy(fontFamily = roboto),
        headlineLarge = base.headlineLarge.copy(fontFamily = roboto),
        headlineMedium = base.headlineMedium.copy(fontFamily = roboto),
        headlineSmall = base.headlineSmall.copy(fontFamily = roboto),
        titleLarge = base.titleLarge.copy(fontFamily = roboto),
        titleMedium = base.titleMedium.copy(fontFamily = roboto),
        titleSmall = base.titleSmall.copy(fontFamily = roboto),
        bodyLarge = base.bodyLarge.copy(fontFamily = roboto),
        bodyMedium = base.bodyMedium.copy(fontFamily = roboto),
        bodySmall = base.bodySmall.copy(fontFamily = roboto),
        labelLarge = base.labelLarge.copy(fontFamily = roboto),
        labelMedium = base.labelMedium.copy(fontFamily = roboto),
        labelSmall = base.labelSmall.copy(fontFamily = roboto),
    )
}
