/*
 * Binder stub for the callback interface named by DESCRIPTOR. Transaction 2 carries a status int
 * and an optional Bundle; on status 0 it reads the string under the oa_id_flag key. It hands that
 * string to the OaidReceiver through its value holder, using set plus notifyAll so a thread
 * waiting on that holder wakes. Because onTransact casts this to OaidReceiver, every concrete
 * subclass must be one.
 */
package com.obdarel.sdk.pri_mini;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OaidCallbackStub extends Binder implements IInterface {
    protected static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";
    static final int TRANSACTION_oldVersionResult = 1;
    static final int TRANSACTION_oaidResult = 2;

    /**
     * Attaching the interface lets an in-process queryLocalInterface return this object directly.
     */
    public OaidCallbackStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            // Transaction 1 is acknowledged without reading any data.
            if (code == TRANSACTION_oldVersionResult) {
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                return true;
            }
            if (code == TRANSACTION_oaidResult) {
                data.enforceInterface(DESCRIPTOR);
                int i = data.readInt();
                Bundle bundle;
                // A nonzero int before the Bundle signals that one follows in the parcel.
                if (0 != data.readInt()) {
                    bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle = null;
                }
                OaidReceiver receiver = (OaidReceiver) OaidCallbackStub.this;
                // Results that arrive after the receiver has finished are dropped but still
                // acknowledged.
                if (!receiver.finished) {
                    String str = "";
                    // A nonzero status or a missing Bundle stores the empty string; a Bundle
                    // without the key stores null.
                    if (i == 0 && bundle != null) {
                        str = bundle.getString("oa_id_flag");
                    }
                    synchronized (receiver.value) {
                        receiver.value.set(str);
                        receiver.value.notifyAll();
                    }
                }
                reply.writeNoException();
                return true;
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        } catch (RemoteException ignored) {
        }
        return false;
    }
}
