/*
 * Receives the result passed to onResult and does nothing with it.
 */
package app.signin;

public class DefaultSignInCallbacks extends SignInCallbacksStub {

    @Override
    public void onResult(AccountResolveResult resultWrapper) {
    }
}
