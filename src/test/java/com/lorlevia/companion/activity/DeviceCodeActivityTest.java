/*
 * Tests the screen where a user types a headset's pairing code, with a fresh signed-in user from
 * TestUtil.signedInUser for each test. Valid codes come from BackendServer.createPairingCode. A
 * good code finishes the screen and the device appears in the account's device list. A code of the
 * wrong length, a code that does not match and an expired code all leave the screen open.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.extensions.DeviceKt;
import com.lorlevia.companion.fragment.PairingFragment;
import com.lorlevia.companion.repository.ApiClient;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceCodeActivityTest {
    @Before
    public void setUp() {
        TestUtil.signedInUser();
    }

    /**
     * Builds a new screen for each code, and checks the submit button is enabled exactly when the
     * code has six characters; for example "12345" leaves it disabled, so the click does nothing.
     */
    private DeviceCodeActivity submit(String code) {
        DeviceCodeActivity activity = Robolectric.buildActivity(DeviceCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.codeEntry)).setText(code);
        Button submit = activity.findViewById(R.id.submitButton);
        assertEquals(code.length() == 6, submit.isEnabled());
        submit.performClick();
        return activity;
    }

    /**
     * Result code 1 marks a successful pairing; loading the devices then shows the model name
     * given when the code was made.
     */
    @Test
    public void pairsTheHeadsetShowingTheCode() {
        String code = BackendServer.createPairingCode("Quest 2", "Standalone_HMD");
        DeviceCodeActivity activity = submit(code);
        TestUtil.await(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());

        @SuppressWarnings("unchecked")
        List<PairingFragment>[] devices = new List[1];
        ApiClient.device.loadDevices(activity, (list, error) -> { devices[0] = (List<PairingFragment>) list; return Unit.INSTANCE; });
        TestUtil.await(() -> devices[0] != null);
        assertEquals("Quest 2", DeviceKt.getDeviceFragment(devices[0].get(0)).getModel());
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() throws Exception {
        DeviceCodeActivity shortCode = submit("12345");
        assertFalse(shortCode.isFinishing());

        String good = BackendServer.createPairingCode("Quest 2", "Standalone_HMD");
        // The wrong code is "000000" unless that is the real code, in which case "111111" is used,
        // so it can never match.
        assertIncorrect(submit(good.equals("000000") ? "111111" : "000000"));

        String old = BackendServer.createPairingCode("Rift S", "PC_HMD");
        // The pairing codes are in a private static map of BackendServer keyed by code; setting
        // the entry's createdAt to 0 makes a valid code old enough to be refused.
        Field codes = BackendServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        ((Map<String, Map<String, Object>>) codes.get(null)).get(old).put("createdAt", 0L);
        assertIncorrect(submit(old));
    }

    /**
     * Dismissing the dialog matters: the next check waits for the latest dialog to be showing, and
     * would otherwise see this one.
     */
    private static void assertIncorrect(DeviceCodeActivity activity) {
        TestUtil.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_title_incorrect_code), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.dismiss();
    }
}
