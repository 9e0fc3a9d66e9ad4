package com.lorlevia.companion;

import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;

/**
 * The app's Application for the tests (robolectric.properties): Robolectric makes a new
 * Application for each test in one process, while Picasso's singleton, which ApiClient.initialize
 * sets, lives in the process. It is dropped before the app's own onCreate runs again.
 */
public class TestLorleviaApplication extends LorleviaApplication {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
