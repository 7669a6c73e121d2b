/*
 * Shows a screen of popular posts. On first composition it waits briefly, then asks the view model
 * to load popular posts, and renders the view model's state as a lazy list under a titled top bar.
 * Clicking a post opens its detail route. A like goes to the view model only when a stored user
 * exists, and otherwise opens the login route. Each composed row reports its index to the view
 * model as the scroll position.
 */
package com.app.wesports.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.response.PostResponse
import com.app.wesports.datastore.UserDataStore
import com.app.wesports.ui.components.CenterTitleTopBar
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.viewmodel.NewsFeedListViewModel
import com.wesport.kh.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import request.PostActionRequest

@Composable
fun PopularNewsFeedListScreen(
    navController: NavController,
    model: NewsFeedListViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    // Supplies the signed-in user through userFlow, which is read below.
    val store = UserDataStore(context)

    val coroutineScope = rememberCoroutineScope()

    // Keyed on the view model, so the delayed popular load runs on first composition and reruns
    // only if a different model instance is passed in.
    LaunchedEffect(model) {
        coroutineScope.launch {
            delay(200)
            model.initialLoadPopular()
        }
    }

    WeSportsScaffold(
        topBar = {
            CenterTitleTopBar(
                title = stringResource(R.string.popular),
                onBackPressed = { navController.navigateUp() }
            )
        }
    ) {

        // Starts as null, so a like tapped before the store emits goes to the login route.
        val user by store.userFlow.collectAsState(initial = null)
        val state by model.stateFlow.collectAsState()

        PopularNewsFeedList(
            items = state.posts,
            onItemClick = { navController.navigate("postDetail/${it.id}") },
            onItemLike = {
                // Liking needs a signed-in user.
                user?.let { u -> model.onLike(it, PostActionRequest(u.id, it.id)) } ?: navController.navigate("login")
            },
            onItemShare = {},
            onPageChange = { i -> model.onScroll(i, true) }
        )

        // The dialog covers only the first load: once any posts exist, later loads keep the list
        // visible without it.
        if(state.loading && state.posts.isEmpty()) {
            LoadingDialog()
        }

    }

}

@Composable
fun PopularNewsFeedList(
    items: List<PostResponse>,
    onItemClick: (PostResponse) -> Unit,
    onItemLike: (PostResponse) -> Unit,
    onItemShare: (PostResponse) -> Unit,
    onPageChange: (Int) -> Unit
) {

    LazyColumn(
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // The index is reported while each row composes, so scrolling until row 9 appears reports
        // 9.
        itemsIndexed(items) { idx, it ->
            onPageChange(idx)
            NewsFeedItem(
                post = it,
                onClick = { onItemClick(it) },
                onLike = { onItemLike(it) },
                onShare = { onItemShare(it) }
            )
        }

    }

}
