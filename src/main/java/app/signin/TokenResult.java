/*
 * Parcelable result that carries a list of scopes and a token string, written as SafeParcel fields
 * 1 and 2 and read back by TokenResultCreator. getStatus judges success only by whether a token is
 * present.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class TokenResult extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements com.google.android.gms.common.api.Result {


    public static final Parcelable.Creator<TokenResult> CREATOR = new TokenResultCreator();

    private final List<String> scopes;
    private final String token;

    public TokenResult(List<String> scopes, String accessToken) {
        this.scopes = scopes;
        this.token = accessToken;

    }

    @Override
    public final Status getStatus() {
        // Only a null token gives RESULT_CANCELED; any non-null token, even one of length zero,
        // gives RESULT_SUCCESS.
        return token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null list or token is left out of the parcel rather than written
        // as null.
        SafeParcelWriter.writeStringList(out, 1, scopes, false);
        SafeParcelWriter.writeString(out, 2, token, false);
        SafeParcelWriter.finishObjectHeader(out,start);
    }

}
