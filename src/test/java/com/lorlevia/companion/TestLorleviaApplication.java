package com.lorlevia.companion;

import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;

/** Robolectric's application for tests (found by its name): each test makes the app anew, so Picasso's singleton from the last test is dropped first. */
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
