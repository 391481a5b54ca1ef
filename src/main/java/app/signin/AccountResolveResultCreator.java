/*
 * Rebuilds an AccountResolveResult from a Parcel in the layout its writeToParcel produces. The
 * object header gives the end position, then each field header is read and dispatched on its id
 * until that end. The values collected are handed to the constructor.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountResolveResultCreator implements Parcelable.Creator{



    public AccountResolveResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        com.google.android.gms.common.ConnectionResult connectionResult = null;
        com.google.android.gms.common.internal.zav accountAccessor = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default here: version 0, and null for both
        // objects.
        int version = 0;

            // Field order does not matter, because each header carries its own id; a field seen
            // twice keeps its last value.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        version = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        connectionResult = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                        break;
                    case 3:
                        accountAccessor = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zav.CREATOR);
                        break;
                    default:
                        // Ids other than 1 to 3 are skipped by their encoded size, so a parcel
                        // with extra fields still parses.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }

        // Throws if reading did not stop exactly at end, for example after a field that overran
        // the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountResolveResult(version, connectionResult, accountAccessor);

    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountResolveResult[size];
    }

}
