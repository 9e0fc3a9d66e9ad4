/*
 * Robolectric tests for the two-step mood log: a feeling score screen, then a mood selection
 * screen, reached from the home button or from a reminder deep link through the launch screen.
 * Each step's started intent is checked and then built into the next activity by start, so the
 * chain follows the intents the app really fires. setUp resets the progress and selected moods
 * held in the two activities' companions, because that static state outlives a single test.
 * Outcomes are checked in the saved status history and in the toast shown back home.
 */
package com.lorlevia.companion.mood;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.activity.MainActivity;
import com.lorlevia.companion.activity.MoodLogFeeling2Activity;
import com.lorlevia.companion.activity.MoodLogFeelingActivity;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.model.Mood;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodLogTest {
    private Context ctx;

    @Before
    public void setUp() {
        TestUtil.signedInUser();
        ctx = RuntimeEnvironment.getApplication();
        // Companion state is static, so without this reset one test's seek bar value or picks
        // would leak into the next.
        MoodLogFeelingActivity.Companion.setProgress(55);
        MoodLogFeeling2Activity.Companion.setSelectedMoods(new ArrayList<>());
    }

    /**
     * Fails on the intent's target class first, so a wrong navigation is reported here and not as
     * a later missing view.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent started) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /**
     * Measure and layout come first, because findViewHolderForAdapterPosition finds nothing until
     * the RecyclerView has bound its rows.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeButtonScoreThenFeelingsSavesStatus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ResourceIds.resourceIdLowerO1).performClick();
        MoodLogFeelingActivity step1 = start(MoodLogFeelingActivity.class, shadowOf(main).getNextStartedActivity());
        Button next = step1.findViewById(ResourceIds.nextButton);
        // Next stays disabled and the value reads "?" until the seek bar moves; progress 73 is
        // then shown as 7, and 7 is also the feeling that gets saved.
        assertFalse(next.isEnabled());
        assertEquals("?", ((TextView) step1.findViewById(ResourceIds.moodValueTextView)).getText().toString());
        ((SeekBar) step1.findViewById(ResourceIds.moodSeekBar)).setProgress(73);
        assertEquals("7", ((TextView) step1.findViewById(ResourceIds.moodValueTextView)).getText().toString());
        next.performClick();

        MoodLogFeeling2Activity step2 = start(MoodLogFeeling2Activity.class, shadowOf(step1).getNextStartedActivity());
        RecyclerView list = step2.findViewById(ResourceIds.moodsRecyclerView);
        // Ten moods are offered; tapping positions 0 and 3 saves BORED then CALM, in tap order.
        assertEquals(10, list.getAdapter().getItemCount());
        tap(list, 0);
        tap(list, 3);
        Button submit = step2.findViewById(ResourceIds.submitButton);
        submit.performClick();
        // Submit is disabled at once after the click, before the asynchronous save finishes.
        assertFalse(submit.isEnabled());
        await(() -> shadowOf(step2).peekNextStartedActivity() != null);
        start(MainActivity.class, shadowOf(step2).getNextStartedActivity());
        // home says the mood was saved, and nothing else
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(ctx.getString(R.string.toast_message_save_mood_log),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.subtitle)).getText().toString());

        // Exactly one status is saved for one submit.
        List<PersonaStatusFragment> saved = TestUtil.statusHistory();
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(7), saved.get(0).getFeeling());
        assertEquals(Arrays.asList(Mood.BORED, Mood.CALM), saved.get(0).getMood());
    }

    @Test
    public void reminderDeepLinkOpensMoodLogAndSkipSendsNoFeeling() {
        // The launch screen reads the reminder target from this extra.
        Intent link = new Intent(ctx, LaunchActivity.class).putExtra("com.lorlevia.companion.deep_link", "DEEP_LINK_LOG_MOOD");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        await(() -> shadowOf(launch).peekNextStartedActivity() != null);
        MainActivity main = start(MainActivity.class, shadowOf(launch).getNextStartedActivity());
        // Called by hand before the test looks for the started mood screen, since the test does
        // not wait for any transition to run on its own.
        main.onEnterAnimationComplete();
        MoodLogFeelingActivity step1 = start(MoodLogFeelingActivity.class, shadowOf(main).getNextStartedActivity());
        // Skipping the score still leads to step two, where submit is enabled with nothing picked.
        // The status saved from there has a null feeling and an empty mood list.
        step1.findViewById(ResourceIds.skipButton).performClick();

        MoodLogFeeling2Activity step2 = start(MoodLogFeeling2Activity.class, shadowOf(step1).getNextStartedActivity());
        Button submit = step2.findViewById(ResourceIds.submitButton);
        assertTrue(submit.isEnabled());
        submit.performClick();
        await(() -> shadowOf(step2).peekNextStartedActivity() != null);
        PersonaStatusFragment saved = TestUtil.statusHistory().get(0);
        assertNull(saved.getFeeling());
        assertTrue(saved.getMood().isEmpty());
    }
}
