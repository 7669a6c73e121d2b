/*
 * Shows the user's notifications from NotificationListViewModel as a tappable list, loading them
 * when the screen first appears and sending each tap to a post detail route, the YouTube app, a
 * live stream activity or an ended-stream dialog. The screen collects the view model's uiState and
 * showEndedDialog flows and passes the list down to NotificationList. NotificationList reports
 * every composed item index to model.onScroll. Each row shows a round thumbnail with a fallback
 * drawable, then the title, a two-line description and the formatted creation date.
 */
package com.app.wesports.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.extension.openYoutubeApp
import com.app.wesports.ui.activity.LiveStreamActivity
import com.app.wesports.ui.components.CenterTitleTopBar
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.StreamingEndedMessageDialog
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.viewmodel.NotificationListViewModel
import com.wesport.kh.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.response.NotificationResponse
import app.util.format
import app.util.toDate

@Composable
fun NotificationListScreen(
    navController: NavController,
    model: NotificationListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on model, so it runs again only if the view model instance changes. The inner launch
    // uses the screen's remembered scope rather than the effect's, so that coroutine is cancelled
    // only when the screen leaves composition.
    LaunchedEffect(model) {
        // Loads notifications after a short delay if the list is still empty
        scope.launch {
            delay(300)
            // Reads the flow's current value directly because this check runs once. A view model
            // that already holds notifications, such as one kept on the back stack, skips the
            // refresh.
            if (model.uiState.value.notifications.isEmpty()) {
                model.refresh()
            }
        }
    }

    WeSportsScaffold(
        topBar = {
            CenterTitleTopBar(
                title = "Notification",
                onBackPressed = { navController.popBackStack() }
            )
        },
    ) {
        // Lifecycle-aware collection stops while the screen is below the started state, so updates
        // pause in the background.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val showEndedDialog by model.showEndedDialog.collectAsStateWithLifecycle()

        NotificationList(
            notifications = uiState.notifications,
            onScroll = model::onScroll,
            onClick = { notification ->
                when {
                    // Navigate to post detail
                    notification.newFeedId != null -> {
                        // newFeedId is checked first, so a notification carrying both ids opens
                        // the post. A notification with neither id does nothing on tap.
                        navController.navigate("postDetail/${notification.newFeedId}")
                    }
                    // Join live stream
                    notification.streamingId != null -> {
                        // Only the exact lowercase status "ended" shows the dialog. Any other
                        // status, including null, goes on to try joining the stream.
                        if (notification.streamingStatus == "ended") {
                            // Writing the view model's flag triggers the showEndedDialog check
                            // further down on the next recomposition.
                            model.mutableShowEndedDialog.update { true }
                        } else {
                            if (notification.isWebOnly) {
                                context.openYoutubeApp(notification.streamingId, null)
                            } else {
                                val intent = LiveStreamActivity.createIntent(
                                    context,
                                    notification.streamingId!!
                                )
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        )

        // Loading indicator
        if (uiState.loading && uiState.notifications.isEmpty()) {
            // The blocking dialog appears only for the first load. Loading while items are already
            // listed keeps the list visible.
            LoadingDialog()
        }

        if (showEndedDialog) {
            StreamingEndedMessageDialog(
                onConfirmButtonClick = model::dismissStreamingEndedMessageDialog,
                onDismissRequest = model::dismissStreamingEndedMessageDialog,
            )
        }
    }
}

/**
 * The opt-in is needed for the clickable Surface overload used for each item.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationList(
    notifications: List<NotificationResponse>,
    onScroll: (Int) -> Unit,
    onClick: (NotificationResponse) -> Unit
) {
    LazyColumn {
        // onScroll runs during item composition, not on scroll events, so it fires whenever an
        // item is composed or recomposed. For example, bringing the last of 20 items on screen
        // reports 19.
        itemsIndexed(notifications) { index, notification ->
            onScroll(index)
            Surface(
                onClick = { onClick(notification) }
            ) {
                Column {
                    NotificationRow(notification)
                    WeSportsDivider()
                }
            }
        }
    }
}

@Composable
fun NotificationRow(
    notification: NotificationResponse
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(16.dp)
    ) {
        val imageUrl = notification.image.orEmpty()
        // The gray circle is drawn before clipping, so it stays visible behind a transparent or
        // still-loading image.
        Image(
            painter = rememberAsyncImagePainter(
                model = imageUrl.ifEmpty { R.drawable.default_live_stream_thumbnail },
                error = painterResource(R.drawable.default_live_stream_thumbnail)
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .background(Color.LightGray, CircleShape)
                .clip(CircleShape)
        )
        NotificationContent(notification)
    }
}

@Composable
fun NotificationContent(
    notification: NotificationResponse
) {
    Column {
        // Title
        Text(
            text = notification.title,
            style = MaterialTheme.typography.subtitle2
        )

        // Subtitle
        Text(
            text = notification.description,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.caption
        )

        // Date
        Text(
            text = notification.createdDate
                .toDate()
                .format("hh:mma MMMM dd, yyyy"),
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
