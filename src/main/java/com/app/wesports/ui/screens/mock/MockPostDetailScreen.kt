/*
 * Shows one post from a view model as a scrolling list, with a comment bar pinned over its bottom
 * edge. The screen first gives the view model its post id from the navigation argument. It then
 * collects the post, draft comment and comment list flows as Compose state, so each emission
 * recomposes the content. Nothing is drawn until the post flow emits a non-null value. Typing,
 * sending, liking and sharing all go back through the view model or a system intent.
 */
package com.app.wesports.ui.screens.mock

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.response.CommentResponse
import coil.compose.rememberAsyncImagePainter
import com.wesport.kh.R
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.CenterTitleTopBar
import com.app.wesports.ui.components.PostActionCount
import com.app.wesports.ui.components.PostActions
import com.app.wesports.ui.components.PostAuthor
import com.app.wesports.ui.components.PostTitle
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.screens.PostComment
import com.app.wesports.ui.viewmodel.mock.MockPostDetailViewModel
import kotlinx.coroutines.flow.update
import util.formatCount

/**
 * The view model comes from Hilt unless a caller passes one in, and navController is used only to
 * pop back.
 */
@Composable
fun MockPostDetailScreen(
    id: String,
    navController: NavController,
    model: MockPostDetailViewModel = hiltViewModel(),
) {
    // Only seed the post id once; later recompositions keep the current one
    if(model.postId.value.isEmpty()){
        // If the id argument is itself empty, the isEmpty check stays true on every recomposition
        // and this writes the same empty value again.
        model.postId.update {
            id
        }
    }
    WeSportsScaffold(
        topBar = {
            CenterTitleTopBar(
                title = "",
                onBackPressed = {
                    navController.popBackStack()
                }
            )
        }
    ) {
        val context = LocalContext.current
        // The user flow starts as null, so the avatar and the names shown on comments stay empty
        // until the stored user is first emitted.
        val userState = UserDataStore(context).getUser().collectAsState(initial = null)
        val configuration = LocalConfiguration.current
        // The screen width in dp sets the post image height below.
        val screenWidth = configuration.screenWidthDp.dp
        val postState = model.postDetailFlow.collectAsState(initial = null)
        // collectAsState without an initial value works only on a StateFlow, so these two read the
        // flow's current value right away.
        val draftComment = model.draftCommentFlow.collectAsState()
        val commentList = model.commentsFlow.collectAsState()
        // The post's author, text, image and counts all come from this value, so the whole body,
        // comment bar included, is skipped while it is null.
        if (postState.value != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // The 56dp bottom padding matches the height of the pinned comment bar, so the
                // last comment can scroll fully above it.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 56.dp)
                ) {
                    item {
                        // Each !! read relies on the null check above and reads postState.value
                        // again.
                        PostAuthor(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            streamer = postState.value!!.post.createdBy,
                            createdDate = postState.value!!.post.createdDate
                        )
                    }
                    item {
                        PostTitle(
                            modifier = Modifier.padding(16.dp),
                            text = postState.value!!.post.content
                        )
                    }
                    item {
                        // The height keeps a 16:9 frame from the screen width. For example, a
                        // 360dp-wide screen gives 360 × 9 / 16 = 202.5dp.
                        Image(
                            painter = rememberAsyncImagePainter(postState.value!!.post.image),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(screenWidth * 9 / 16)
                        )
                    }
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PostActionCount(
                                likes = postState.value!!.post.likesCount,
                                comments = postState.value!!.post.commentsCount,
                                shares = postState.value!!.post.sharesCount
                            )
                            // The view count goes through formatCount before the " Views" suffix
                            // is added.
                            Text(
                                text = "${formatCount(postState.value!!.post.views)} Views",
                                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                                style = MaterialTheme.typography.caption
                            )
                        }
                    }
                    item {
                        Divider()
                    }
                    item {
                        // Comparing isLiked with true turns a missing post or a null flag into
                        // "not liked".
                        PostActions(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            liked = postState.value?.post?.isLiked == true,
                            onLikeClick = {
                                model.onLike()
                            },
                            {},
                            onShareClick = {
                                val sendIntent: Intent = Intent().apply {
                                    // A plain-text ACTION_SEND wrapped in a chooser lets the user
                                    // pick any app that accepts shared text.
                                    action = Intent.ACTION_SEND
                                    // The safe calls mean the extra can be null if the post has
                                    // become null by the time of the click.
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        postState.value?.post?.content
                                    )
                                    type = "text/plain"
                                }

                                val shareIntent = Intent.createChooser(sendIntent, null)
                                context.startActivity(shareIntent)
                            }
                        )
                    }
                    item {
                        Divider()
                    }
                    // Comments are keyed by position, and each string is wrapped in a
                    // CommentResponse using the current user's avatar and name. The name is the
                    // last name, then a space, then the first name; for example, "Smith" and "Ann"
                    // give "Smith Ann". It is an empty string if the last name is null, and a null
                    // first name is printed into the template as text.
                    items(commentList.value) { comment ->
                        PostComment(
                            commentResponse = CommentResponse(
                                -1,
                                comment,
                                userState.value?.profile,
                                userState.value?.lastName?.let { "$it ${userState.value?.firstName}" } ?: ""
                            )
                        )
                        // The divider is emitted inside each item, so every comment, the last one
                        // included, is followed by a line.
                        Divider()
                    }
                }
                // Comment input bar pinned to the bottom of the screen
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .background(MaterialTheme.colors.surface)
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Because the box aligns its content to TopCenter, this divider draws along
                    // the top edge of the bar, dividing it from the list.
                    Divider()
                    ConstraintLayout(Modifier.fillMaxSize()) {
                        // The three references tie the avatar, text field and send button together
                        // through the constraints below.
                        val (profileAvt, textfield, sendButton) = createRefs()
                        // The light gray circle is drawn under the image, so it shows while the
                        // profile is null or still loading.
                        Image(
                            painter = rememberAsyncImagePainter(userState.value?.profile),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .background(Color.LightGray, CircleShape)
                                .clip(CircleShape)
                                .constrainAs(profileAvt) {
                                    start.linkTo(parent.start)
                                    centerVerticallyTo(parent)
                                },
                            contentScale = ContentScale.Crop
                        )
                        // Sending only calls the view model; clearing the draft or adding the
                        // comment to the list depends on what the view model then emits.
                        IconButton(
                            onClick = { model.submitComment() },
                            modifier = Modifier.constrainAs(sendButton) {
                                end.linkTo(parent.end)
                                centerVerticallyTo(parent)
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_send_red),
                                contentDescription = null
                            )
                        }
                        // The field is controlled. Each keystroke goes to onCommentValueChange and
                        // appears only once draftCommentFlow emits the new value back. The
                        // keyboard Done action calls the same submitComment as the send button.
                        BasicTextField(
                            value = draftComment.value,
                            onValueChange = {
                                model.onCommentValueChange(it)
                            },
                            modifier = Modifier.constrainAs(textfield) {
                                // With fillToConstraints, the field's width is whatever space is
                                // left between the avatar plus 16dp and the send button minus
                                // 16dp.
                                width = Dimension.fillToConstraints
                                start.linkTo(profileAvt.end, 16.dp)
                                end.linkTo(sendButton.start, 16.dp)
                                // Linking the top and bottom to the send button centers the field
                                // on the button's row.
                                top.linkTo(sendButton.top)
                                bottom.linkTo(sendButton.bottom)
                            },
                            singleLine = true,
                            keyboardActions = KeyboardActions(onDone = { model.submitComment() }),
                            decorationBox = { innerTextField ->
                                if (draftComment.value.isEmpty()) {
                                    // The placeholder is drawn in the same decoration box as the
                                    // real text field and shows only while the draft is empty.
                                    Text(
                                        text = "Write a comment...",
                                        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
                                    )
                                }
                                innerTextField()
                            }
                        )
                    }
                }
            }
        }
    }
}
