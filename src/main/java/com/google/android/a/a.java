/*
 * Wraps a Binder that speaks the install-referrer service interface. a() starts a request Parcel
 * stamped with the interface token, the caller appends arguments, and b() sends it as the first
 * transaction code. b() rethrows any remote exception from the reply, recycles the request in
 * every case, and hands the reply to the caller, who must recycle it.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class a implements IInterface {
    public final IBinder a;
    public final String b;

    public final Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.b);
        return data;
    }

    public final Parcel b(Parcel request) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 make this a synchronous call that blocks until the reply is filled.
                this.a.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                // On a runtime failure the reply is recycled here, because the caller never
                // receives it.
                reply.recycle();
                throw e;
            } finally {
                request.recycle();
            }
            return reply;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    public a(IBinder binder) {
        this.a = binder;
        this.b = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
