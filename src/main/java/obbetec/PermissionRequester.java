package obbetec;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import obbetec.events.Callback2;

/**
 * Asks the user for runtime permissions and answers through Callback2: reset() when every
 * permission is granted, execute() when any is refused. Permissions already granted answer at
 * once; otherwise a fragment without a view is added to the activity to ask and to receive the
 * answer, and removes itself afterwards.
 */
public class PermissionRequester {

    public static void request(Activity activity, Callback2 callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.callback = callback;
                fragment.permissions = permissions;
                activity.getFragmentManager().beginTransaction().add(fragment, "PermissionRequester").commitAllowingStateLoss();
                return;
            }
        }
        callback.reset();
    }

    public static class RequestFragment extends Fragment {
        Callback2 callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated after a process death without its callback, it has nobody to answer.
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callback.reset();
            } else {
                callback.execute();
            }
        }
    }
}
