/*
 * Checks the sign-in parcelables and binder classes against the Safe Parcel byte layout under
 * Robolectric. bytes and read marshal a parcelable through a Parcel and back. roundTrip does both
 * and asserts the rewritten bytes match. onlyVersion builds an object holding only field 1 set to
 * 3, which shows how each creator fills in absent fields. call writes an interface token and
 * arguments, transacts on a binder and rethrows any exception written to the reply. It drives
 * DefaultSignInCallbacks by transaction code, and a fake service binder uses it to answer
 * SignInServiceProxy.
 */
package app.signin

import android.accounts.Account
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.zat
import com.google.android.gms.internal.base.zac
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The interface token every call to the callbacks sends by default; any other token is refused
     * with SecurityException.
     */
    private val callbacksDescriptor = "com.google.android.gms.signin.internal.ISignInCallbacks"

    /**
     * Writes with flags 0 and recycles the Parcel only after its bytes have been taken.
     */
    private fun bytes(value: Parcelable): ByteArray = Parcel.obtain().run {
        value.writeToParcel(this, 0)
        marshall().also { recycle() }
    }

    /**
     * unmarshall leaves the position at the end of the data, so it is rewound before the creator
     * reads.
     */
    private fun <T> read(data: ByteArray, creator: Parcelable.Creator<T>): T = Parcel.obtain().run {
        unmarshall(data, 0, data.size)
        setDataPosition(0)
        creator.createFromParcel(this)
    }

    // Writing what was read back gives the same bytes, so every field came through.
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T =
        read(bytes(value), creator).also { assertArrayEquals(bytes(value), bytes(it)) }

    /**
     * beginObjectHeader reserves the header and finishObjectHeader fills in the length, so a
     * creator sees an object with one int field, id 1.
     */
    private fun onlyVersion(): ByteArray = Parcel.obtain().run {
        val start = SafeParcelWriter.beginObjectHeader(this)
        SafeParcelWriter.writeInt(this, 1, 3)
        SafeParcelWriter.finishObjectHeader(this, start)
        marshall().also { recycle() }
    }

    @Test
    fun parcelablesRoundTripAndMissingFieldsKeepTheirDefaults() {
        // Each value round-trips byte for byte. A SignInResult built with a retry intent then
        // reads as cancelled, and one with no arguments reads as success.
        assertEquals(Status.RESULT_CANCELED, roundTrip(SignInResult(2, 4, Intent("retry")), SignInResult.CREATOR).status)
        assertEquals(Status.RESULT_SUCCESS, roundTrip(SignInResult(), SignInResult.CREATOR).status)
        // TokenResult reports success when it has a token and cancelled when the token is null.
        assertEquals(Status.RESULT_SUCCESS, roundTrip(TokenResult(listOf("email"), "t0k"), TokenResult.CREATOR).status)
        assertEquals(Status.RESULT_CANCELED, roundTrip(TokenResult(listOf("email"), null), TokenResult.CREATOR).status)
        val resolved = roundTrip(AccountResolveResult(1, ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), null), AccountResolveResult.CREATOR)
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, resolved.connectionResult.errorCode)
        assertEquals(7, roundTrip(RequestWrapper(7, zat(Account("a@b.example", "com.google"), 2, null)), RequestWrapper.CREATOR).version)

        // Only field 1 is present: versionCode takes its 3, and status still reads as success.
        val versionOnly = read(onlyVersion(), SignInResult.CREATOR)
        assertEquals(3, versionOnly.versionCode)
        assertEquals(Status.RESULT_SUCCESS, versionOnly.status)
        // Absent object fields come back as null instead of failing the read.
        assertNull(read(onlyVersion(), AccountResolveResult.CREATOR).connectionResult)
        assertNull(read(onlyVersion(), RequestWrapper.CREATOR).request)
    }

    /**
     * Records every onResult call, so the tests can check which transaction codes reach it.
     */
    private class Recorder : DefaultSignInCallbacks() {
        val results = mutableListOf<AccountResolveResult>()
        override fun onResult(resultWrapper: AccountResolveResult) {
            results.add(resultWrapper)
        }
    }

    /**
     * write appends the arguments after the token; the result is whether the binder handled the
     * code.
     */
    private fun call(binder: IBinder, code: Int, descriptor: String = callbacksDescriptor, write: Parcel.() -> Unit = {}): Boolean {
        val data = Parcel.obtain().apply { writeInterfaceToken(descriptor); write() }
        val reply = Parcel.obtain()
        val handled = binder.transact(code, data, reply, 0)
        // A failure inside the binder comes back in the reply, as it would across processes.
        reply.setDataPosition(0)
        // An empty reply means nothing was written back. Otherwise readException throws any
        // exception found there and returns quietly on a no-exception header.
        if (reply.dataSize() > 0) reply.readException()
        return handled
    }

    @Test
    fun callbacksPassCodeEightOnReadOthersAndRefuseTheRest() {
        val callbacks = Recorder()
        // Code 8 carries an AccountResolveResult and is the one code the recorder hears.
        assertTrue(call(callbacks, 8) { zac.zac(this, AccountResolveResult(1, ConnectionResult(ConnectionResult.SUCCESS), null)) })
        assertEquals(ConnectionResult.SUCCESS, callbacks.results.single().connectionResult.errorCode)
        // Codes 3, 4, 6, 7 and 9 each read their own arguments and return true, yet the result
        // count stays at 1 afterwards.
        assertTrue(call(callbacks, 3) { zac.zac(this, ConnectionResult(ConnectionResult.SUCCESS)); zac.zac(this, SignInResult()) })
        for (code in listOf(4, 6)) assertTrue(call(callbacks, code) { zac.zac(this, Status.RESULT_SUCCESS) })
        assertTrue(call(callbacks, 7) { zac.zac(this, Status.RESULT_SUCCESS); writeInt(0) })
        assertTrue(call(callbacks, 9) { zac.zac(this, TokenResult(null, "t")) })
        assertEquals(1, callbacks.results.size)
        // An unknown code is reported as not handled.
        assertFalse(call(callbacks, 42))
        // A wrong token makes the binder write a SecurityException into the reply, which call then
        // throws.
        assertThrows(SecurityException::class.java) { call(callbacks, 8, "com.example.IOther") }
    }

    @Test
    fun signInSendsTheRequestAndThenTheCallbacksOneWayWithCodeTwelve() {
        val callbacks = Recorder()
        // Checks the code, the one-way flag and its own interface token, reads the request, then
        // answers the callbacks binder at code 8 with the request's version.
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                assertEquals(12, code)
                assertEquals(IBinder.FLAG_ONEWAY, flags)
                data.enforceInterface("com.google.android.gms.signin.internal.ISignInService")
                val request = zac.zaa(data, RequestWrapper.CREATOR)!!
                call(data.readStrongBinder(), 8) { zac.zac(this, AccountResolveResult(request.version, ConnectionResult(ConnectionResult.SUCCESS), null)) }
                return true
            }
        }
        SignInServiceProxy(service).signIn(RequestWrapper(5, zat(Account("a@b.example", "com.google"), 2, null)), callbacks)
        // The 5 came from the request, so the request reached the service and the callbacks binder
        // passed with it still leads to the recorder.
        assertEquals(5, callbacks.results.single().versionCode)
    }
}
