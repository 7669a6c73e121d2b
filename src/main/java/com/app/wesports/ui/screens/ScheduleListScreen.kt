/*
 * Shows a pull-to-refresh list of match schedules. ScheduleListScreen starts loading through
 * ScheduleListViewModel and collects its state flow. It draws one card per schedule, and shows a
 * loading dialog on top while state.loading is true. Each card (ScheduleRow) shows the league over
 * a row of home team, time column and away team. The team columns weigh 0.8 each against 1 for the
 * time column, so the middle takes about 38% (1 / 2.6) of the row.
 */
package com.app.wesports.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.response.ClubResponse
import app.response.ScheduleResponse
import app.util.asDateFormat
import app.util.parse
import com.app.wesports.ui.components.LoadingDialog
import com.app.wesports.ui.components.MainTopAppBar
import com.app.wesports.ui.components.WeSportsDivider
import com.app.wesports.ui.components.WeSportsScaffold
import com.app.wesports.ui.theme.strokeColor
import com.app.wesports.ui.viewmodel.ScheduleListViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.wesport.kh.R
import java.util.Date

@Composable
fun ScheduleListScreen(
    navController: NavHostController,
    model: ScheduleListViewModel = hiltViewModel()
) {
    // This call is made on every recomposition of ScheduleListScreen, not only on first entry.
    model.initialLoad()
    WeSportsScaffold(topBar = {
        MainTopAppBar(
            stringResource(R.string.menu_schedule),
            onClickProfile = { navController.navigate("profile") },
            onClickNotification = { navController.navigate("notificationList") }
        )
    }) { _ ->
        val state = model.state.collectAsState()
        // The refresh indicator follows state.value.isRefreshing, and pulling down calls
        // model.refresh().
        SwipeRefresh(
            state = rememberSwipeRefreshState(state.value.isRefreshing),
            onRefresh = { model.refresh() }
        ) {
            // An empty list centers its content vertically. Otherwise cards sit 16dp apart inside
            // 16dp padding.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = if (state.value.schedules.isEmpty()) Arrangement.Center else Arrangement.spacedBy(16.dp)
            ) {
                if (state.value.schedules.isEmpty()) {
                    // An empty schedule list yields one item with no content, so nothing is drawn
                    // between the bars.
                    item {
                    }
                } else {
                    // Adds one ScheduleRow per schedule, in the order the state holds them.
                    items(state.value.schedules) { schedule ->
                        ScheduleRow(schedule)
                    }
                }
            }
        }

        //loading dialog
        if (state.value.loading) {
            // The dialog depends only on loading, not isRefreshing, so both indicators can show
            // together.
            LoadingDialog()
        }
    }
}


@Composable
fun ScheduleRow(schedule: ScheduleResponse) {
    // Background, border and clip share shapes.medium, so the fill, stroke and content edges
    // follow one outline.
    Surface(
        modifier = Modifier
            .background(MaterialTheme.colors.surface, MaterialTheme.shapes.medium)
            .border(1.dp, MaterialTheme.colors.strokeColor, MaterialTheme.shapes.medium)
            .clip(MaterialTheme.shapes.medium)
    ) {
        Column(modifier = Modifier
            .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = schedule.league,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1,
            )

            WeSportsDivider(modifier = Modifier.padding(vertical = 8.dp))

            // The order of children sets the layout: home on the left, time in the middle and away
            // on the right.
            Row(modifier = Modifier.fillMaxWidth()) {
                //home club
                ScheduleTeam(schedule.home)
                //time place
                ScheduleDateTime(schedule)
                //away club
                ScheduleTeam(schedule.away)
            }
        }
    }
}

@Composable
fun RowScope.ScheduleDateTime(schedule: ScheduleResponse) {
    // Both values come from startedAt and are recomputed only when it changes. The time uses a
    // 12-hour clock with AM/PM, such as "07:30PM".
    val time by remember(schedule.startedAt) { mutableStateOf(parse(schedule.startedAt).asDateFormat("hh:mma")) }
    val date by remember(schedule.startedAt) { mutableStateOf(parse(schedule.startedAt)) }

    // Weight 1 against 0.8 for each ScheduleTeam column gives this column the widest share of the
    // row.
    Column(modifier = Modifier.weight(1f).alignByBaseline(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = time,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1)
        // Compares formatted day strings, not instants, so any start time on the current weekday,
        // day and month reads "Today". Since the pattern has no year, a match on the same day in
        // another year matches too.
        Text(
            text = if (date.asDateFormat("EEE dd MMM") == Date().asDateFormat("EEE dd MMM")) "Today" else date.asDateFormat("EEE dd MMM"),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.caption
        )
        // This spacer has no size but still counts as a child, so spacedBy adds another 8dp gap,
        // giving 16dp above the streamer line.
        Spacer(modifier = Modifier)
        Text(
            text = "BY. ${schedule.streamer.name}",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Center
        )

    }
}

@Composable
fun RowScope.ScheduleTeam(team: ClubResponse) {
    // With 0.8 weights, a 260dp row splits into 80dp, 100dp and 80dp.
    Column(modifier = Modifier.weight(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Coil loads the avatar asynchronously. fillMaxWidth plus aspectRatio(1f) makes a square
        // as wide as the column, with 8dp of padding inside.
        Image(
            painter = rememberAsyncImagePainter(team.avatar),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(8.dp),
            contentScale = ContentScale.FillHeight
        )

        // maxLines = 1 cuts long club names to one line so both team columns keep equal height.
        Text(
            text = team.clubName,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
