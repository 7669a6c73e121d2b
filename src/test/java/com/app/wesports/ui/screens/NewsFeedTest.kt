/*
 * Drives the News Feed tab, the Popular feed, the post detail screen and the full-screen video
 * through their real screens under Robolectric at 360 by 800 dp, against a local stub server. Each
 * test starts a fresh server and clears the stored user, so it begins signed out. Activities start
 * through launch, which records the current activity so that shadowOf can read the intents it
 * sends, such as the share chooser. Helpers find the screen's vertical list by its semantics,
 * count its rows, scroll it until more pages load, and poll the server until a post's counts
 * change.
 */
package com.app.wesports.ui.screens

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.wesports.app.WeSportsApplication
import com.app.wesports.ui.MainActivity
import com.app.wesports.ui.activity.PostDetailActivity
import com.app.wesports.ui.activity.VideoFullScreenActivity
import com.wesport.kh.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ServerReplacement
import testing.guest
import testing.navigable
import testing.open
import testing.until
import testing.waitFor

/** The News Feed tab and what it reaches, driven through the screens against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewsFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created in setUp and closed in tearDown, so no posts, likes or comments carry over from one
     * test into the next.
     */
    private lateinit var server: ServerReplacement
    private val app get() = ApplicationProvider.getApplicationContext<WeSportsApplication>()
    /**
     * Set by launch to the activity that was started last; chooserText and the video test read the
     * intents it started.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server = ServerReplacement.startForApp()
        // An empty user store means each test starts signed out, which the signed-out like test
        // and the login detour in the first test depend on.
        runBlocking { app.singletonComponent.userDataStore.get().clear() }
    }

    @After
    fun tearDown() = server.close()

    /**
     * The scenario is returned for use so that closing it finishes the activity at the end of each
     * test.
     */
    private fun <A : Activity> launch(intent: Intent): ActivityScenario<A> =
        ActivityScenario.launch<A>(intent).also { s -> s.onActivity { activity = it } }

    /** MainActivity as the launcher starts it. */
    private fun launchApp() = launch<MainActivity>(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)
    )

    /** Waits until the server's post [id] satisfies [done]. */
    private fun awaitServer(id: Int, done: (JSONObject) -> Boolean) = until { done(JSONObject(server.get("posts/$id")).getJSONObject("data")) }

    /** Posts "Post 1" to "Post 25" (ids 4 to 28, newest first in the feed): two pages of 20. */
    private fun publish() = (1..25).forEach { server.post("admin/posts", """{"content":"Post $it"}""") }

    /** The vertical list of the screen (one column; its row count is its item count). */
    private val list = hasScrollToIndexAction() and SemanticsMatcher("vertical") {
        // A vertical list reports one column, while a horizontal strip reports one row and many
        // columns, so the strip is skipped.
        it.config.getOrNull(SemanticsProperties.CollectionInfo)?.columnCount == 1
    }

    /** The send button beside the comment field. */
    private val send = hasClickAction() and hasAnySibling(hasSetTextAction())

    /**
     * Reads the row count the list reports; fetchSemanticsNode fails if the matcher finds no list
     * or more than one.
     */
    private fun rows() = compose.onNode(list).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].rowCount

    /** Scrolls to the last item until the list holds [count] items (the next page loads near the end). */
    private fun pageTo(count: Int) = compose.waitUntil(20_000) {
        // Each poll scrolls to the current last row, which triggers the next page; as rows grow,
        // the next poll scrolls further down, and the wait gives up after 20 seconds.
        compose.onNode(list).performScrollToIndex(rows() - 1)
        rows() == count
    }

    /**
     * nextStartedActivity takes the most recent recorded intent off the shadow's queue, so each
     * call reads a different share.
     */
    private fun chooserText() = shadowOf(activity).nextStartedActivity.let {
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        // The chooser wraps the real send intent under EXTRA_INTENT; the shared text is that inner
        // intent's EXTRA_TEXT, which can be null.
        it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun newsFeedTabLoadsRefreshesPagesLikesSharesAndOpens() {
        // Post 25 gets id 28 (ids 4 to 28), so it heads the feed and is the post the first Like
        // and Share act on, hence awaitServer(28).
        publish()
        launchApp().use {
            compose.onNodeWithText("News Feed").performClick()
            // The feed has loaded once its newest post is shown; the seed's posts sit below the
            // published ones.
            compose.waitFor("Post 25")
            // Signed out, a like leads to the login screen; the guest comes back to the tab.
            compose.onAllNodesWithText("Like").onFirst().performClick()
            compose.waitFor("Continue as Guest")
            compose.onNodeWithText("Continue as Guest").performClick()
            compose.waitFor("Cambodian Premier League")
            compose.onNodeWithText("News Feed").performClick()
            compose.waitFor("Post 25")
            compose.onAllNodesWithText("Like").onFirst().performClick()
            // The count on screen changes before the server confirms it, so the server is polled
            // for the stored likesCount as well.
            compose.waitFor("1 Likes")
            awaitServer(28) { it.getInt("likesCount") == 1 }
            compose.onAllNodesWithText("Share").onFirst().performClick()
            assertEquals("Post 25", chooserText())
            awaitServer(28) { it.getInt("sharesCount") == 1 }
            // A pull refreshes the feed with a post published since.
            server.post("admin/posts", """{"content":"Post 26"}""")
            // Pulling down the list starts a refresh, which must fetch Post 26, published after
            // the first load.
            compose.onNode(list).performTouchInput { swipeDown() }
            compose.waitFor("Post 26")
            // The popular strip, then 20 posts; the second page (9 more, ending with the seed's oldest) loads at the end.
            assertEquals(21, rows())
            // 30 rows is the 21 already shown plus 9 more from page two: 26 published posts and 3
            // from the seed, with the strip on top.
            pageTo(30)
            compose.onNode(list).performScrollToNode(hasText("Ticket sales", substring = true))
            // Opening a seeded post shows its detail screen, which is ready once the comment
            // field's hint appears.
            compose.onNodeWithText("Ticket sales", substring = true).performClick()
            compose.waitFor("Write a comment...")
        }
    }

    @Test
    fun popularFeedLoadsPagesLikesAndGoesBack() {
        publish()
        // Signing in as a guest before launch means the like acts at once, with no detour through
        // login.
        server.guest("device-news")
        launchApp().use {
            compose.onNodeWithText("News Feed").performClick()
            compose.waitFor("Post 25")
            compose.onNodeWithText("Popular").performClick()
            // Popular opens as its own screen without the tab bar, so the wait lasts until the
            // Schedule tab is gone.
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Schedule").fetchSemanticsNodes().isEmpty() }
            compose.waitFor("Post 25")
            // With no strip here, the 20 rows are the 20 posts of page one.
            assertEquals(20, rows())
            // 28 rows is all 25 published posts plus the 3 seed posts, after page two loads.
            pageTo(28)
            // Scrolling back to the top makes the first Like belong to Post 25 (id 28) again.
            compose.onNode(list).performScrollToIndex(0)
            compose.onAllNodesWithText("Like").onFirst().performClick()
            compose.waitFor("1 Likes")
            awaitServer(28) { it.getInt("likesCount") == 1 }
            // The only clickable node beside the Popular title is taken to be the back arrow.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("Popular"))).performClick() // the top bar's back arrow
            compose.waitFor("Schedule")
            // Back on the tab, the Popular entry is shown again.
            compose.onNodeWithText("Popular").assertExists()
        }
    }

    @Test
    fun postDetailShowsCountsLikesSharesAndComments() {
        server.guest("device-news")
        // Post 1 is a seed post that starts with 12 likes, 231 views, 3 shares and 2 comments, as
        // the counts checked below show.
        launch<PostDetailActivity>(PostDetailActivity.createIntent(app, 1)).use {
            compose.waitFor("Line-ups are out")
            compose.onNodeWithText("WeSport Live").assertExists()
            compose.onNodeWithText("12 Likes").assertExists()
            compose.onNodeWithText("231 Views").assertExists()
            compose.onNodeWithText("Like").performClick()
            compose.waitFor("13 Likes")
            compose.onNode(list).performScrollToNode(hasText("Crown all the way!"))
            // Blank text is not sent; a comment shows at once and the server stores it.
            val input = compose.onNode(hasSetTextAction())
            input.performTextReplacement("   ")
            compose.onNode(send).performClick()
            // A blank comment is not sent, and the field still holds the three spaces.
            compose.onNodeWithText("   ").assertExists()
            input.performTextReplacement("Nice one")
            compose.onNode(send).performClick()
            // The comment joins the list from the view model's IO dispatcher: scroll once it is there.
            compose.waitUntil(20_000) { runCatching { compose.onNode(list).performScrollToNode(hasText("Nice one")) }.isSuccess }
            compose.onNodeWithText("Guest", substring = true).assertExists()
            compose.onNodeWithText("Share").performClick()
            compose.waitFor("4 Shares")
            assertTrue(chooserText()!!.startsWith("Line-ups"))
            // 3 comments is the seed's 2 plus "Nice one", which shows the blank text never reached
            // the server; likes rose from 12 to 13 and shares from 3 to 4.
            awaitServer(1) { it.getInt("commentsCount") == 3 && it.getInt("likesCount") == 13 && it.getInt("sharesCount") == 4 }
        }
    }

    @Test
    fun signedOutLikeInPostDetailActivityDoesNothing() {
        // No guest sign-in here, so the like is made with no user stored.
        launch<PostDetailActivity>(PostDetailActivity.createIntent(app, 1)).use {
            compose.waitFor("12 Likes")
            compose.onNodeWithText("Like").performClick()
            // The count is checked right after the tap: it must still read 12.
            compose.onNodeWithText("12 Likes").assertExists()
        }
    }

    @Test
    fun postVideoPlaysFullScreenAndCloses() {
        // Post 2 is the seed post with a video.
        launch<PostDetailActivity>(PostDetailActivity.createIntent(app, 2)).use {
            compose.waitFor("Highlights")
            compose.onNodeWithContentDescription("Play video").performClick()
            // Robolectric records the started intent without running the activity, so the test
            // builds VideoFullScreenActivity from that intent.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(VideoFullScreenActivity::class.java.name, started.component!!.className)
            val video = Robolectric.buildActivity(VideoFullScreenActivity::class.java, started).setup().get()
            // The stream URL is resolved against the stub server's base URL.
            assertEquals(server.baseUrl() + "streams/post-2.m3u8",
                video.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
            val progress = video.findViewById<View>(R.id.progressBar)!!
            // The progress bar must become visible once the player starts loading.
            until { progress.visibility == View.VISIBLE }
            video.findViewById<View>(R.id.ivClose)!!.performClick()
            assertTrue(video.isFinishing)
        }
    }

    @Test
    fun mockPostDetailReadsItsAssetLikesCommentsAndShares() {
        launchApp().use {
            // The mock detail route reads its post from an asset: 230 views against the server
            // post's 231, with no server calls.
            compose.open(compose.navigable(activity as ComponentActivity), "mockPostDetail/1", "230 Views")
            compose.onNodeWithText("12 Likes").assertExists()
            compose.onNodeWithText("Like").performClick()
            compose.waitFor("13 Likes")
            val input = compose.onNode(hasSetTextAction())
            input.performTextReplacement("Local only")
            compose.onNode(send).performClick()
            // The comment is only added to the local list; scrolling to it proves it was added.
            compose.onNode(list).performScrollToNode(hasText("Local only"))
            compose.onNodeWithText("Share").performClick()
            assertTrue(chooserText()!!.startsWith("Line-ups"))
        }
    }
}
