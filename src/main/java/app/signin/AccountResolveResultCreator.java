package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the version and the two nested objects written by AccountResolveResult.
 */
public final class AccountResolveResultCreator implements Parcelable.Creator{



    public AccountResolveResultCreator() {

    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        f3.b_2 connectionResult = null;
        com.google.android.gms.common.internal.m_2 connectionInfo = null;
        int f = i3.b_2.u(parcel);
        int version = 0;

            // Fields are read by number until the object end, in any order.
            while (parcel.dataPosition() < f) {
                int p = i3.b_2.n(parcel);
                switch (i3.b_2.i(p)) {
                    case 1:
                        version = i3.b_2.p(parcel, p);
                        break;
                    case 2:
                        connectionResult = i3.b_2.c(parcel, p, f3.b_2.CREATOR);
                        break;
                    case 3:
                        connectionInfo = i3.b_2.c(parcel, p, com.google.android.gms.common.internal.m_2.CREATOR);
                        break;
                    default:
                        // Unknown fields are skipped, so extra fields do not break reading.
                        i3.b_2.t(parcel, p);
                }
            }

        // Checks that reading stopped exactly at the object end.
        i3.b_2.h(parcel, f);
        // Missing fields stay at their defaults: version 0 and null for both objects.
        return new AccountResolveResult(version, connectionResult, connectionInfo);

    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountResolveResult[size];
    }

}
