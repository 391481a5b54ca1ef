/*
 * Sends sign-in requests to a remote binder service named by the descriptor string. signIn hands a
 * RequestWrapper and a callback to zac.zac and zac.zad with the Parcel from zaa(), and then issues
 * the call itself.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends com.google.android.gms.internal.base.zaa {

    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(RequestWrapper request, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = zaa();
        com.google.android.gms.internal.base.zac.zac(data, request);
        com.google.android.gms.internal.base.zac.zad(data, signInCallbacks);
        // The served one-way call (zad) always sends code 1, so the transaction is made here.
        try {
            // FLAG_ONEWAY makes transact return without waiting, so no reply parcel is passed; the
            // code 12 must match what the service expects.
            asBinder().transact(12, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycles data in finally, so the parcel goes back to the pool even if transact
            // throws RemoteException.
            data.recycle();
        }

    }

}
