package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends v3.a_2 {

    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    /**
     * Sends the request and callbacks as a one-shot call with transaction code 12.
     */
    public final void signIn(RequestWrapper request, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel parcelable = e();
        // The request is written before the callback binder; the receiving side reads them in this
        // order.
        v3.c_2.b(parcelable, request);
        v3.c_2.c(parcelable, signInCallbacks);
        g(12, parcelable);

    }

}
