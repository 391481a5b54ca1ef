package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields written by SignInResult.writeToParcel by their field number.
 */
public final class SignInResultCreator implements Parcelable.Creator {

    public SignInResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int statusCode = 0;
        Intent intent = null;
        int status = i3.b_2.u(parcel);
        int version = 0;

        // The loop reads fields until the end position of the object, so the order of fields does
        // not matter.
        while (parcel.dataPosition() < status) {
            int f = i3.b_2.n(parcel);
            switch (i3.b_2.i(f)) {
                case 1:
                    version = i3.b_2.p(parcel, f);
                    break;
                case 2:
                    statusCode = i3.b_2.p(parcel, f);
                    break;
                case 3:
                    intent = i3.b_2.c(parcel, f, Intent.CREATOR);
                    break;
                default:
                    // Unknown field numbers are skipped, so newer writers with extra fields can
                    // still be read.
                    i3.b_2.t(parcel, f);
            }
        }

        // Checks that reading stopped exactly at the object end.
        i3.b_2.h(parcel, status);

        // Missing fields keep their defaults: version 0, status 0, null intent.
        return new SignInResult(version, statusCode, intent);

    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }

}
