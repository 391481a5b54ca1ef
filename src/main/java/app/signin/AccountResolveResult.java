package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result passed to onResult for callback code 8; field numbers must match
 * AccountResolveResultCreator.
 */
public final class AccountResolveResult extends i3.a_2 {


    public static final Parcelable.Creator<AccountResolveResult> CREATOR = new AccountResolveResultCreator();

    // Serialization version
    final int versionCode;

    private final f3.b_2 connectionResult;
    private final com.google.android.gms.common.internal.m_2 accountAccessor;

    AccountResolveResult(
            int versionCode,
            f3.b_2 connectionResult,
            com.google.android.gms.common.internal.m_2 accountAccessor) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = i3.c_2.a(out);
        i3.c_2.i(out, 1, versionCode);
        // Null fields are written without failing, since the last argument is false.
        i3.c_2.m(out, 2, connectionResult, flags, false);
        i3.c_2.m(out, 3, accountAccessor, flags, false);
        i3.c_2.b(out, start);
    }

    /**
     * May return null when field 2 was absent from the parcel.
     */
    public final f3.b_2 getConnectionResult() {
        return connectionResult;
    }

    /**
     * May return null when field 3 was absent from the parcel.
     */
    public final com.google.android.gms.common.internal.m_2 getAccountAccessor() {
        return accountAccessor;
    }

}
