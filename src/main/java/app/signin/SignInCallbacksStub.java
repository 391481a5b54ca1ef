/*
 * Accepts sign-in callback transactions by code, and forwards only code 8 to onResult, with the
 * value zac.zaa returns for AccountResolveResult.CREATOR. Codes 3, 4, 6, 7 and 9 pass the parcel
 * to zac.zaa with the creators for their types and drop what comes back. Any other code returns
 * false.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends com.google.android.gms.internal.base.zab implements SignInCallbacks {

    public SignInCallbacksStub() {

        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zaa(int code,
                               Parcel parcel,
                               Parcel results,
                               int writeFlags) {
        // Codes 3 and 7 each pass through two creators, in a fixed order that matches the order of
        // values in the incoming parcel.
        switch (code) {
            case 3:
                com.google.android.gms.internal.base.zac.zaa(parcel, com.google.android.gms.common.ConnectionResult.CREATOR);
                com.google.android.gms.internal.base.zac.zaa(parcel, SignInResult.CREATOR);
                break;
            case 4:
                com.google.android.gms.internal.base.zac.zaa(parcel, Status.CREATOR);
                break;
            case 6:
                com.google.android.gms.internal.base.zac.zaa(parcel, Status.CREATOR);
                break;
            case 7:
                com.google.android.gms.internal.base.zac.zaa(parcel, Status.CREATOR);
                com.google.android.gms.internal.base.zac.zaa(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                // Only this branch delivers a value to a callback; the other handled codes do
                // nothing further.
                this.onResult(com.google.android.gms.internal.base.zac.zaa(parcel, AccountResolveResult.CREATOR));
                break;
            case 9:
                com.google.android.gms.internal.base.zac.zaa(parcel, TokenResult.CREATOR);
                break;
            default:
                // Returning false marks the code as not handled here, and no reply is written.
                return false;
        }
        // Every handled code, including those whose values are dropped, writes a reply with no
        // exception.
        results.writeNoException();
        return true;
    }
}
