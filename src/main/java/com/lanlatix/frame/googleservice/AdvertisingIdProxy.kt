/*
 * Asks a bound Google advertising ID service for the ID and the ad-tracking flag through raw
 * binder transactions. Each call fills a request parcel with the interface token and any argument,
 * runs a synchronous transact, and reads the reply.
 */
package com.lanlatix.frame.googleservice

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdProxy(
    val binder: IBinder
) : IInterface {

    override fun asBinder(): IBinder = binder

    @Throws(RemoteException::class)
    fun getId(): String? {
        // Both parcels are recycled in the finally block, even when transact or readException
        // throws.
        val request = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            request.writeInterfaceToken(DESCRIPTOR)
            binder.transact(TRANSACTION_GET_ID, request, reply, 0)
            // A remote exception in the reply is rethrown here, before the payload is read.
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            request.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun queryTrackingEnabled(default: Boolean): Boolean? {
        val request = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            request.writeInterfaceToken(DESCRIPTOR)
            request.writeInt(if (default) 1 else 0)
            binder.transact(TRANSACTION_QUERY_LIMIT_AD_TRACKING, request, reply, 0)
            reply.readException()
            // A reply of 0 yields true and any other value yields false, so the service's value is
            // inverted.
            reply.readInt() == 0
        } finally {
            reply.recycle()
            request.recycle()
        }
    }

    private companion object {
        private const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val TRANSACTION_GET_ID = 1
        private const val TRANSACTION_QUERY_LIMIT_AD_TRACKING = 2
    }
}
