/*
 * Draws a Material divider with app defaults: 1 dp thick and coloured with the theme's divider
 * colour.
 */
package com.app.wesports.ui.components

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.app.wesports.ui.theme.divider

/**
 * Any argument given replaces its default; Material's Divider fills the available width, so a
 * modifier is how to shorten or pad it.
 */
@Composable
fun WeSportsDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.divider,
    thickness: Dp = 1.dp
) = Divider(
    modifier = modifier,
    color = color,
    thickness = thickness
)
