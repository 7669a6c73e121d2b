/*
 * Hosts the post detail screen: onCreate sets Compose content inside the app theme, and
 * createIntent builds the launching intent carrying the post id.
 */
package com.app.wesports.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import com.app.wesports.ui.theme.WeSportsTheme

class PostDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WeSportsTheme {
                PostDetailContent(this)()
            }
        }

    }

    companion object IntentFactory {
        fun createIntent(context: Context, id: Int): Intent =
            Intent(context, PostDetailActivity::class.java).apply {
                // PostDetailContent reads this "id" key back, using 0 when it is absent.
                putExtra("id", id)
            }
    }


}
