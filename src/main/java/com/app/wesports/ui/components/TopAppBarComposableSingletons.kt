/*
 * Holds the notification and back-arrow icons for a top app bar, each as one shared composable
 * lambda drawing a drawable resource.
 */
package com.app.wesports.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.wesport.kh.R

object TopAppBarComposableSingletons {
    /**
     * Tinted with onPrimary, the Material theme colour for content over the primary colour; with a
     * null contentDescription, screen readers give the icon no label.
     */
    val notificationIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_notification),
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary
        )
    }

    val backArrowIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
