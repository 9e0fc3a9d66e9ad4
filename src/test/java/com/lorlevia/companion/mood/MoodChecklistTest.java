/*
 * Robolectric tests for the mood description screen and the stats client, checking what status
 * reaches the backend history. One test ticks checklist rows, logs through the menu and reads the
 * first saved status. The other checks that a feeling outside 0 to 10, or no feeling extra at all,
 * finishes the activity. It also checks that the client answers such feelings with a null status
 * and a null failure and saves nothing.
 */
package com.lorlevia.companion.mood;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.MoodLogDescriptionActivity;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.model.Mood;
import com.lorlevia.companion.repository.ApiClient;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoodChecklistTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestUtil.signedInUser();
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Turns a data index into a list position by adding the header count, so with one header index
     * 1 becomes position 2. It forces a 1080 by 1920 measure and layout so the rows exist as child
     * views. Then it clicks the child at position minus first visible position, because getChildAt
     * counts visible children only.
     */
    private static void tick(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void checklistLogsFeelingAndCheckedMoods() {
        Intent intent = new Intent(ctx, MoodLogDescriptionActivity.class).putExtra(MoodLogDescriptionActivity.KEY_FEELING, 4);
        MoodLogDescriptionActivity activity = Robolectric.buildActivity(MoodLogDescriptionActivity.class, intent).setup().get();
        ListView list = activity.findViewById(ResourceIds.resourceIdLowerE1);
        tick(list, 1);
        tick(list, 2);
        // Ticking index 1 a second time unticks it, so only index 2 stays checked; the assertion
        // below expects FOCUSED alone.
        tick(list, 1);
        shadowOf(activity).clickMenuItem(R.id.actionLog);
        // Logging saves asynchronously, so wait for the started activity before reading it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PersonaStatusFragment saved = TestUtil.statusHistory().get(0);
        assertEquals(Integer.valueOf(4), saved.getFeeling());
        assertEquals(Collections.singletonList(Mood.FOCUSED), saved.getMood());
    }

    @Test
    public void feelingOutsideZeroToTenIsRefused() {
        Intent intent = new Intent(ctx, MoodLogDescriptionActivity.class).putExtra(MoodLogDescriptionActivity.KEY_FEELING, 11);
        assertTrue(Robolectric.buildActivity(MoodLogDescriptionActivity.class, intent).setup().get().isFinishing());
        // This build passes no intent at all, so a missing feeling extra is refused the same way.
        assertTrue(Robolectric.buildActivity(MoodLogDescriptionActivity.class).setup().get().isFinishing());

        AtomicInteger answers = new AtomicInteger();
        // -1 and 11 sit just outside each end of the range.
        for (int feeling : new int[] {-1, 11}) {
            ApiClient.stats.updateMood(ctx, feeling, Arrays.asList(Mood.CALM), (status, failure) -> {
                assertNull(status);
                assertNull(failure);
                answers.incrementAndGet();
                return Unit.INSTANCE;
            });
        }
        // This is read right after the loop with no wait, so each callback must have run before
        // updateMood returned; 2 means one answer per refused feeling.
        assertEquals(2, answers.get());
        assertTrue(TestUtil.statusHistory().isEmpty());
    }
}
