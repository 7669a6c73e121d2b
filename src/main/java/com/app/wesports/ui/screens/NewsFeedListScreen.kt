/*
 * Builds the news feed tab as a swipe-to-refresh list. When popular posts exist, the first item is
 * a horizontal strip of them; every loaded post follows. The view model's stateFlow drives what is
 * shown. The screen calls initialLoad when it enters composition, refresh on a swipe, and onScroll
 * with each post's index as that item composes. The user comes from UserDataStore. Like and share
 * go through a helper that builds a PostActionRequest from the user's id and the post's id, or
 * opens login when no user is known.
 */
package com.app.wesports.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.response.PostResponse
import app.util.format
import app.util.parseDate
import coil.compose.rememberAsyncImagePainter
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.MainTopAppBar
import com.app.wesports.ui.components.PostActionCount
import com.app.wesports.ui.components.PostActions
import com.app.wesports.ui.components.PostAuthor
import com.app.wesports.ui.components.PostTitle
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.viewmodel.NewsFeedListViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.wesport.kh.R
import request.PostActionRequest

/** The news feed tab: the popular posts in a strip that leads to the popular feed, then every post. */
@Composable
fun NewsFeedListScreen(
    navController: NavController,
    model: NewsFeedListViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Starts as null. Until the store emits, the screen counts as signed out, so like or share
    // leads to login.
    val user by UserDataStore(context).userFlow.collectAsState(initial = null)
    // Keyed on the model, so initialLoad runs when the screen enters composition, and again only
    // if a different model instance arrives.
    LaunchedEffect(model) { model.initialLoad() }

    WeSportsScaffold(topBar = {
        MainTopAppBar(
            stringResource(R.string.menu_newsfeed),
            onClickProfile = { navController.navigate("profile") },
            onClickNotification = { navController.navigate("notificationList") }
        )
    }) {
        val state by model.stateFlow.collectAsState()
        // Liking and sharing need a signed-in user.
        val act = { post: PostResponse, action: (PostActionRequest) -> Unit ->
            user?.let { action(PostActionRequest(it.id, post.id)) } ?: navController.navigate("login")
        }
        // The indicator shows exactly while state.refreshing is true. A swipe only calls refresh;
        // the flag itself comes from the model's state.
        SwipeRefresh(state = rememberSwipeRefreshState(state.refreshing), onRefresh = { model.refresh() }) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A null list and an empty list both leave the strip out. The orEmpty below only
                // meets the non-null parameter type.
                if (!state.popularPosts.isNullOrEmpty()) {
                    item {
                        PopularPosts(
                            posts = state.popularPosts.orEmpty(),
                            onMoreClick = { navController.navigate("popular") },
                            onItemClick = { navController.navigate("postDetail/${it.id}") }
                        )
                    }
                }
                // onScroll runs each time an item composes, recompositions included, so the model
                // can receive the same index more than once.
                itemsIndexed(state.posts.orEmpty()) { index, post ->
                    model.onScroll(index)
                    // Tapping the post and tapping its comment action both open postDetail/<id>,
                    // because NewsFeedItem uses onClick for both.
                    NewsFeedItem(
                        post = post,
                        onClick = { navController.navigate("postDetail/${post.id}") },
                        onLike = { act(post) { model.onLike(post, it) } },
                        onShare = {
                            act(post) { model.onShare(post, it) }
                            context.sharePost(post)
                        }
                    )
                }
            }
        }
        // The dialog shows only when a load runs with no posts to show yet. A load with posts
        // already listed shows no dialog.
        if (state.loading && state.posts.isNullOrEmpty()) LoadingDialog()
    }
}

/**
 * A bold title that calls onMoreClick, then a horizontal row of cards. Each card is 160 dp wide,
 * has a 16:9 cropped image and at most two lines of text, and passes its own post to onItemClick
 * when tapped.
 */
@Composable
fun PopularPosts(
    posts: List<PostResponse>,
    onMoreClick: () -> Unit,
    onItemClick: (PostResponse) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.popular),
            modifier = Modifier.clickable(onClick = onMoreClick).padding(horizontal = 16.dp),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Bold
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(posts) { post ->
                Column(modifier = Modifier.width(160.dp).clickable { onItemClick(post) }) {
                    // Unlike NewsFeedItem, the card always keeps the image slot. Every card has
                    // the same 16:9 image height whether or not post.image is set.
                    Image(
                        painter = rememberAsyncImagePainter(post.image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        contentScale = ContentScale.Crop
                    )
                    Text(post.content, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.caption)
                }
            }
        }
    }
}

/**
 * One feed entry: author and date, up to three lines of text, the image when there is one, the
 * counts, and the action row between two dividers. The whole column calls onClick, and the comment
 * action calls it too.
 */
@Composable
fun NewsFeedItem(
    post: PostResponse,
    onClick: () -> Unit,
    onLike: () -> Unit,
    onShare: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        PostAuthor(
            modifier = Modifier.padding(horizontal = 16.dp),
            streamer = post.createdBy,
            createdDate = post.createdDate.parseDate()?.format("hh:mma MMMM dd, yyyy") ?: post.createdDate
        )
        PostTitle(modifier = Modifier.padding(horizontal = 16.dp), text = post.content, maxLines = 3)
        // A null or empty image leaves the slot out entirely, so a post with no image is shorter.
        if (!post.image.isNullOrEmpty()) {
            Image(
                painter = rememberAsyncImagePainter(post.image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop
            )
        }
        PostActionCount(
            modifier = Modifier.padding(horizontal = 16.dp),
            likes = post.likesCount, comments = post.commentsCount, shares = post.sharesCount
        )
        WeSportsDivider()
        PostActions(
            modifier = Modifier.padding(horizontal = 16.dp),
            liked = post.isLiked,
            onLikeClick = onLike,
            onCommentClick = onClick,
            onShareClick = onShare
        )
        WeSportsDivider()
    }
}

/** Hands the post's text to the share sheet. */
fun Context.sharePost(post: PostResponse) {
    // With ACTION_SEND and type text/plain, any app that accepts plain text can receive the post's
    // content.
    val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, post.content).setType("text/plain")
    // Wrapping the intent in a chooser shows the app picker every time instead of reusing a
    // default app. The null title leaves the chooser's heading to the system.
    startActivity(Intent.createChooser(send, null))
}
