package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import h3.b0_2;

/**
 * Parcelable wrapper of a request with a version; field numbers must match RequestWrapperCreator.
 */
public final class RequestWrapper extends i3.a_2 {


    public static final Parcelable.Creator<RequestWrapper> CREATOR = new RequestWrapperCreator();

    final int version;

    final b0_2 request;

    RequestWrapper(int version, b0_2 request) {
        this.version = version;
        this.request = request;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = i3.c_2.a(out);
        i3.c_2.i(out,1,version);
        // A null request is written without failing, since the last argument is false.
        i3.c_2.m(out,2,request,flags,false);
        i3.c_2.b(out, start);
    }
}
