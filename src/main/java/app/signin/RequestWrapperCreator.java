package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import h3.b0_2;

/**
 * Reads the version and request written by RequestWrapper.
 */
public final class RequestWrapperCreator implements Parcelable.Creator {

    public RequestWrapperCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int version = 0;
        b0_2 request = null;
        int size = i3.b_2.u(parcel);
        // Fields are read by number until the object end, in any order.
        while (parcel.dataPosition() < size) {
            int token = i3.b_2.n(parcel);
            int fieldId = i3.b_2.i(token);
            switch (fieldId) {
                case 1:
                    version = i3.b_2.p(parcel, token);
                    break;
                case 2:
                    request = i3.b_2.c(parcel, token, b0_2.CREATOR);
                    break;
                default:
                    // Unknown fields are skipped, so extra fields do not break reading.
                    i3.b_2.t(parcel, token);
            }
        }

        // Checks that reading stopped exactly at the object end.
        i3.b_2.h(parcel, size);
        // A missing version stays 0 and a missing request stays null.
        return new RequestWrapper(version,request);

    }

    @Override
    public final Object[] newArray(int size) {
        return new RequestWrapper[size];
    }

}
