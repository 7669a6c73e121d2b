/*
 * Two Material top bars built on TopAppBar. MainTopAppBar puts a clickable profile image before a
 * one-line title and a notification button after it, and each control reports taps through its
 * callback. CenterTitleTopBar skips the slot layout and fills a full-width Box instead, aligning
 * the back button to the start and the title to the center.
 */
package com.app.wesports.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.wesport.kh.R

/** The bar of the home tabs: the profile picture, the tab title and the notification bell. */
@Composable
fun MainTopAppBar(
    title: String,
    onClickProfile: () -> Unit,
    onClickNotification: () -> Unit
) = TopAppBar(
    title = { Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    navigationIcon = {
        IconButton(onClick = onClickProfile) {
            // Always the default profile drawable, clipped to a 32 dp circle. contentDescription
            // is null, so the image itself is not announced by screen readers.
            Image(
                painter = painterResource(id = R.drawable.ic_default_profile),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clip(CircleShape)
            )
        }
    },
    actions = {
        IconButton(onClick = onClickNotification, content = TopAppBarComposableSingletons.notificationIconContent)
    }
)

/** A bar with a back arrow at the start and the title in the middle. */
@Composable
fun CenterTitleTopBar(
    title: String,
    onBackPressed: () -> Unit
) = TopAppBar {
    // Filling the width lets Alignment.Center center the title across the whole bar, not just
    // within the space left beside the back button.
    Box(modifier = Modifier.fillMaxWidth()) {
        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.align(Alignment.CenterStart),
            content = TopAppBarComposableSingletons.backArrowIconContent
        )
        // One line with an ellipsis keeps a long title from wrapping and making the bar taller.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.h6,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
