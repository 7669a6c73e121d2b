/*
 * Holds reusable composable lambdas, built once per object: close and send icons, an OK label for
 * a dialog confirm button, and two error messages.
 */
package com.app.wesports.ui.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.wesport.kh.R

object LiveStreamComposableSingletons {
  /**
   * The icon has no content description, so accessibility services announce nothing for it.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_close),
      contentDescription = null,
      tint = Color.White
    )
  }

  // Content of the dialog's confirm TextButton
  val okText: @Composable RowScope.() -> Unit = {
    Text(
      text = "OK"
    )
  }

  val sendCommentFailedText: @Composable () -> Unit = {
    Text(
      text = "Send Comment Failed"
    )
  }

  val actionTooFrequentText: @Composable () -> Unit = {
    Text(
      text = "Your action is too frequently."
    )
  }

  /**
   * The tint reads MaterialTheme.colors.primary during composition, so it follows whichever theme
   * encloses the caller.
   */
  val sendIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_send),
      contentDescription = null,
      tint = MaterialTheme.colors.primary
    )
  }
}
