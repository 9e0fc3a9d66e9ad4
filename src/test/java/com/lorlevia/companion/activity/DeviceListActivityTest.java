/*
 * Tests the device list of a fresh signed-in user. One test pairs a headset through
 * ApiClient.device, checks its row shows the name and the type text, and forgets it. The other
 * checks that the add button opens code entry for a result and that a successful result shows the
 * connect toast.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.lorlevia.companion.R;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.extensions.DeviceTypeKt;
import com.lorlevia.companion.model.DeviceType;
import com.lorlevia.companion.repository.ApiClient;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    @Before
    public void setUp() {
        TestUtil.signedInUser();
    }

    /**
     * Waits for the adapter to be set, then measures and lays out the list at 1000 by 2000 pixels;
     * without a layout pass the RecyclerView has no child rows and getChildAt(0) would return
     * null.
     */
    private static RecyclerView loadedList(DeviceListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.deviceList);
        TestUtil.await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsPairedDeviceAndForgetsIt() {
        boolean[] paired = {false};
        // Pairs with a newly made code directly through the repository, so the device exists
        // before the list screen opens.
        ApiClient.device.pairDevice(RuntimeEnvironment.getApplication(), BackendServer.createPairingCode("Quest 2", "Standalone_HMD"),
                e -> { paired[0] = e == null; return Unit.INSTANCE; });
        TestUtil.await(() -> paired[0]);

        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView list = loadedList(activity);
        View row = list.getChildAt(0);
        assertEquals("Quest 2", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals(activity.getString(DeviceTypeKt.getDescriptionRes(DeviceType.STANDALONE_HMD)),
                ((TextView) row.findViewById(R.id.device_type)).getText().toString());

        row.findViewById(R.id.forgetButton).performClick();
        // The row leaves the adapter right after the click, before the backend confirms the
        // removal.
        assertEquals(0, list.getAdapter().getItemCount());
        // The removal on the backend is checked by building a new screen each round until it loads
        // an empty list with the empty view visible, since the delete completes on another thread.
        TestUtil.await(() -> {
            DeviceListActivity again = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
            return loadedList(again).getAdapter().getItemCount() == 0
                    && again.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void addDeviceOpensCodeEntryAndToastsOnPairing() {
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        activity.findViewById(R.id.addDeviceButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DeviceCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code the list uses when starting code entry.
        assertEquals(56064, started.requestCode);

        // A result of 1, the code DeviceCodeActivity returns after a successful pairing, makes the
        // list show its connect toast, whose text sits in the toast view's subtitle.
        shadowOf(activity).receiveResult(started.intent, 1, null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.subtitle);
        assertEquals(activity.getString(R.string.toast_message_connect_device), toast.getText().toString());
    }
}
