/*
 * Fills its space with a centred column showing an icon above a line of text, for screens with
 * nothing else to show.
 */
package com.app.wesports.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun EmptyContent(@DrawableRes iconRes: Int, text: String) =
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the image unlabelled for accessibility services, so
        // only the text is announced.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )

        Text(
            text = text
        )
    }
