// Small working replacement for the permissions-wrapper library (lolodev.permissionswrapper),
// which is not served here. It asks the system for the permissions not yet granted through a
// headless support Fragment, which receives the answers, so the activity overrides nothing.
package lolodev.permissionswrapper.wrapper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {

    private static final String TAG = "PermissionWrapper";
    private static final int REQUEST_CODE = 1;

    private final FragmentActivity activity;
    private final String[] permissions;
    private final String rationale;
    private final boolean goSettings;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionWrapper(Builder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        rationale = builder.rationale;
        goSettings = builder.goSettings;
        callBack = builder.callBack;
    }

    /** Reports onGrant at once when all are held; otherwise asks for the missing ones. */
    public void request() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onGrant();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.wrapper = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void onResult(Fragment fragment, String[] asked, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        boolean askAgain = false;
        for (int i = 0; i < asked.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
                askAgain |= fragment.shouldShowRequestPermissionRationale(asked[i]);
            }
        }
        if (denied.isEmpty()) {
            callBack.onGrant();
            return;
        }
        if (askAgain && rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        } else if (!askAgain && goSettings) {
            // Refused for good: the user can only grant it in the app's settings.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
        for (String permission : denied) {
            callBack.onDenied(permission);
        }
    }

    /** Receives the system's answers for the activity, then removes itself. */
    public static class RequestFragment extends Fragment {

        PermissionWrapper wrapper;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || wrapper == null) {
                return;
            }
            wrapper.onResult(this, permissions, grantResults);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static class Builder {

        private final FragmentActivity activity;
        private String[] permissions = new String[0];
        private String rationale;
        private boolean goSettings;
        private OnRequestPermissionsCallBack callBack;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder addPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder addPermissionRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder addPermissionsGoSettings(boolean goSettings) {
            this.goSettings = goSettings;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionWrapper build() {
            return new PermissionWrapper(this);
        }
    }
}
