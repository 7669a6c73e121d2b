package com.app.wesports.ui.activity

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.app.wesports.ui.screens.PostDetailScreen

/**
 * Composable content for PostDetailActivity.
 * Shows [PostDetailScreen] for the post id passed in the intent.
 */
class PostDetailContent(
    private val activity: PostDetailActivity
) {
    @Composable
    operator fun invoke() {
        // An intent without "id" yields 0, which is still passed on as the post id "0".
        val postId = activity.intent.getIntExtra("id", 0)
        // A new nav controller is created here and remembered within this composition only.
        PostDetailScreen(
            postId = postId.toString(),
            navController = rememberNavController()
        )
    }
}
