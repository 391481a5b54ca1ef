package app.deviceid;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import analytics.Analytics;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import storage.UidStore;

import uid.UidGenerator;

/**
 * Subclasses get the device UID check started from onCreate and are told through
 * onRegistrationComplete when it ends.
 */
public abstract class DeviceIdActivity extends AppCompatActivity {

    // Receives the outcome of the Firebase token request
    public interface Callback {
        // token received, or null when a token was already stored
        void onSuccess(String deviceId);

        // token request failed
        void onFailure();
    }

    // Requests the Firebase token, then makes sure a device UID is stored
    public final void initDeviceIdChecker() {
        Callback callback = new Callback() {
            @Override
            public void onSuccess(String deviceId) {
                storeDeviceId(DeviceIdActivity.this, deviceId);
            }

            @Override
            public void onFailure() {
                storeDeviceId(DeviceIdActivity.this, null);
            }
        };

        // Both callback paths end in ensureDeviceId, so a failed token request still leads to a
        // UID check, with a null token.
        requestFirebaseToken(callback);
    }


    // Static entry point used by the token callback
    public static final boolean storeDeviceId(DeviceIdActivity that, String deviceId) {
        // Always returns true, whatever the UID outcome.
        return that.ensureDeviceId(deviceId);
    }

    /**
     * Fetches the Firebase token unless one is already stored.
     *
     * @param callback receives the token or the failure
     */
    private void requestFirebaseToken(final Callback callback) {

        String storedToken = UidStore.Companion.getInstance(this).getFirebaseToken();
        // A null or empty stored token both count as absent, so only then is a new token
        // requested.
        if (storedToken == null || storedToken.length() == 0) {
            Task<String> task = FirebaseMessaging.getInstance().getToken();
            task.addOnSuccessListener(token -> {
                // The token is stored before the callback runs, so a later launch takes the
                // already-processed branch.
                UidStore.Companion.getInstance(this).setFirebaseToken(token);
                callback.onSuccess(token);
                Log.d("fire", "on Success id " + token);
            }).addOnFailureListener(e -> {
                Log.d("fire", "on Failure " + e.getStackTrace());
                callback.onFailure();
            });

        } else {
            // already processed, no need to do more work
            callback.onSuccess(null);
            Log.d("fire","Already processed ");
        }
    }

    /**
     * Generates and stores the device UID if none is stored yet.
     *
     * @param deviceId Firebase token, may be null
     */
    private boolean ensureDeviceId(final String deviceId) {
        String uid = UidStore.Companion.getInstance(this).getUid();
        // A UID is only generated when none is stored; an empty string counts as none.
        if (uid == null || uid.length() == 0) {

            // generate the UID on a background thread
            Task<Boolean> saveTask = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
                Log.d("fire","UID thread  ");
                // Generation runs on the thread pool and may receive a null token when the request
                // failed or a token was already stored.
                UidStore.Companion.getInstance(this).setUid(UidGenerator.INSTANCE.generate(this, deviceId));
                Log.d("fire","UID value  " + UidStore.Companion.getInstance(this).getUid());
                return true;
            });
            // This listener runs after the background task, so the stored UID is read again to
            // report whether generation produced a value.
            saveTask.addOnSuccessListener(result -> {
                // check again whether a UID was stored
                String savedUid = UidStore.Companion.getInstance(this).getUid();
                if (savedUid == null || savedUid.length() == 0) {
                    Analytics.logEvent("DEVICE_ID_EMPTY");
                } else {
                    Analytics.logEvent("DEVICE_ID_GENERATED_UNIQUE");
                }
                // onRegistrationComplete is reached on both the generated and the empty outcome.
                onRegistrationComplete();
            });

        } else {
            // stored UID already present, continue
            Analytics.logEvent("DEVICE_ID_SET__PREVIOUSLY");
            Log.d("fire","UID value already set  ");
            // With a UID already stored, completion is reported at once, without the background
            // task.
            onRegistrationComplete();
        }

        // The result is returned before the background task finishes, so it says nothing about the
        // UID.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initDeviceIdChecker();
    }


    // Called once the device UID check has finished
    public abstract void onRegistrationComplete();

}
