/*
 * Holds a version number, a ConnectionResult and a zav value as an immutable object that can
 * travel in a Parcel. writeToParcel writes them as SafeParcel fields 1, 2 and 3 inside one object
 * header. AccountResolveResultCreator, reached through CREATOR, reads the same ids back and calls
 * the package-private constructor.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccountResolveResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {


    /**
     * Android looks up this static CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<AccountResolveResult> CREATOR = new AccountResolveResultCreator();

    // Serialization version
    final int versionCode;

    private final com.google.android.gms.common.ConnectionResult connectionResult;
    private final com.google.android.gms.common.internal.zav accountAccessor;

    AccountResolveResult(
            int versionCode,
            com.google.android.gms.common.ConnectionResult connectionResult,
            com.google.android.gms.common.internal.zav accountAccessor) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The start position returned here must be passed to finishObjectHeader, which then
        // records the object's total length.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, versionCode);
        // Field ids 1 to 3 must stay in step with the case labels in AccountResolveResultCreator;
        // with writeNull false, a null value writes no field at all.
        SafeParcelWriter.writeParcelable(out, 2, connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(out, 3, accountAccessor, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    public final com.google.android.gms.common.ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final com.google.android.gms.common.internal.zav getAccountAccessor() {
        return accountAccessor;
    }

}
