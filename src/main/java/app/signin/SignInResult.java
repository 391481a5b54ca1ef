package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable sign-in result; field numbers 1 to 3 must match SignInResultCreator.
 */
public final class SignInResult extends i3.a_2 implements g3.g_2 {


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
        // Default is version 2, status 0 for success, and no intent.
        this(2, 0, null);
    }

    @Override
    public final Status q() {
        // Any status other than 0 maps to the failure status.
        return statusCode == 0 ? Status.r : Status.v;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = i3.c_2.a(out);
        i3.c_2.i(out, 1, versionCode);
        i3.c_2.i(out, 2, statusCode);
        // A null intent is written without failing, since the last argument is false.
        i3.c_2.m(out, 3, resultIntent, flags, false);
        i3.c_2.b(out, start);
    }

}
