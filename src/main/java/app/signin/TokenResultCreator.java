package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the scopes and token written by TokenResult.
 */
public final class TokenResultCreator implements Parcelable.Creator {

    public TokenResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {


        int outgoing = i3.b_2.u(parcel);
        ArrayList<String> scopes = null;
        String token = null;

        // Fields are read by number until the object end, in any order.
        while (parcel.dataPosition() < outgoing) {
            int fieldId = i3.b_2.n(parcel);
            switch (i3.b_2.i(fieldId)) {
                case 1:
                    scopes = i3.b_2.e(parcel, fieldId);
                    break;
                case 2:
                    token = i3.b_2.d(parcel, fieldId);
                    break;
                default:
                    // Unknown fields are skipped so extra fields do not break reading.
                    i3.b_2.t(parcel, fieldId);
            }
        }

        i3.b_2.h(parcel, outgoing);
        // A field that is absent stays null, which q reports as failure.
        return new TokenResult(scopes, token);


    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenResult[size];
    }

}
