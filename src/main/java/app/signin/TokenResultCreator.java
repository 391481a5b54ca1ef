/*
 * Rebuilds a TokenResult from a Parcel. After the object header gives the end position, it walks
 * each field, keeping field 1 as a string list and field 2 as a string, and builds the result from
 * whatever it found.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenResultCreator implements Parcelable.Creator {

    public TokenResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {


        // Unlike the other creators here, this layout has no version field; both values start as
        // null.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> scopes = null;
        String token = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Calling this again for a repeated field 1 replaces the earlier list instead
                    // of adding to it.
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Any other id is skipped by its encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that is absent stays null, which getStatus reports as failure.
        return new TokenResult(scopes, token);


    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenResult[size];
    }

}
