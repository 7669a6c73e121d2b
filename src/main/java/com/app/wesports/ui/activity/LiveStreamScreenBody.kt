/*
 * Lays out the live stream screen inside a scaffold: a video box on top, then title, streamer,
 * comment list, pinned comment and reply input, with loading and error dialogs over them. Every
 * piece of screen data arrives as a Compose State and is read through .value while composing, so a
 * change to any of them recomposes the body. Taps, typing, sending and dismissing are passed as
 * small callable objects built from the view model, scope, focus manager and store, not as inline
 * lambdas. The same listState is shared by the comment list, the input's focus listener and the
 * scroll effect at the end.
 */
package com.app.wesports.ui.activity

import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.VideoPlayer
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.viewmodel.LiveStreamViewModel
import kotlinx.coroutines.CoroutineScope
import app.response.UserResponse
import app.ui.state.LiveDetailUiState

/**
 * Renders the live stream screen body: video with overlay controls, stream details,
 * comments, reply input, loading and error dialogs.
 */
class LiveStreamScreenBody(
    private val onToggle: () -> Unit,
    private val listState: LazyListState,
    private val uiState: State<LiveDetailUiState>,
    private val viewModel: LiveStreamViewModel,
    private val videoUri: State<Uri?>,
    private val controlsVisible: State<Boolean>,
    private val onClose: () -> Unit,
    private val activity: AppCompatActivity,
    private val isFullScreen: MutableState<Boolean>,
    private val liveTime: State<String>,
    private val user: State<UserResponse?>,
    private val commentInput: State<String>,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val userStore: UserDataStore,
    private val liveStreamId: Int,
    private val showErrorDialog: State<Boolean>
) {
    /**
     * Takes the scaffold's inner padding and applies it to the column body, so content stays clear
     * of the scaffold's bars.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Screen size in dp is taken from the current configuration, so the video height follows
        // rotation.
        val configuration = LocalConfiguration.current
        // Converting to float keeps the fraction: a 360 dp wide portrait screen gives 360 * 9 / 16
        // = 202.5 dp, not a truncated 202.
        val screenWidth = configuration.screenWidthDp.toFloat()
        // Children stack top to bottom, and the comment list's weight makes it take whatever
        // height the fixed parts leave.
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // 16:9 video area in portrait, square in landscape
            val videoHeight =
                if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) screenWidth * 9 / 16 else screenWidth
            // A null indication means tapping the video area toggles through the view model
            // without any ripple.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(videoHeight.dp)
                    .background(Color.Black)
                    .clickable(MutableInteractionSource(), null, onClick = ToggleControlsAction(viewModel))
            ) {
                // --- Video player ---
                videoUri.value?.let { uri ->
                    VideoPlayer(videoUri = uri)
                }

                // --- Overlay controls layer ---
                androidx.compose.animation.AnimatedVisibility(
                    visible = controlsVisible.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Declared after the player inside the Box, so the overlay draws on top of the
                    // video, fading in and out with controlsVisible.
                    TopBarActionsContent(onClose, activity, isFullScreen)
                }
            }

            // --- Detail content ---
            if (uiState.value.liveStreamDetail != null) {
                // The enclosing null check is what keeps this !! from throwing.
                val detail = uiState.value.liveStreamDetail!!
                // Tapping the title block calls onToggle; the view count comes from the UI state
                // and the time label from liveTime.
                LiveStreamContent(
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .clickable(MutableInteractionSource(), null, onClick = onToggle),
                    detail.liveStream.title,
                    uiState.value.viewCount,
                    liveTime.value
                )
                // The streamer row is taken from the same live stream detail as the title above.
                Streamer(
                    Modifier.padding(start = 16.dp, top = 16.dp),
                    uiState.value.liveStreamDetail!!.liveStream.streamer
                )
                // The divider separates the fixed stream details from the scrolling comments.
                WeSportsDivider(Modifier.padding(top = 12.dp))
                // With spacedBy and Alignment.Bottom, a short list of comments sits against the
                // bottom edge rather than the top, 12 dp apart.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom)
                ) {
                    // --- Comments ---
                    items(uiState.value.comments) { comment ->
                        UserComment(comment = comment, isPin = false)
                    }
                }
                // The pinned comment is drawn outside the list, below it, so it stays in view
                // while comments scroll; nothing appears when it is null.
                uiState.value.pinComment?.let { comment ->
                    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // Same composable as list rows, but with isPin true.
                        UserComment(comment = comment, isPin = true)
                    }
                }
                // The input row is only shown to a signed-in user; signed out it is left out
                // entirely.
                user.value?.let {
                    // The field shows commentInput's current text; the focus listener wraps a
                    // ScrollToBottomOnEnd built on the list's own listState and scope.
                    CommentInput(
                        it,
                        commentInput.value,
                        OnCommentChangeReference(viewModel),
                        SendCommentClick(scope, focusManager, userStore, liveStreamId, viewModel, user, commentInput),
                        CommentInputFocusListener(ScrollToBottomOnEnd(listState, scope))
                    )
                }
            }

            // --- Loading state ---
            if (uiState.value.loading) {
                // Shown whenever the loading flag is set, whether or not detail data has arrived.
                LoadingDialog()
            }

            // --- Error dialog ---
            if (showErrorDialog.value) {
                // Both the dismiss request and the confirm button are routed through objects built
                // from the view model; title and message text are fixed.
                AlertDialog(
                    onDismissRequest = DismissCommentErrorAction(viewModel),
                    confirmButton = { CommentErrorDialogContent(viewModel) },
                    title = { Text("Error") },
                    text = { Text("Something went wrong") }
                )
            }

            // Keyed on the flag the view model sets for a new comment: follows it to the end of the list.
            LaunchedEffect(uiState.value.scrollCommentToBottom) {
                // LaunchedEffect runs once on first composition and again, cancelling any earlier
                // run, each time the key value changes.
                scrollToLatestComment(listState, viewModel, uiState)
            }
        }
    }
}
