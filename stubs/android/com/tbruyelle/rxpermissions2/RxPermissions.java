/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2, not served).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Written from
 * its callers: {@code new RxPermissions(activity).request(permissions...)} emits once whether all of
 * the permissions are granted. Permissions already held are answered at once; otherwise a headless
 * fragment asks through the platform's runtime-permission API and emits the user's answer.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // This stub adds a new fragment for every request that is not yet granted, while
                // the library looks up one fragment under TAG, adds it only if missing and reuses
                // it.
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = permissions;
                fragment.emitter = emitter;
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        });
    }

    /**
     * An empty permission list passes this loop and counts as granted, so request() with no
     * permissions emits true here, while RxPermissions throws IllegalArgumentException.
     */
    private boolean allGranted(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions when attached and reports the answer to the waiting subscriber.
     */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || emitter == null) {
                // Recreated without a waiting subscriber: nothing to ask for.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
            emitter = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
