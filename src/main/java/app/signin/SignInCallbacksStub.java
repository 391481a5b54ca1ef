package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Decodes incoming sign-in callback calls by transaction code.
 */
public abstract class SignInCallbacksStub extends v3.b_2 implements SignInCallbacks {

    public SignInCallbacksStub() {

        // The descriptor must match the one used by the calling side, or calls are refused.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean o0(int which,
                               Parcel parcel,
                               Parcel results,
                               int writeFlags) {
        switch (which) {
            // Codes 3, 4, 6, 7 and 9 are read from the parcel but their values are dropped; only
            // code 8 reaches onResult.
            case 3:
                v3.c_2.a(parcel, f3.b_2.CREATOR);
                v3.c_2.a(parcel, SignInResult.CREATOR);
                break;
            case 4:
                v3.c_2.a(parcel, Status.CREATOR);
                break;
            case 6:
                v3.c_2.a(parcel, Status.CREATOR);
                break;
            case 7:
                v3.c_2.a(parcel, Status.CREATOR);
                v3.c_2.a(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                this.onResult(v3.c_2.a(parcel, AccountResolveResult.CREATOR));
                break;
            case 9:
                v3.c_2.a(parcel, TokenResult.CREATOR);
                break;
            default:
                // Unknown codes return false so the base class can handle them.
                return false;
        }
        // A reply with no exception is written for every handled code.
        results.writeNoException();
        return true;
    }
}
