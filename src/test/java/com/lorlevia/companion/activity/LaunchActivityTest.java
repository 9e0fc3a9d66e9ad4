/*
 * Finds the launcher activity the way the system does, by resolving the package's MAIN/LAUNCHER
 * intent. It then builds that activity and checks its four-page carousel and its two buttons, and
 * that clicking login starts the account login activity.
 */
package com.lorlevia.companion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import androidx.viewpager.widget.ViewPager;
import com.lorlevia.companion.ResourceIds;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void launcherShowsCarouselAndOpensLogin() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // Setting the package keeps other apps out of the query. The first match is taken, so the
        // manifest must declare at least one launcher activity for this package.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls).setup().get();

        ViewPager pager = activity.findViewById(ResourceIds.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        Button signup = activity.findViewById(ResourceIds.signupButton);
        Button login = activity.findViewById(ResourceIds.loginButton);
        // isShown also requires every ancestor to be visible, which is stronger than checking the
        // button's own visibility.
        assertTrue(signup.isShown());
        assertTrue(login.isShown());

        login.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
