/*
 * Rebuilds a RequestWrapper from a Parcel. After the object header gives the end position, it
 * reads field 1 as the version and field 2 through zat.CREATOR, and builds the wrapper from
 * whatever it found.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zat;

public final class RequestWrapperCreator implements Parcelable.Creator {

    public RequestWrapperCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Defaults that stand when a field is absent: version 0 and a null request.
        int version = 0;
        zat request = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Loops until the read position reaches the end taken from the header; field order does
        // not matter.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    break;
                default:
                    // Any other id is skipped by its encoded size instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestWrapper(version,request);

    }

    @Override
    public final Object[] newArray(int size) {
        return new RequestWrapper[size];
    }

}
