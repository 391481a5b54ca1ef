/*
 * Rebuilds a SignInResult from a Parcel. After the object header gives the end position, it reads
 * field 1 as the version, field 2 as the status code and field 3 as an Intent, and builds the
 * result from what it found.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {

    public SignInResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If field 2 is absent, statusCode stays 0, so the rebuilt result's getStatus reports
        // success.
        int statusCode = 0;
        Intent intent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;

        // Fields can arrive in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so extra fields do not break
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading stopped short of end or ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new SignInResult(version, statusCode, intent);

    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }

}
