/*
 * Renders the parts of a social post in Compose: a title whose web links can be tapped, a row of
 * like, comment and share buttons, a line of counts, and an author header. The title text is
 * scanned with URL_PATTERN, and each match becomes a LinkRange. Each range is then styled and
 * tagged inside an AnnotatedString. A tap on the drawn text is turned back into a character offset
 * through the last layout result, so the URL stored at that offset can be opened. PostActions puts
 * three weighted PostActionButton items in one row, and PostAuthor loads the avatar
 * asynchronously.
 */
package com.app.wesports.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.wesport.kh.R
import model.LinkRange
import app.response.StreamerResponse
import java.util.regex.Pattern

val URL_PATTERN = Pattern.compile(
    "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)" + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*" + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

@Composable
fun PostTitle(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
) {
    LinkifyText(
        text = text,
        modifier = modifier,
        maxLines = maxLines
    )
}

@Composable
fun LinkifyText(
    text: String,
    maxLines: Int,
    modifier: Modifier = Modifier
) {
    // This holds the layout result of the last drawn text, which onTextLayout fills in. It stays
    // null until the first layout, so a tap before then does nothing.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The ranges are not remembered, so they are rebuilt from the current text on every
    // recomposition.
    val ranges = ArrayList<LinkRange>()
    run {
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find()) {
            val s = matcher.start(1)
            val e = matcher.end()
            var url = text.substring(s, e)
            // Only a link without a scheme (www.) gets one.
            if (matcher.group(2) == null) {
                url = "https://$url"
            }
            // The offsets refer to the raw text, which lines up with the annotated string because
            // that string holds the same text from index 0.
            ranges += LinkRange(url, s, e)
        }
    }

    val annotated = buildAnnotatedString {
        // The text is appended unchanged before any styling so that the matcher's offsets index
        // the same characters here.
        append(text)
        ranges.forEach { r ->
            addStyle(
                style = SpanStyle(
                    color = Color(android.graphics.Color.parseColor("#076AFF")),
                    textDecoration = TextDecoration.Underline
                ),
                start = r.start,
                end = r.end
            )
            addStringAnnotation(
                tag = "URL",
                annotation = r.url,
                start = r.start,
                end = r.end
            )
        }
    }

    val uriHandler = LocalUriHandler.current
    Text(
        text = annotated,
        maxLines = maxLines,
        style = MaterialTheme.typography.subtitle2,
        modifier = modifier
            // Keyed on the text, so the tap handler reads the annotations of the text shown now.
            .pointerInput(annotated) {
                // getOffsetForPosition maps the tap point to the nearest character offset, so a
                // tap on plain text still yields an offset but finds no URL annotation there.
                detectTapGestures { pos ->
                    val off = layoutResult.value?.getOffsetForPosition(pos) ?: return@detectTapGestures
                    // Only the first annotation under the tap is considered, and it is opened if it is a link
                    annotated.getStringAnnotations(off, off)
                        .firstOrNull()?.takeIf { it.tag == "URL" }?.let { uriHandler.openUri(it.item) }
                }
            },
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
fun PostActions(
    modifier: Modifier = Modifier,
    liked: Boolean,
    onLikeClick: () -> Unit,
    onCommentClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The row fills the width so that the three weighted buttons can split it evenly.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The like state swaps both the icon and the tint, and the tint turns red when the post is
        // liked.
        PostActionButton(
            text = "Like",
            iconRes = if (liked) R.drawable.ic_liked else R.drawable.ic_like,
            tint = if (liked) Color(0xFFEF4444) else MaterialTheme.colors.onSurface,
            contentArrangement = Arrangement.Start,
            onClick = onLikeClick
        )
        // Each button gets a different arrangement so that the contents of the three buttons sit
        // left, centre and right across the row.
        PostActionButton(
            text = "Comment",
            iconRes = R.drawable.ic_comment,
            tint = MaterialTheme.colors.onSurface,
            contentArrangement = Arrangement.Center,
            onClick = onCommentClick
        )
        PostActionButton(
            text = "Share",
            iconRes = R.drawable.ic_share,
            tint = MaterialTheme.colors.onSurface,
            contentArrangement = Arrangement.End,
            onClick = onShareClick
        )
    }
}

@Composable
fun RowScope.PostActionButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int,
    tint: Color = MaterialTheme.colors.onSurface,
    contentArrangement: Arrangement.Horizontal,
    onClick: () -> Unit,
) {
    // weight(1f, true) gives each button an equal share of the row, and fill = true makes it take
    // all of that share.
    TextButton(
        onClick = onClick,
        modifier = modifier.weight(1f, true),
        colors = ButtonDefaults.textButtonColors(
            contentColor = tint
        )
    ) {
        // The inner row fills the button so that contentArrangement has room to push the icon and
        // the label to one side.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = contentArrangement
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = text,
            )
        }
    }
}

@Composable
fun PostActionCount(modifier: Modifier = Modifier, likes: Int, comments: Int, shares: Int) {
    // The counts are inserted as given in front of fixed labels, with no formatting or plural
    // handling.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "$likes Likes",
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
        )

        Text(
            text = "$comments Comments",
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
        )

        Text(
            text = "$shares Shares",
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.caption,
        )
    }
}

@Composable
fun PostAuthor(modifier: Modifier = Modifier, streamer: StreamerResponse, createdDate: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty profile falls back to the default drawable, and
        // rememberAsyncImagePainter accepts either the string or the resource id as its model.
        Image(
            painter = rememberAsyncImagePainter(
                streamer.profile?.takeIf { it.isNotEmpty() } ?: R.drawable.ic_default_profile
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(40.dp)
                .background(Color.DarkGray, CircleShape)
                .clip(CircleShape),
        )

        // The name is stacked above the date, to the right of the avatar.
        Column {
            Text(
                text = streamer.name,
                style = MaterialTheme.typography.subtitle2,
            )

            // createdDate is shown exactly as the caller passes it.
            Text(
                text = createdDate,
                color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
