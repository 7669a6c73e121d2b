/*
 * Shows one post in full, loaded by the id in the route argument. The screen shows the author and
 * date, the text, and an image that opens the video full screen when the post has one. It also
 * shows counts with views, like and share actions, the comments, and a comment bar pinned to the
 * bottom. When the id changes, loadPost and getComments both run for it, and the stored user, once
 * known, goes to setCurrentUser. The view model holds the post state and the comment input, which
 * the text field edits through onCommentInputChange. Like, share and send all go through a helper
 * that needs a signed-in user's id.
 */
package com.app.wesports.ui.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.response.CommentResponse
import app.util.format
import app.util.parseDate
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.extension.toJsonString
import com.app.wesports.ui.activity.VideoFullScreenActivity
import com.app.wesports.ui.components.CenterTitleTopBar
import com.app.wesports.ui.components.PostActionCount
import com.app.wesports.ui.components.PostActions
import com.app.wesports.ui.components.PostAuthor
import com.app.wesports.ui.components.PostTitle
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.viewmodel.PostDetailViewModel
import com.wesport.kh.R
import model.CommentRequest
import request.PostActionRequest
import util.formatCount

/** A post with its counts, like and share, its comments and a bar to write one. */
@Composable
fun PostDetailScreen(
    postId: String,
    navController: NavController,
    model: PostDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // toInt throws NumberFormatException for a non-numeric argument, so postId must hold digits
    // only.
    val id = postId.toInt()
    // Null until the store emits. Until then, actions count as signed out and the avatar shows the
    // default picture.
    val user by UserDataStore(context).userFlow.collectAsState(initial = null)
    // Keyed on id, so showing the screen with another id reloads both the post and its comments.
    LaunchedEffect(id) {
        model.loadPost(id)
        model.getComments(id)
    }
    // A null user is skipped, so the model keeps the last user it was given when the store later
    // emits null.
    LaunchedEffect(user) { user?.let(model::setCurrentUser) }

    WeSportsScaffold(topBar = {
        // Opened by PostDetailActivity, the screen has no destination to go back to: the activity ends.
        CenterTitleTopBar(title = "", onBackPressed = {
            if (!navController.popBackStack()) (context as? Activity)?.finish()
        })
    }) {
        val state by model.uiStateFlow.collectAsState()
        val commentInput by model.commentInputFlow.collectAsState()
        val post = state.postDetail?.post
        // Nothing shows below the bar until the post has loaded.
        if (post != null) {
            // Liking, sharing and commenting need a signed-in user; a signed-out one goes to login where the host
            // has it (PostDetailActivity's nav controller has no graph: there nothing happens).
            val signedIn = { action: (Int) -> Unit ->
                user?.let { action(it.id) } ?: navController.currentDestination?.parent?.findNode("login")?.let { navController.navigate("login") }
            }
            // CommentRequest has no user field. The id that signedIn supplies goes unused;
            // signedIn only decides whether the send happens. The request carries the post id and
            // the input text as composed.
            val send = { signedIn { model.sendComment(CommentRequest(id, commentInput)) } }

            // The Box lets the 56 dp comment bar sit over the bottom of the list. The list's 56 dp
            // bottom padding lets the last comment scroll clear of the bar.
            Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(contentPadding = PaddingValues(top = 16.dp, bottom = 56.dp)) {
                    item {
                        PostAuthor(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            streamer = post.createdBy,
                            createdDate = post.createdDate.parseDate()?.format("hh:mma MMMM dd, yyyy") ?: post.createdDate
                        )
                    }
                    item { PostTitle(modifier = Modifier.padding(16.dp), text = post.content) }
                    // The video comes from postDetail, not from the post. It decides both whether
                    // the image slot appears and whether tapping it does anything.
                    val video = state.postDetail?.video
                    // The slot appears for an image, a video, or both. With a video and no image,
                    // the painter gets a null url and the slot still takes 16:9 space.
                    if (!post.image.isNullOrEmpty() || video != null) {
                        item {
                            // A post's video plays full screen.
                            Image(
                                painter = rememberAsyncImagePainter(post.image),
                                contentDescription = video?.let { "Play video" },
                                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clickable(enabled = video != null) {
                                    // The activity receives the whole post detail as a JSON string
                                    // under the extra key postDetail.
                                    context.startActivity(
                                        Intent(context, VideoFullScreenActivity::class.java)
                                            .putExtra("postDetail", toJsonString(state.postDetail!!))
                                    )
                                },
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // Counts sit on the left and views on the right. For example, 1200 views goes
                    // through formatCount as 1.2 and reads "1.2K Views".
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            PostActionCount(likes = post.likesCount, comments = post.commentsCount, shares = post.sharesCount)
                            Text(
                                text = "${formatCount(post.views)} Views",
                                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                    item { WeSportsDivider() }
                    item {
                        // The comment action does nothing here because the bar below is always
                        // there for writing.
                        PostActions(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            liked = post.isLiked,
                            onLikeClick = { signedIn { model.like(PostActionRequest(it, id)) } },
                            onCommentClick = {},
                            onShareClick = {
                                signedIn { model.share(PostActionRequest(it, id)) }
                                context.sharePost(post)
                            }
                        )
                    }
                    item { WeSportsDivider() }
                    // Each comment is followed by its own divider, the last one included.
                    items(state.comments.orEmpty()) { comment ->
                        PostComment(commentResponse = comment)
                        WeSportsDivider()
                    }
                }
                // Aligned to the Box's bottom on the surface colour, so list content scrolling
                // beneath the bar is covered.
                Row(
                    modifier = Modifier.fillMaxWidth().height(56.dp).align(Alignment.BottomCenter)
                        .background(MaterialTheme.colors.surface).padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Avatar(user?.profile, 32)
                    // singleLine plus onDone makes the keyboard's done action send, just as the
                    // send button does.
                    BasicTextField(
                        value = commentInput,
                        onValueChange = model::onCommentInputChange,
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        keyboardActions = KeyboardActions(onDone = { send() }),
                        decorationBox = { innerTextField ->
                            if (commentInput.isEmpty()) {
                                // The hint is drawn only while the input is empty. It is drawn
                                // before the real field, so the cursor sits over it.
                                Text(
                                    text = "Write a comment...",
                                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
                                )
                            }
                            innerTextField()
                        }
                    )
                    IconButton(onClick = { send() }) {
                        Icon(painter = painterResource(R.drawable.ic_send_red), contentDescription = null)
                    }
                }
            }
        }
    }
}

/** One comment: its author's picture and name, and the text. */
@Composable
fun PostComment(commentResponse: CommentResponse) {
    Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Avatar(commentResponse.profile, 32)
        Column {
            // A missing name or comment shows as empty text instead of failing.
            Text(commentResponse.name.orEmpty(), style = MaterialTheme.typography.subtitle2)
            Text(commentResponse.comment.orEmpty(), style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * Draws url in a circle of size dp over a light grey disc. A null or empty url loads the default
 * profile drawable instead.
 */
@Composable
private fun Avatar(url: String?, size: Int) = Image(
    painter = rememberAsyncImagePainter(url?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_default_profile),
    contentDescription = null,
    contentScale = ContentScale.Crop,
    modifier = Modifier.size(size.dp).background(Color.LightGray, CircleShape).clip(CircleShape)
)
