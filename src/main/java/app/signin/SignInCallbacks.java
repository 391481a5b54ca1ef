/*
 * Binder interface whose one method, onResult, SignInCallbacksStub calls for transaction code 8.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onResult(AccountResolveResult resultWrapper);
}
