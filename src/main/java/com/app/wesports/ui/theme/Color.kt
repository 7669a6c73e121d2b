package com.app.wesports.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Background of the "Live" badge on a thumbnail; its grey icon and text sit on it. */
val Colors.liveBackground: Color
    get() = Color.White

/** Border of a schedule card. */
val Colors.strokeColor: Color
    get() = Color(0xFFE0E0E0)

/** Default colour of WeSportsDivider. */
val Colors.divider: Color
    get() = onSurface.copy(alpha = 0.12f)

/** The bold "N Watching" text of a live stream. */
val Colors.liveIndicator: Color
    get() = Color(0xFFFF0000)
