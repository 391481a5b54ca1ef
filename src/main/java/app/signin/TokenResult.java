package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * Parcelable token result; field numbers must match TokenResultCreator.
 */
public final class TokenResult extends i3.a_2 implements g3.g_2 {


    public static final Parcelable.Creator<TokenResult> CREATOR = new TokenResultCreator();

    private final List<String> scopes;
    private final String token;

    public TokenResult(List<String> scopes, String accessToken) {
        this.scopes = scopes;
        this.token = accessToken;

    }

    @Override
    public final Status q() {
        // Success depends only on a non-null token; an empty scopes list does not matter.
        return token != null ? Status.r : Status.v;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = i3.c_2.a(out);
        // Null scopes or token are written without failing, since the last argument is false.
        i3.c_2.o(out, 1, scopes, false);
        i3.c_2.n(out, 2, token, false);
        i3.c_2.b(out,start);
    }

}
