/*
 * Tests the photo collection screen against BackendServer. It covers the empty state with and
 * without a paid plan, the offline dialog with retry and log out, deleting photos picked in select
 * mode, and the photo tutorial. The helpers lay the grid out by hand until the expected number of
 * items is bound, fetch a view inside one grid slot, and wait for the latest dialog with a given
 * title. The offline test stops the server to force load failures and starts it again before it
 * ends.
 */
package com.lorlevia.companion.photos;

import static com.lorlevia.companion.TestUtil.await;
import static com.lorlevia.companion.photos.PhotoDetailsTest.backendPhotos;
import static com.lorlevia.companion.photos.PhotoDetailsTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.LaunchActivity;
import com.lorlevia.companion.activity.PhotoListActivity;
import com.lorlevia.companion.activity.PhotoTutorialActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.fragment.GiftFragment;
import com.lorlevia.companion.model.Visibility2;
import com.lorlevia.companion.repository.ApiClient;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoListTest {
    /**
     * JUnit makes a new instance for each test, so each test reads the application of its own
     * Robolectric environment.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static int visibility(PhotoListActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Lays the grid out until it holds count items, all bound. */
    private static RecyclerView grid(PhotoListActivity a, int count) {
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // Measuring and laying out again on every check lets newly loaded items get bound; when
        // count is 0 only the adapter size matters, since no holder can exist.
        await(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            // A bound last position is taken to mean every item is bound; with 3 items that means
            // position 2 has a view holder.
            return grid.getAdapter().getItemCount() == count && (count == 0 || grid.findViewHolderForAdapterPosition(count - 1) != null);
        });
        return grid;
    }

    private static View slot(RecyclerView grid, int position, int id) {
        // Throws a NullPointerException when the position has no bound holder, which is why the
        // tests call grid before using slot.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The app's custom alert dialog with this title, once it shows. */
    private static Dialog dialog(Context ctx, int title) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and its title view must be a TextView; a dialog
            // with a different title keeps the wait going.
            return d != null && d.isShowing() && ctx.getString(title).equals(((TextView) d.findViewById(R.id.title)).getText().toString());
        });
        // Reads the latest dialog again after the wait, which is the matching one unless a newer
        // dialog appeared in between.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyCollectionOffersSubscriptionOnlyWithoutPaidPlan() {
        TestUtil.signedInUser();
        PhotoListActivity free = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        // Without a paid plan the empty view appears once the first load ends, and the upload
        // button stays hidden.
        await(() -> visibility(free, R.id.layout_view_empty_user) == View.VISIBLE);
        assertEquals(View.GONE, visibility(free, R.id.button_action_upload));
        free.findViewById(R.id.get_lorlevia_now_button).performClick();
        Intent web = shadowOf(free).getNextStartedActivity();
        // The subscription button opens a web page through ACTION_VIEW rather than another screen
        // of the app.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.companion-app.example/subscription/get-now/", web.getDataString());

        BackendServer.setAccountType(FirebaseAuth.getInstance().getCurrentUser().getUid(), "PremiumPersonal");
        AtomicReference<Object> done = new AtomicReference<>();
        // Setting the plan on the backend is followed by an awaited getAccount call, so the new
        // plan is fetched before the second list screen is built.
        ApiClient.account.getAccount(ctx, (account, failure) -> {
            done.set(failure == null ? "ok" : failure);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);
        PhotoListActivity paid = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        // With a paid plan and no photos, the screen shows layout_view_error_user instead of the
        // empty view, along with the upload button.
        await(() -> visibility(paid, R.id.layout_view_error_user) == View.VISIBLE);
        assertEquals(View.GONE, visibility(paid, R.id.layout_view_empty_user));
        assertEquals(View.GONE, visibility(paid, R.id.get_lorlevia_now_button));
        assertEquals(View.VISIBLE, visibility(paid, R.id.button_action_upload));
    }

    @Test
    public void loadFailureOffersRetryAndLogOut() throws Exception {
        TestUtil.signedInUser();
        // One uploaded photo gives the later retry a non-empty result to show.
        upload(ctx, Visibility2.PRIVATE);
        // With the server stopped, the first load fails and the offline dialog appears.
        BackendServer.stop();
        ActivityController<PhotoListActivity> screen = Robolectric.buildActivity(PhotoListActivity.class).setup();
        PhotoListActivity list = screen.get();
        Dialog offline = dialog(ctx, R.string.alert_title_offline);
        // The right button of the offline dialog carries the retry text.
        assertEquals(ctx.getString(R.string.action_retry), ((TextView) offline.findViewById(R.id.right_button)).getText().toString());

        BackendServer.start();
        // Retry is pressed only after the server is back, so the reload finds the single photo.
        offline.findViewById(R.id.right_button).performClick();
        grid(list, 1);
        assertEquals(View.VISIBLE, visibility(list, R.id.nested_scroll_view));

        BackendServer.stop();
        // The test expects pausing and resuming the same activity to load again, which fails now
        // that the server is stopped once more.
        screen.pause().resume();
        Dialog again = dialog(ctx, R.string.alert_title_offline);
        // Reference inequality shows a new dialog was shown rather than the first one being
        // reused.
        assertTrue(again != offline);
        // The left button logs out: it starts the launch screen and clears both the Firebase user
        // and the stored account.
        again.findViewById(R.id.left_button).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AccountSession.getAccount(ctx));
        // Starts the server again so it is running when this test ends.
        BackendServer.start();
    }

    @Test
    public void selectSeveralPhotosAndDeleteThem() throws Exception {
        TestUtil.signedInUser();
        // Three uploads fill positions 0 to 2, and before keeps the backend's order so the
        // surviving photo can be matched by id.
        for (int i = 0; i < 3; i++) upload(ctx, Visibility2.PRIVATE);
        List<GiftFragment> before = backendPhotos(ctx);
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        RecyclerView grid = grid(list, 3);
        // If the test acted before the progress bar hides, that reload could rebind the slots
        // under the clicks that follow.
        await(() -> visibility(list, R.id.progress_bar) == View.GONE);   // the fresh load after the cached one
        TextView selectPrompt = list.findViewById(R.id.select_state_prompt);

        // A long press enters select mode, which shows a checkbox in every slot and expands the
        // bottom sheet; grid is called again so the rebound holders are laid out.
        slot(grid, 0, R.id.photoButton).performLongClick();
        grid(list, 3);
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, slot(grid, i, R.id.checkbox).getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(list.findViewById(R.id.lyt_bottom_sheet)).getState());
        slot(grid, 0, R.id.photoButton).performClick();   // deselects the long-pressed photo
        // An alpha of 0.15 marks the delete action as inactive once nothing is selected.
        assertEquals(0.15f, list.findViewById(R.id.layout_delete_state).getAlpha(), 0.001f);
        // Select all switches the prompt to deselect all. Unchecking position 2 then leaves two of
        // the three selected, and the prompt goes back to select all.
        list.findViewById(R.id.layout_select_state).performClick();
        assertEquals(list.getString(R.string.action_avatar_deselect_all), selectPrompt.getText().toString());
        grid(list, 3);
        slot(grid, 2, R.id.checkbox).performClick();
        assertEquals(list.getString(R.string.action_avatar_select_all), selectPrompt.getText().toString());

        list.findViewById(R.id.layout_delete_state).performClick();
        // With two photos selected the plural delete title appears, and its right button confirms
        // the delete.
        dialog(ctx, R.string.alert_title_delete_photos).findViewById(R.id.right_button).performClick();
        await(() -> backendPhotos(ctx).size() == 1);
        // Positions 0 and 1 were deleted, so the remaining photo must be the one at index 2 of
        // before, given that the grid lists photos in backend order.
        assertEquals(before.get(2).getId(), backendPhotos(ctx).get(0).getId());
        grid(list, 1);

        slot(grid, 0, R.id.photoButton).performLongClick();
        list.findViewById(R.id.layout_delete_state).performClick();
        // With one photo selected the singular title appears, and its left button cancels, so the
        // count stays at 1.
        dialog(ctx, R.string.alert_title_delete_photo).findViewById(R.id.left_button).performClick();
        assertEquals(1, backendPhotos(ctx).size());
    }

    @Test
    public void tutorialClosesOrOpensPhotoList() {
        PhotoTutorialActivity toList = Robolectric.buildActivity(PhotoTutorialActivity.class).setup().get();
        // Skip opens the photo list and finishes the tutorial.
        toList.findViewById(R.id.skipButton).performClick();
        assertEquals(PhotoListActivity.class.getName(), shadowOf(toList).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toList.isFinishing());

        PhotoTutorialActivity pages = Robolectric.buildActivity(PhotoTutorialActivity.class).setup().get();
        // Three taps on next from page 0 leave the pager at index 2, not 3.
        for (int i = 0; i < 3; i++) pages.findViewById(R.id.nextButton).performClick();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) pages.findViewById(R.id.viewPager)).getCurrentItem());

        // With the finish extra set, back closes the tutorial without starting any other screen.
        Intent finishing = new Intent(ctx, PhotoTutorialActivity.class).putExtra("com.lorlevia.companion.finish", true);
        PhotoTutorialActivity back = Robolectric.buildActivity(PhotoTutorialActivity.class, finishing).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }
}
