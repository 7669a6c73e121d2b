/*
 * Wraps screen content in MaterialTheme with the app palette, typography and shapes.
 */
package com.app.wesports.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import theme.WeSportsPalette
import theme.WeSportsShapes
import theme.WeSportsTypography

/**
 * Maps palette entries onto Material colour slots; slots not passed here, such as surface and
 * secondary, keep the lightColors defaults.
 */
private val colors = lightColors(
    primary = WeSportsPalette.primary,
    background = WeSportsPalette.secondary,
    error = WeSportsPalette.background,
    onPrimary = WeSportsPalette.primaryVariant,
    onBackground = WeSportsPalette.secondaryVariant
)

@Composable
fun WeSportsTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = colors,
        typography = WeSportsTypography.typography,
        shapes = WeSportsShapes.shapes,
        content = content
    )
}
