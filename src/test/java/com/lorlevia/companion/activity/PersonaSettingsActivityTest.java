/*
 * Exercises the persona settings screen for a signed-in user whose subscription is set to active
 * on the backend before the screen is built. Each test clicks a settings button and inspects the
 * intent that the screen starts. Where the target's content matters, it builds the target activity
 * from that intent: web pages for the legal texts and help, a mail chooser for contact, and the
 * system and in-app notification settings.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import backend.BackendServer;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonaSettingsActivityTest {
    /**
     * Rebuilt in setUp for every test, after the subscription status is set, so each test sees a
     * newly created screen.
     */
    private PersonaSettingsActivity settings;

    @Before
    public void setUp() {
        TestUtil.signedInUser();
        // Set before the activity is built, so the status it loads on creation is already active.
        BackendServer.setSubscriptionStatus(FirebaseAuth.getInstance().getCurrentUser().getUid(), "Active");
        settings = Robolectric.buildActivity(PersonaSettingsActivity.class).setup().get();
    }

    /**
     * Returns null if the click starts nothing, and callers use the result directly, so a missing
     * start fails with a NullPointerException.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsAccountStatusAndVersion() throws Exception {
        TextView status = settings.findViewById(R.id.textViewAccount);
        // The status view becomes visible only after its load completes, so visibility is awaited
        // before the text is read.
        TestUtil.await(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.description_subscription_status_active), status.getText().toString());
        // The expected text is the app name followed by the version name and the version code in
        // parentheses.
        assertEquals(settings.getString(R.string.app_name) + " 1.0 (1)",
                ((TextView) settings.findViewById(R.id.textViewVersionNumber)).getText().toString());
        // a subscribed account manages its subscription
        Intent subscription = click(R.id.buttonSubscription);
        assertEquals(settings.getString(R.string.url_lorlevia_manage_subscription), subscription.getDataString());
    }

    @Test
    public void opensTermsPrivacyFaqAndContact() {
        Intent terms = click(R.id.buttonTermsOfService);
        // The terms and privacy pages are loaded as data with a base URL, so each check waits for
        // the last such load and searches its text. The FAQ page is checked by its loaded URL
        // instead.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        TestUtil.await(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Terms of Service"));

        Intent privacy = click(R.id.buttonPrivacyPolicy);
        WebViewActivity policy = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        TestUtil.await(() -> shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Privacy Policy"));

        Intent faq = click(R.id.buttonFAQ);
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals("https://help.vendor.example", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());

        settings.findViewById(R.id.buttonContact).performClick();
        AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
        contact.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the dialog click, so the started intent
        // exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The started intent is a chooser that wraps the mail intent in EXTRA_INTENT.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto URI the scheme-specific part is the address, which must equal the support
        // email resource.
        assertEquals(settings.getString(R.string.support_email), mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void notificationSettingsOpenForThisApp() {
        Intent system = click(R.id.buttonNotificationSettings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        NotificationSettingsActivity inApp = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // The in-app screen hosts a framework PreferenceFragment in android.R.id.content, so it is
        // found through the framework fragment manager, not the support one.
        android.preference.PreferenceFragment fragment = (android.preference.PreferenceFragment) inApp.getFragmentManager().findFragmentById(android.R.id.content);
        for (int id : new int[] {R.string.notification_lorlevia_reminder_channel_id, R.string.notification_mood_reminder_channel_id,
                R.string.notification_community_channel_id}) {
            // There must be one switch for each notification channel, keyed by the channel id
            // string.
            assertTrue(fragment.findPreference(inApp.getString(id)) instanceof android.preference.SwitchPreference);
        }
    }
}
