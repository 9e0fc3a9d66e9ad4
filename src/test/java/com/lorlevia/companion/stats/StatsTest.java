package com.lorlevia.companion.stats;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import java.util.Arrays;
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
        await(() -> {
            layout(list);
            return list.getAdapter().getItemCount() == 2;
        });

        assertEquals("1", text(list, R.id.lorleviaCount));
        assertEquals("5.7", text(list, R.id.averageFeeling));
        Set<String> words = new HashSet<>();
        for (WordItem w : ((WordCloudView) list.findViewById(R.id.wordCloud)).getWords()) words.add(w.getWord());
        assertEquals(new HashSet<>(Arrays.asList("Calm", "Worried")), words);
        Set<Float> plotted = new HashSet<>();
        for (LineDataSet set : ((LineChart) list.findViewById(R.id.feelingChart)).getData().getDataSets())
            for (Entry e : set.getEntries()) plotted.add(e.getY());
        assertEquals(new HashSet<>(Arrays.asList(0.3f, 0.6f, 0.8f)), plotted);
        assertEquals("Forest Focus", text(list, R.id.runName));

        TabLayout tabs = list.findViewById(R.id.periodTabs);
        tabs.selectTab(tabs.getTabAt(2));
        layout(list);
        assertEquals(stats.getString(R.string.label_average_tripps_month), text(list, R.id.averageTrippsLabel));
        assertEquals("1", text(list, R.id.lorleviaCount));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent run = shadowOf(stats).getNextStartedActivity();
        assertEquals(RunActivity.class.getName(), run.getComponent().getClassName());
        assertTrue(run.getStringExtra("com.lorlevia.companion.run").contains("exp-focus-forest"));
    }

    private static void layout(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }
}
