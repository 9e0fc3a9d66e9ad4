package com.lorlevia.companion.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.google.firebase.auth.FirebaseAuth;
import com.lorlevia.companion.TestUtil;
import com.lorlevia.companion.extensions.DeviceKt;
import com.lorlevia.companion.fragment.PairingFragment;
import com.lorlevia.companion.model.DeviceType;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GraphQL client stand-ins under a first-commit repository, answered by this test's own server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoryTest {
    private HttpServer server;
    /**
     * Holds only the latest request, as its body and Authorization header joined by " auth=".
     */
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile; both
     * fields must be set before loadDevices is called.
     */
    private volatile int status;
    private volatile String answer;

    @Before
    public void ownServer() throws Exception {
        backend.BackendServer.stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/graphql", exchange -> {
            // The \A delimiter makes the Scanner read the whole request body as a single token.
            requestBody.set(new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next()
                    + " auth=" + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        FirebaseAuth.getInstance().signOut();
        // System.nanoTime makes each address unique, so every setup creates a new user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("devices-" + System.nanoTime() + "@example.com", "secret123");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    private Object[] loadDevices() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Slot 2 is set last as a done flag, because pairings and failure can each be null;
        // waiting on it covers both success and failure.
        Object[] got = new Object[3];
        ApiClient.device.loadDevices(ctx, (pairings, failure) -> {
            got[0] = pairings;
            got[1] = failure;
            got[2] = true;
            return Unit.INSTANCE;
        });
        TestUtil.await(() -> got[2] != null);
        return got;
    }

    @Test
    public void pairedDevicesAreParsedFromTheAnswer() {
        status = 200;
        answer = "{\"data\":{\"getSessionAccount\":{\"__typename\":\"Account\",\"id\":\"acc1\",\"pairings\":["
                + "{\"__typename\":\"Pairing\",\"id\":\"p1\",\"device\":{\"__typename\":\"Device\",\"model\":\"Quest 2\",\"type\":\"Standalone_HMD\"}}]}}}";
        Object[] got = loadDevices();
        assertNull(got[1]);
        @SuppressWarnings("unchecked")
        List<PairingFragment> pairings = (List<PairingFragment>) got[0];
        assertEquals(1, pairings.size());
        assertEquals("p1", pairings.get(0).getId());
        assertEquals("Quest 2", DeviceKt.getDeviceFragment(pairings.get(0)).getModel());
        // The answer's type string must map to DeviceType.STANDALONE_HMD.
        assertEquals(DeviceType.STANDALONE_HMD, DeviceKt.getDeviceFragment(pairings.get(0)).getType());
        assertTrue(requestBody.get().contains("DeviceListGet"));
        // The bearer token the server received must equal the signed-in user's uid.
        assertTrue(requestBody.get().contains("auth=Bearer " + FirebaseAuth.getInstance().getCurrentUser().getUid()));
    }

    @Test
    public void graphqlErrorAndHttpFailureReachTheCallbackAsFailures() {
        status = 200;
        // A 200 response carrying a GraphQL errors array still reaches the callback as a failure,
        // with its code mapped to ErrorCode.NotAuthorized.
        answer = "{\"data\":null,\"errors\":[{\"message\":\"no\",\"code\":\"NotAuthorized\"}]}";
        Object[] got = loadDevices();
        assertNull(got[0]);
        assertEquals(ErrorCode.NotAuthorized, ((ApiFailure) got[1]).getCode());

        // A 500 response with a non-JSON body only has to produce some failure, with no particular
        // code checked.
        status = 500;
        answer = "broken";
        got = loadDevices();
        assertNull(got[0]);
        assertNotNull(got[1]);
    }
}
