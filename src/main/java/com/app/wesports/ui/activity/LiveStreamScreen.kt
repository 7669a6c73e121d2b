/*
 * Builds the Compose pieces of a live stream screen, plus a per-stream check on how often comments
 * may be sent. LiveStreamScreen collects flows from the view model and the user store into State
 * objects. It hands most of them to LiveStreamScreenBody, whose returned function is called with
 * the scaffold padding, and it shows a dialog while the view model's too-frequent flag is true.
 * LiveStreamContent, Streamer and UserComment render the title line, the streamer and single
 * comments, and pinned comments go through DefaultLinkifyText so their links can be tapped.
 * canSendComment reads, then rewrites, a timestamp and a counter in UserDataStore and returns
 * whether the send may go ahead.
 */
package com.app.wesports.ui.activity

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.util.LinkifyCompat
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.theme.liveIndicator
import com.app.wesports.ui.viewmodel.LiveStreamViewModel
import com.wesport.kh.R
import app.response.CommentResponse
import app.response.StreamerResponse
import app.response.UserResponse
import util.formatCount
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * Shows text in a platform TextView with Linkify links that can be tapped, and null text shows as
 * empty.
 */
@Composable
fun DefaultLinkifyText(
    modifier: Modifier = Modifier,
    text: String?,
) {
    val context = LocalContext.current
    // remember keeps one TextView across recompositions, so the factory returns the same view each
    // time and only update runs again.
    val linkifyTextView = remember { TextView(context) }
    // update runs after the view is created and again when recomposition brings new text, so the
    // text is set before LinkifyCompat.addLinks scans it. Without LinkMovementMethod the link
    // spans would be drawn but taps on them would do nothing.
    AndroidView(
        factory = { linkifyTextView },
        modifier = modifier,
        update =
            {
                it.text = text ?: ""
                LinkifyCompat.addLinks(it, Linkify.ALL)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                it.movementMethod = LinkMovementMethod.getInstance()
                it.setLinkTextColor(Color.parseColor("#076AFF"))
                it.setTextColor(Color.BLACK)
            },
    )
}

/**
 * A full-width comment bar with a divider above a padded ConstraintLayout whose content comes from
 * the function CommentInputRow returns. Focus changes anywhere inside the box are forwarded to
 * onFocusChange, so the caller sees when the input gains or loses focus.
 */
@Composable
fun CommentInput(
    user: UserResponse?,
    commentText: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onFocusChange: (FocusState) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .focusRequester(FocusRequester())
                .onFocusChanged { focusState ->
                    onFocusChange(focusState)
                },
    ) {
        WeSportsDivider()
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            // The row sends with onSend from its button and the keyboard's Done action.
            CommentInputRow(this, onSend, user, onSend, 0, commentText, onTextChange, focusManager)()
        }
    }
}

/**
 * Shows a one-line title, ellipsized if long, with an arrow icon, then a caption such as "<count>
 * Watching - Live 12:30" with liveTime "12:30". Only the count part takes the live indicator
 * colour and bold weight, and formatCount decides how the number is written.
 */
@Composable
fun LiveStreamContent(
    modifier: Modifier = Modifier,
    title: String,
    viewerCount: Int,
    liveTime: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2,
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
            )
        }
        val watchingText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.liveIndicator,
                    fontWeight = FontWeight.W700,
                ),
            ) {
                append(formatCount(viewerCount) + " Watching")
            }
            // This part is appended outside withStyle, so it keeps the caption's medium-alpha
            // onBackground colour.
            append(" - Live $liveTime")
        }
        Text(
            text = watchingText,
            color = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
        )
    }
}

@Composable
fun LiveStreamScreen(
    activity: AppCompatActivity,
    userStore: UserDataStore,
    viewModel: LiveStreamViewModel,
    liveStreamId: Int,
    onBack: () -> Unit,
    onToggle: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // These are kept as State objects rather than delegated values, so LiveStreamScreenBody reads
    // their current values itself. user stays null until the store's userFlow emits.
    val chatState = viewModel.chatStateFlow.collectAsState()
    val streamUri = viewModel.streamUriFlow.collectAsState()
    val controlsVisible = viewModel.controlsVisibleFlow.collectAsState()
    val isLandscape by viewModel.isLandscapeFlow.collectAsState()
    val user = userStore.userFlow.collectAsState(initial = null)
    val liveSpentTime = viewModel.liveSpentTimeFlow.collectAsState()
    val commentInput = viewModel.commentInputFlow.collectAsState()
    val pollResult by viewModel.pollResultFlow.collectAsState()

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // The player's full-screen state follows the orientation the activity reports in isLandscape.
    val isFullScreen = remember { mutableStateOf(isLandscape) }
    // The effect is keyed on isLandscape, so it reruns only when the orientation changes and
    // copies the new value in. remember alone would keep the value from the first composition.
    LaunchedEffect(isLandscape) { isFullScreen.value = isLandscape }
    // derivedStateOf recomputes only when chatState changes, so this flag is true exactly while
    // the chat state carries a non-null error.
    val showErrorDialog = remember { derivedStateOf { chatState.value.error != null } }
    val showTooFrequentDialog by viewModel.showTooFrequentDialog.collectAsState()

    WeSportsScaffold { padding ->
        BackHandler(onBack = onBack)
        // LiveStreamScreenBody returns a function, which is called at once with the scaffold's
        // padding.
        LiveStreamScreenBody(
            onToggle, listState, chatState, viewModel, streamUri, controlsVisible, onBack, activity,
            isFullScreen, liveSpentTime, user, commentInput, scope, focusManager, userStore, liveStreamId,
            showErrorDialog,
        )(padding)
        // Both dismissing the dialog and pressing OK clear the view model's flag, which recomposes
        // this screen without the dialog. The dialog's texts come from
        // LiveStreamComposableSingletons.
        if (showTooFrequentDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.showTooFrequentDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = { viewModel.showTooFrequentDialog.value = false },
                        content = LiveStreamComposableSingletons.okText,
                    )
                },
                title = LiveStreamComposableSingletons.sendCommentFailedText,
                text = LiveStreamComposableSingletons.actionTooFrequentText,
            )
        }
    }
}

/**
 * One streamer row with a 24 dp circular avatar and the name. A null or empty profile uses the
 * default profile drawable; otherwise Coil loads stream.profile and shows the default thumbnail
 * until it arrives.
 */
@Composable
fun Streamer(modifier: Modifier = Modifier, stream: StreamerResponse) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val profile = stream.profile
        Image(
            painter = rememberAsyncImagePainter(
                model = if (profile.isNullOrEmpty()) R.drawable.ic_default_profile else stream.profile,
                placeholder = painterResource(R.drawable.default_live_stream_thumbnail),
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stream.name,
            style = MaterialTheme.typography.subtitle2,
        )
    }
}

/**
 * One chat line with an avatar, a bold name and the text. isPin adds a pin icon after the name and
 * switches the text to DefaultLinkifyText, so only pinned comments get tappable links and that
 * view's fixed black 14 sp styling instead of body2.
 */
@Composable
fun UserComment(comment: CommentResponse, isPin: Boolean = false) {
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = ClearFocusAction(focusManager),
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val profile = comment.profile
        Image(
            painter = rememberAsyncImagePainter(
                model = if (profile.isNullOrEmpty()) R.drawable.ic_default_profile else comment.profile,
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(
                2.dp,
            ),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null name shows as an empty string, so the bold name slot stays in the row.
                Text(
                    text = comment.name ?: "",
                    fontWeight = FontWeight.W700,
                    style = MaterialTheme.typography.body2,
                )
                if (isPin) {
                    Icon(
                        painter = painterResource(R.drawable.ic_pin),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colors.primary,
                    )
                }
            }
            if (isPin) {
                DefaultLinkifyText(
                    text = comment.comment,
                )
            } else {
                Text(
                    text = comment.comment,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

// Allows at most two comments within 15 seconds of the previous one for a stream.
suspend fun canSendComment(store: UserDataStore, liveStreamId: Int): Boolean {
    // Date().time is in milliseconds, which matches the 15000 ms limit.
    val now: Long = Date().time
    val limit = 15000
    // Both keys are prefixed with the stream id, so each stream keeps its own timestamp and counter
    // in the store.
    val timeKey = "${liveStreamId}_time"
    val lastTime: Long? = store.getLong(timeKey).first()
    // With no stored time, lastTime counts as 0, so diff equals now and is far above the limit,
    // and the counter is reset below.
    val diff = now - (lastTime ?: 0L)
    val countKey = "${liveStreamId}_count"
    var count: Int = store.getInt(countKey).first() ?: 0
    // Example with times in ms from the first send: sends at 0 and 5000 store count 1, then count
    // 2 with time 5000. A try at 10000 has diff 5000 and count 2, so it returns false and writes
    // nothing. A try at 21000 has diff 16000, so count resets to 0 and is stored as 1.
    if (diff <= limit && count >= 2) {
        return false
    }
    if (diff > limit) count = 0
    // Only accepted sends reach these writes, so a rejected try does not move the window. The
    // window is always measured from the last accepted send.
    store.setLong(timeKey, now)
    store.setInt(countKey, count + 1)
    return true
}
