/*
 * Wraps a version number and a zat request so they can be sent in a Parcel as SafeParcel fields 1
 * and 2, which RequestWrapperCreator reads back. SignInServiceProxy.signIn takes an instance as
 * its request argument.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.zat;

public final class RequestWrapper extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {


    public static final Parcelable.Creator<RequestWrapper> CREATOR = new RequestWrapperCreator();

    final int version;

    final zat request;

    RequestWrapper(int version, zat request) {
        this.version = version;
        this.request = request;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out,1,version);
        // With writeNull false, a null request writes no field 2, and the creator then leaves
        // request null.
        SafeParcelWriter.writeParcelable(out,2,request,flags,false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
