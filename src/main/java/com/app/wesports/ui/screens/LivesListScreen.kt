/*
 * Builds the live-streams list screen from the state of LivesViewModel. The screen collects that
 * state and draws a swipe-to-refresh LazyColumn with one LivesRow per stream, and shows a loading
 * dialog while the state reports loading. LivesRow puts together a thumbnail (LivesThumbnail with
 * its LivesViewCount overlay), the text block (LivesContent) and the streamer line
 * (LivesStreamer). Tapping a row opens the stream one of two ways, chosen by the stream's
 * isWebOnly flag. Data only flows down from the view model; the row composables take plain values
 * and a click callback and hold no state of their own.
 */
package com.app.wesports.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.extension.openWebStream
import com.app.wesports.ui.activity.LiveStreamActivity
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.MainTopAppBar
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.theme.liveBackground
import com.app.wesports.ui.viewmodel.LivesViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.wesport.kh.R
import app.response.LiveStreamResponse
import app.response.StreamerResponse
import util.formatCount

@Composable
fun LivesListScreen(
    navController: NavHostController,
    viewModel: LivesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    viewModel.initialLoad()
    WeSportsScaffold(
        topBar = { MainTopAppBar(
            stringResource(id = R.string.menu_lives),
            onClickProfile = { navController.navigate("profile") },
            onClickNotification = { navController.navigate("notificationList") }
        ) }
    ) {
        // Reading uiState.value in the checks and in the list below ties them to the view model's
        // state flow, so any new state emission recomposes this block.
        val uiState = viewModel.state.collectAsState()
        // The refresh indicator follows refreshing from the view model state, so the view model
        // must clear that flag when refresh() finishes or the spinner stays visible.
        SwipeRefresh(state = rememberSwipeRefreshState(uiState.value.refreshing), onRefresh = { viewModel.refresh() }) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = if(uiState.value.lives?.liveStreams?.isNotEmpty() == true ) {
                    Arrangement.spacedBy(16.dp)
                } else { Arrangement.Center }
            ) {
                if (uiState.value.lives?.liveStreams.isNullOrEmpty()) {
                    // Shown when there are no live streams
                    item { }
                } else {
                    // uiState.value is a re-read property chain, so the compiler cannot smart-cast
                    // from the null check above; the empty fallback only satisfies the non-null
                    // type and is not reached here.
                    val liveStreams = uiState.value.lives?.liveStreams ?: arrayListOf()
                    items(liveStreams) { stream ->
                        LivesRow(
                            stream = stream,
                            onClick = {
                                if(stream.isWebOnly) {
                                    context.openWebStream(
                                        stream.id,
                                        null
                                    )
                                } else {
                                    context.startActivity(
                                        LiveStreamActivity.createIntent(
                                            context,
                                            stream.id
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
        // Loading screen
        if(uiState.value.loading) { LoadingDialog() }
    }
}

@Composable
fun LivesRow(
    stream: LiveStreamResponse,
    onClick: () -> Unit
) {

    // The whole column is the tap target. A fresh interaction source and a null indication mean no
    // ripple or pressed effect is drawn on tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null
            ) { onClick() },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        LivesThumbnail(
            thumbnail = stream.thumbnail,
            viewers = stream.displayViews ?: 0
        )
        LivesContent(stream.title, stream.description)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            LivesStreamer(stream.streamer)
            // The weighted spacer takes up all leftover width, so the earth icon sits at the row's
            // far end while the streamer info stays at the start.
            Spacer(modifier = Modifier.weight(1f))
            // The earth icon marks the same isWebOnly streams that the screen's click handler
            // opens through openWebStream.
            if(stream.isWebOnly) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_earth),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
        WeSportsDivider(
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}

@Composable
fun LivesStreamer(streamer: StreamerResponse) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty profile URL swaps in the bundled default profile drawable as the Coil
        // model, so the avatar circle is never left blank for those streamers.
        Image(
            painter = rememberAsyncImagePainter(
                model = if (streamer.profile.isNullOrEmpty()) R.drawable.ic_default_profile else streamer.profile
            ),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        )
        Text(
            text = streamer.name,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

@Composable
fun LivesContent(
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Bold
        )
        // The description is capped at two lines with an ellipsis and drawn at medium alpha, so
        // long text cannot stretch the row.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.medium),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun LivesThumbnail(
    thumbnail: String?,
    viewers: Int
) {
    // Full width with a 16:9 aspect ratio fixes the height from the width; for example, a 360dp
    // wide box is 202.5dp tall. The dark gray rounded background is drawn first, and the clip then
    // keeps the cropped image inside the same 15dp corners.
    Box(
        modifier = Modifier
            .background(Color.DarkGray, RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .fillMaxWidth()
            .aspectRatio(16f / 9f),
    ) {
        // The bundled placeholder is shown while Coil loads the thumbnail URL. Crop fills the 16:9
        // box and trims any image of a different ratio.
        Image(
            painter = rememberAsyncImagePainter(
                model = thumbnail,
                placeholder = painterResource(R.drawable.default_live_stream_thumbnail)
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The receiver BoxScope is passed along because align is only reachable inside a Box
        // scope, and LivesViewCount is a separate function.
        LivesViewCount(this, viewers)
        // The Live badge is pinned to the top-end corner, which mirrors the viewer count at
        // top-start so the two overlays never overlap.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.TopEnd)
        ) {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colors.liveBackground, RoundedCornerShape(50.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lives),
                    contentDescription = null,
                    tint = Color.Gray
                )
                // The badge text is a hard-coded literal, not a string resource, so it is not
                // localized like the screen title.
                Text(
                    text = "Live",
                    color = Color.Gray,
                    fontSize = 10.sp
                )
            }
        }
    }
}

@Composable
fun LivesViewCount(
    boxScope: BoxScope,
    viewers: Int
) {
    // with(boxScope) brings align into reach for this modifier chain. Padding is applied after
    // align, so it insets the badge 16dp from the top-left corner of the thumbnail.
    Box(
        modifier = with(boxScope) { Modifier.align(Alignment.TopStart) }
            .padding(
                start = 16.dp,
                top = 16.dp
            )
    ) {
        Row(
            modifier = Modifier
                .background(Color.Black, RoundedCornerShape(50.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_view_count),
                contentDescription = null,
                tint = Color.Gray
            )
            Text(
                text = formatCount(viewers) + " Watching",
                color = Color.Gray,
                fontSize = 10.sp
            )
        }
    }
}
