/*
 * Drives the stats screen end to end under Robolectric. Each test seeds the backend with runs and
 * mood statuses for a signed-in persona, opens StatsActivity, and reads the summary row, chart,
 * word cloud and run rows out of its RecyclerView. Every read after a click or a tab change goes
 * through layout() first, so pending work has run and rows are bound before text() looks up a
 * view.
 */
package com.lorlevia.companion.stats;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.RunActivity;
import com.lorlevia.companion.activity.StatsActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.model.Mood;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.view.WordCloudView;
import com.lorlevia.companion.view.WordItem;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    @Test
    public void statsTabShowsHistoryRunsAndOpensRun() {
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        AtomicBoolean logged = new AtomicBoolean();
        // The status is logged through the app's own client and awaited before the run is added,
        // so the stats load sees both.
        ApiClient.stats.updateMood(ctx, 6, Arrays.asList(Mood.CALM), (status, failure) -> {
            assertNull(failure);
            logged.set(true);
            return Unit.INSTANCE;
        });
        await(logged::get);
        backend.BackendServer.addRun(AccountSession.getPersona(ctx).getId(), "exp-focus-forest", 3, 8,
                Arrays.asList("Worried"), Arrays.asList("Calm"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ResourceIds.statsButton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StatsActivity.class.getName(), started.getComponent().getClassName());
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, started).setup().get();
        RecyclerView list = stats.findViewById(R.id.recyclerView);
        // Loading is asynchronous, so the test polls. Two items means the summary row plus one run
        // row, the same runs + 1 count that assertSummary checks.
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 2;
        });

        assertEquals("1", text(list, R.id.lorleviaCount));
        // This averages the run's feelings 3 and 8 with the status feeling 6: 17 / 3 = 5.67, shown
        // as 5.7.
        assertEquals("5.7", text(list, R.id.averageFeeling));
        Set<String> words = new HashSet<>();
        for (WordItem w : ((WordCloudView) list.findViewById(R.id.wordCloud)).getWords()) words.add(w.getWord());
        assertEquals(new HashSet<>(Arrays.asList("Calm", "Worried")), words);
        Set<Float> plotted = new HashSet<>();
        for (LineDataSet set : ((LineChart) list.findViewById(R.id.feelingChart)).getData().getDataSets())
            for (Entry e : set.getEntries()) plotted.add(e.getY());
        // Each feeling is plotted on a 0 to 1 scale, so 3, 6 and 8 become 0.3, 0.6 and 0.8.
        assertEquals(new HashSet<>(Arrays.asList(0.3f, 0.6f, 0.8f)), plotted);
        assertEquals("Forest Focus", text(list, R.id.runName));

        TabLayout tabs = list.findViewById(R.id.periodTabs);
        // Tab index 2 switches the averages label to the per-month text, and the run count stays
        // 1.
        tabs.selectTab(tabs.getTabAt(2));
        layout(list);
        assertEquals(stats.getString(R.string.label_average_tripps_month), text(list, R.id.averageTrippsLabel));
        assertEquals("1", text(list, R.id.lorleviaCount));

        // Position 0 is the summary and position 1 is the run row. Its click must start
        // RunActivity with the run's id in the extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent run = shadowOf(stats).getNextStartedActivity();
        assertEquals(RunActivity.class.getName(), run.getComponent().getClassName());
        assertTrue(run.getStringExtra("com.lorlevia.companion.run").contains("exp-focus-forest"));
    }

    @Test
    public void tabsAndCalendarPickThePeriodTheSummaryCovers() {
        String ann = TestUtil.signedInPersona().getId();
        // y is last year, so the current period holds no run. far = (m + 5) % 12 + 1 lies six
        // months from m within the same year: m = 3 gives 9, and m = 7 gives 1.
        int y = LocalDate.now().getYear() - 1, m = LocalDate.now().getMonthValue(), far = (m + 5) % 12 + 1;
        backend.BackendServer.addRun(ann, "exp-focus-forest", 2, 8, null, null, at(y, m, 1));
        backend.BackendServer.addStatus(ann, at(y, m, 1) + 3600_000, 8, Arrays.asList("Calm"));
        backend.BackendServer.addRun(ann, "exp-focus-peaks", 4, 6, null, null, at(y, m, 20));
        backend.BackendServer.addRun(ann, "exp-calm-lake", 10, 10, null, null, at(y, far, 15));
        backend.BackendServer.addRun(ann, "exp-calm-lake", 10, 10, null, null, at(y, far, 16));
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        RecyclerView list = stats.findViewById(R.id.recyclerView);
        layout(list);
        TabLayout tabs = list.findViewById(R.id.periodTabs);
        View previous = list.findViewById(R.id.previousButton), next = list.findViewById(R.id.nextButton);

        // On the year tab, one step back reaches year y, where all four runs count.
        tabs.selectTab(tabs.getTabAt(2));
        previous.performClick();
        await(() -> {
            layout(list);
            return "4".equals(text(list, R.id.lorleviaCount));
        });
        // Feelings 2, 8, 8, 4, 6 and four 10s sum to 68 over 9 values, which is 7.6. Four runs
        // over 12 months is 0.33, shown as 0.3.
        assertSummary(list, String.valueOf(y), "4", "7.6", "0.3");
        tabs.selectTab(tabs.getTabAt(1));
        // The month tab keeps year y and shows month m, which holds the runs dated the 1st and the
        // 20th.
        String month = YearMonth.of(y, m).format(DateTimeFormatter.ofPattern("MMMM yyyy"));
        // Feelings 2, 8, 8, 4 and 6 average 28 / 5 = 5.6.
        assertSummary(list, month, "2", "5.6", "0.5");
        assertEquals(stats.getString(R.string.label_average_tripps_week), text(list, R.id.averageTrippsLabel));
        previous.performClick();
        // An empty month shows a dash for the feeling and 0.0 for runs per week.
        assertSummary(list, YearMonth.of(y, m).minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy")), "0", "\u2014", "0.0");
        next.performClick();
        assertSummary(list, month, "2", "5.6", "0.5");

        // Picking the 1st narrows the summary to that day: feelings 2, 8 and 8 give 6.0, and one
        // run in one day gives 1.0. Clicking the same cell again clears the selection.
        day(list, "1").performClick();
        assertSummary(list, month, "1", "6.0", "1.0");
        assertEquals(stats.getString(R.string.label_average_tripps_day), text(list, R.id.averageTrippsLabel));
        day(list, "1").performClick();
        assertSummary(list, month, "2", "5.6", "0.5");

        // Tab 0 is checked without its label. Its span holds only the first run and its status, so
        // the feeling is 6.0 again.
        tabs.selectTab(tabs.getTabAt(0));
        assertSummary(list, null, "1", "6.0", "0.1");
        list.findViewById(R.id.periodLabel).performClick();
        assertSummary(list, null, "0", "\u2014", "0.0");
    }

    private static long at(int year, int month, int day) {
        // clear() zeroes every field first, so the current seconds and milliseconds do not leak
        // in. Calendar months are zero-based, hence month - 1, and the time is fixed at noon local
        // time.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    private static void assertSummary(RecyclerView list, String period, String runs, String feeling, String perPeriod) {
        layout(list);
        if (period != null) assertEquals(period, text(list, R.id.periodLabel));
        assertEquals(runs + " " + feeling + " " + perPeriod,
                text(list, R.id.lorleviaCount) + " " + text(list, R.id.averageFeeling) + " " + text(list, R.id.averageTripps));
        assertEquals(Integer.parseInt(runs) + 1, list.getAdapter().getItemCount());
    }

    /** The calendar's cell for the day of the month shown. */
    private static View day(RecyclerView list, String label) {
        // Child 2 of the calendar view is taken as a grid of week rows with seven TextView cells
        // each. The first cell whose text equals label, scanning row by row, is returned.
        ViewGroup grid = (ViewGroup) ((ViewGroup) list.findViewById(R.id.calendarView)).getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++)
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) ((ViewGroup) grid.getChildAt(r)).getChildAt(c);
                if (cell.getText().toString().equals(label)) return cell;
            }
        throw new AssertionError("no day " + label);
    }

    private static void layout(RecyclerView list) {
        // This runs posted main-thread work such as adapter updates. It then measures with
        // unspecified specs and lays the list out at 1080 by 5000 pixels, so rows get bound and
        // findViewById can reach them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }
}
