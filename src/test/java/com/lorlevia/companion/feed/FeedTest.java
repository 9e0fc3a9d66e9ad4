package com.lorlevia.companion.feed;

import static com.lorlevia.companion.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlevia.companion.R;
import com.lorlevia.companion.ResourceIds;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.activity.FeedActivity;
import com.lorlevia.companion.activity.PersonaPublicSettingsActivity;
import com.lorlevia.companion.activity.PublicPersonaActivity;
import com.lorlevia.companion.extensions.AccountSession;
import com.lorlevia.companion.model.Gender;
import com.lorlevia.companion.repository.ApiClient;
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
        TestUtil.signedInUser();
        Context ctx = RuntimeEnvironment.getApplication();
        String ann = AccountSession.getPersona(ctx).getId();
        PersonaPublicSettingsActivity settings = Robolectric.buildActivity(PersonaPublicSettingsActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.publicSwitch)).setChecked(true);
        backend.BackendServer.addRun(ann, "exp-focus-forest", 4, 7, null, null);
        AtomicReference<Object> done = new AtomicReference<>();
        ApiClient.account.createPersona(ctx, "Dee", "", "dee" + System.nanoTime() % 100000, "", Gender.values()[0], (p, failure) -> {
            done.set(failure == null ? "ok" : failure);
            return Unit.INSTANCE;
        });
        await(() -> done.get() != null);

        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycler_view_feed);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(0);
        assertEquals("ann1", ((TextView) item.itemView.findViewById(R.id.text_view_persona_name)).getText().toString().replaceAll("\\d+$", "1"));
        assertEquals("Forest Focus", ((TextView) item.itemView.findViewById(R.id.text_view_experience_name)).getText().toString());

        item.itemView.findViewById(R.id.avatarView).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(PublicPersonaActivity.class.getName(), open.getComponent().getClassName());
        PublicPersonaActivity profile = Robolectric.buildActivity(PublicPersonaActivity.class, open).setup().get();
        assertTrue(shadowOf(profile).clickMenuItem(R.id.actionReport));
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.reportInappropriate).performClick();
        await(() -> !backend.BackendServer.personaReports().isEmpty());
        Map<String, Object> report = backend.BackendServer.personaReports().get(0);
        assertEquals(ann, report.get("personaId"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.confirmation_reported), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
    }
}
