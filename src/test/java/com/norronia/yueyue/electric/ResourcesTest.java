/*
 * Checks under Robolectric that three numeric resource ids written into the code still resolve to
 * their expected entry names, and that the package's MAIN/LAUNCHER intent resolves to the welcome
 * activity.
 */
package com.norronia.yueyue.electric;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric resource ids that the code holds keep their names, and the manifest names the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsKeepTheirNamesAndTheLauncherIsWelcome() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        // getResourceEntryName throws Resources.NotFoundException for an id that no longer exists,
        // so a renumbered resource fails here, not only by a wrong name.
        assertEquals("activity_welcome", res.getResourceEntryName(2131427387));
        assertEquals("ALT", res.getResourceEntryName(2131296256));
        assertEquals("CommonDialog", res.getResourceEntryName(2131689774));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.norronia.yueyue.electric.activity.WelcomeActivity", info.activityInfo.name);
    }
}
