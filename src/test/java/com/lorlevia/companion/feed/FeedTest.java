/*
 * Tests the feed screen against the backend, adding runs for personas and laying the feed's
 * RecyclerView out by hand so that rows bind and more pages load. One test follows a public
 * member's run to the profile and reports it. Another checks the error shown without a persona,
 * paging past the first 20 items, and pull-to-refresh. The third deletes the personas whose items
 * serve as paging cursors and checks the retry and the refresh. show() lays the list out at a
 * position, and row() binds any position into a new holder so its text can be read even off
 * screen.
 */
package com.lorlevia.companion.feed;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.TestUtil.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.FeedActivity;
import com.lorlevia.companion.activity.PersonaPublicSettingsActivity;
import com.lorlevia.companion.activity.PublicPersonaActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.fragment.PersonaFragment;
import com.lorlevia.companion.model.Visibility;
import com.lorlevia.companion.repository.ApiClient;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Test
    public void publicMemberRunShowsInFeedAndCanBeReported() {
        // The report must carry this id, since the profile opened from the feed is this persona's
        // own.
        String ann = TestUtil.signedInPersona().getId();
        Context ctx = RuntimeEnvironment.getApplication();
        PersonaPublicSettingsActivity settings = Robolectric.buildActivity(PersonaPublicSettingsActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.publicSwitch)).setChecked(true);
        backend.BackendServer.addRun(ann, "exp-focus-forest", 4, 7, null, null);
        // The nanoTime suffix keeps the username distinct from names created earlier on the same
        // backend.
        TestUtil.addPersona("Dee", "dee" + System.nanoTime() % 100000);

        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler_view_feed);
        // Measuring and laying out on every check lets the list create its row once the load has
        // filled the adapter; exactly one item and one child are required.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(0);
        // Trailing digits are replaced with "1" so that the random suffix does not matter; for
        // example "ann48213" becomes "ann1".
        assertEquals("ann1", ((TextView) item.itemView.findViewById(R.id.text_view_persona_name)).getText().toString().replaceAll("\\d+$", "1"));
        assertEquals("Forest Focus", ((TextView) item.itemView.findViewById(R.id.text_view_experience_name)).getText().toString());

        item.itemView.findViewById(R.id.avatarView).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(PublicPersonaActivity.class.getName(), open.getComponent().getClassName());
        PublicPersonaActivity profile = Robolectric.buildActivity(PublicPersonaActivity.class, open).setup().get();
        Toolbar bar = profile.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals(((TextView) item.itemView.findViewById(R.id.text_view_persona_name)).getText(), bar.getTitle());
        int[] avatarAt = new int[2], barAt = new int[2];
        profile.findViewById(R.id.avatarImageView).getLocationInWindow(avatarAt);
        bar.getLocationInWindow(barAt);
        // The avatar must lie wholly below the action bar, not under it.
        assertTrue(avatarAt[1] >= barAt[1] + bar.getHeight());
        assertTrue(bar.showOverflowMenu());
        // Idling lets the overflow popup appear before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView overflow = (ListView) shadowOf(profile.getApplication()).getLatestPopupWindow().getContentView();
        // The first overflow item opens the dialog whose report option is clicked next.
        overflow.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.reportInappropriate).performClick();
        await(() -> !backend.BackendServer.personaReports().isEmpty());
        Map<String, Object> report = backend.BackendServer.personaReports().get(0);
        assertEquals(ann, report.get("personaId"));
        // The confirmation comes after the report is stored, and waiting for an AlertDialog skips
        // past the report dialog itself.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.confirmation_reported), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The negative button on the confirmation closes the profile.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void scrollingLoadsOlderPagesAndPullToRefreshStartsOver() throws Exception {
        // Without a persona the feed cannot load and shows its error in a snackbar.
        TestUtil.freshBackend();
        FeedActivity noPersona = Robolectric.buildActivity(FeedActivity.class).setup().get();
        await(() -> snackbar(noPersona) != null);
        assertEquals(noPersona.getString(R.string.error_feed), snackbar(noPersona));

        String ann = TestUtil.signedInPersona().getId();
        for (int i = 0; i < 26; i++) backend.BackendServer.addRun(ann, "exp-focus-forest", 4, 7, null, null);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler_view_feed);
        // The first page holds 20 items.
        await(() -> list.getAdapter().getItemCount() == 20);
        // Laying out at 15 binds rows near the end of the page, which is expected to load the next
        // page.
        show(list, 15);
        // 26 runs and the weekly goal reached at the 3rd: the 7 items older than the 20th follow it.
        await(() -> list.getAdapter().getItemCount() == 27);
        // Example: positions 0 to 19 are the 20 newest runs and 20 to 22 the next three. Position
        // 23 is the goal item, just above the third run, and 24 to 26 are the three oldest runs.
        assertEquals(feed.getString(R.string.label_feed_achieved_weekly_runs_goal), row(list, 23, R.id.text_view_persona_action));
        assertEquals(feed.getString(R.string.label_feed_completed_run), row(list, 26, R.id.text_view_persona_action));

        backend.BackendServer.addRun(ann, "exp-chill-beach", 4, 7, null, null);
        // The refresh listener is private, so it is read by reflection from SwipeRefreshLayout's
        // mListener field and called as a pull would call it; if that field is missing,
        // getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(feed.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // A refresh starts over at one page of 20, so the beach run added just before it comes
        // first.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Sunset Beach", row(list, 0, R.id.text_view_experience_name));
    }

    @Test
    public void removedCursorRetriesWithTheOneBeforeThenRefreshes() {
        PersonaFragment ann = TestUtil.signedInPersona();
        Context ctx = RuntimeEnvironment.getApplication();
        String dee = publicPersona(ctx, "dee"), eve = publicPersona(ctx, "eve");
        // Ann is saved back as the session persona after the two public personas were set up.
        AccountSession.savePersona(ctx, ann);
        // Runs are added oldest first: two for Dee, three for Ann and one for Eve, and after them
        // Ann's 19 lake runs.
        for (String p : Arrays.asList(dee, dee, ann.getId(), ann.getId(), ann.getId(), eve))
            backend.BackendServer.addRun(p, "exp-focus-forest", 4, 7, null, null);
        for (int i = 0; i < 19; i++) backend.BackendServer.addRun(ann.getId(), "exp-calm-lake", 4, 7, null, null);
        // Newest first: 19 of Ann's runs, Eve's run; then the goal, Ann's 3 runs and Dee's 2 runs.
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler_view_feed);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Row 19, Eve's run, is the last item on the first page and so the cursor for the next
        // page.
        String eveName = row(list, 19, R.id.text_view_persona_name);

        // Deleting Eve removes the cursor item, so the next page must be loaded from the item
        // before it.
        deletePersona(ctx, eve);
        show(list, 15);
        // The expected 26 is the 20 items already shown plus the goal, Ann's 3 forest runs and
        // Dee's 2 runs. Eve's row stays because the list already holds it.
        await(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(eveName, row(list, 19, R.id.text_view_persona_name));
        assertEquals(feed.getString(R.string.label_feed_achieved_weekly_runs_goal), row(list, 20, R.id.text_view_persona_action));
        assertTrue(row(list, 25, R.id.text_view_persona_name).startsWith("dee"));

        deletePersona(ctx, dee);
        // With Dee deleted as well, the load from position 21 is expected to end in a refresh,
        // after which the first page is Ann's 19 lake runs followed by the goal at 19.
        show(list, 21);
        // The refresh indicator must also have stopped, so the page read is the refreshed one and
        // not the page before it.
        await(() -> list.getAdapter().getItemCount() == 20 && !feed.<SwipeRefreshLayout>findViewById(R.id.swipe_refresh_layout).isRefreshing());
        assertEquals(feed.getString(R.string.label_feed_achieved_weekly_runs_goal), row(list, 19, R.id.text_view_persona_action));
        assertEquals("Still Lake", row(list, 18, R.id.text_view_experience_name));
    }

    /**
     * Adds a persona and makes it public through updatePersona, passing null for every other
     * field. The id is read from the persona the callback returns; if the callback's first
     * argument is null, the wait never ends.
     */
    private static String publicPersona(Context ctx, String name) {
        TestUtil.addPersona(name, name + System.nanoTime() % 100000);
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.account.updatePersona(ctx, null, null, null, null, null, Visibility.PUBLIC, (q, f) -> {
            done.set(q);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        return ((PersonaFragment) done.get()).getId();
    }

    private static void deletePersona(Context ctx, String id) {
        AtomicReference<Object> done = new AtomicReference<>();
        // A null failure means success and is stored as "ok".
        ApiClient.account.deletePersona(ctx, id, failure -> {
            done.set(failure == null ? "ok" : failure);
            return Unit.INSTANCE;
        });
        // Only success ends the wait; a stored failure never matches "ok".
        await(() -> "ok".equals(done.get()));
    }

    /** Lays the list out scrolled to the position: the rows from there on are bound. */
    private static void show(RecyclerView list, int position) {
        // scrollToPosition takes effect on the next layout, which is why the measure and layout
        // follow it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A text of the row at the position, bound by the list's adapter in a holder of its own. */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created from the adapter so that any position can be bound and read,
        // whether or not the list has attached a view for it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
