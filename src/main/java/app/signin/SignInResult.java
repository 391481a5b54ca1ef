/*
 * Parcelable sign-in result with a version, a status code and an optional Intent, which also
 * serves as a Result through getStatus. The fields go out as SafeParcel ids 1 to 3, and
 * SignInResultCreator reads them back by the same ids.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Status;

public final class SignInResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements com.google.android.gms.common.api.Result {


    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    // Serialization version
    final int versionCode;

    // 0 means success
    private int statusCode;

    private Intent resultIntent;




    SignInResult(
            int versionCode,
            int statusCode,
            Intent resultIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resultIntent = resultIntent;
    }


    public SignInResult() {
        // The no-argument form gives version 2, status 0 and no Intent, which getStatus reports as
        // success.
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only 0 counts as success; any other code, such as 4 or -1, becomes RESULT_CANCELED, and
        // the exact code is not kept in the returned Status.
        return statusCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, versionCode);
        SafeParcelWriter.writeInt(out, 2, statusCode);
        // A null Intent writes no field 3, because writeNull is false.
        SafeParcelWriter.writeParcelable(out, 3, resultIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

}
