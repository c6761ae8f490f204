/*
 * Defines a Binder interface for a remote service that reports whether it is supported and returns
 * two string ids. Stub dispatches incoming transactions to the local implementation. asInterface
 * returns either a local object found in this process or a Proxy that marshals each call into
 * Parcels and transacts with the remote binder. Both sides must agree on transaction codes 1, 3
 * and 4 and on the interface token, which each side derives at runtime through its own string
 * decoding.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface  {
    boolean isSupported() throws RemoteException;

    String getSdid() throws RemoteException;

    String getUdid() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceIdService {
        /**
         * onTransact checks each caller's token against this descriptor, and enforceInterface
         * throws a SecurityException when the token written by Proxy does not match it.
         */
        private static final String DESCRIPTOR = decodeString("", 79);
        /**
         * These codes must match between onTransact and Proxy: the proxy sends 1 for isSupported,
         * 3 for getSdid and 4 for getUdid.
         */
        static final int TRANSACTION_Call = 1;
        static final int TRANSACTION_Sdid = 3;
        static final int TRANSACTION_Udid = 4;

        /**
         * Converts pairs of characters into bytes by looking up each character's position in a
         * lookup string; a trailing unpaired character is dropped because len is half the length.
         * It then unmasks the bytes in a chain. Any exception is printed and an empty string is
         * returned.
         */
        private static String decodeString(String encodedStr, int xorCode){
            try {
                int len = encodedStr.length() / 2;
                char[] chs = encodedStr.toCharArray();
                byte[] btsResult = new byte[len];
                for (int i = 0; i < len; i++) {
                    int index = i * 2;
                    btsResult[i] = (byte) (("".indexOf(chs[index]) << 4) | "".indexOf(chs[index + 1]));
                }
                // The key mixes the caller's xorCode with a constant, so the second argument at
                // each call site changes every byte after the first one.
                byte bCode = (byte) (xorCode ^ 103);
                btsResult[0] = (byte) (btsResult[0] ^ 86);
                byte btTemp = btsResult[0];
                // Each byte is combined with the byte before it after that byte was unmasked, so
                // the loop has to run in order starting at index 1.
                for (int i = 1; i < btsResult.length; i++) {
                    btsResult[i] = (byte) (btTemp ^ btsResult[i] ^ bCode);
                    btTemp = btsResult[i];
                }
                return new String(btsResult, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it returns that local object; otherwise it creates a new Proxy on every call.
         */
        public static IDeviceIdService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(decodeString("", 125));
            if (((iin != null) && (iin instanceof IDeviceIdService))) {
                return ((IDeviceIdService) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Each case checks the interface token before calling the implementation, then writes the
         * no-exception marker followed by the result, in the order Proxy reads them back. Unknown
         * codes fall through to Binder's default handling.
         */
        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_Call:
                    data.enforceInterface(DESCRIPTOR);
                    boolean supported = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, and Proxy treats
                    // any nonzero value as true.
                    reply.writeInt(supported ? 1 : 0);
                    return true;
                case TRANSACTION_Sdid:
                case TRANSACTION_Udid:
                    data.enforceInterface(DESCRIPTOR);
                    // Codes 3 and 4 share one path and differ only in which getter supplies the
                    // string.
                    String id = code == TRANSACTION_Sdid ? getSdid() : getUdid();
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The proxy falls back to this implementation when a transaction returns false. It stays
         * null unless something assigns Proxy.defaultImpl.
         */
        public static IDeviceIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Client side of the interface. Each method obtains two Parcels, writes the token,
         * transacts and reads the reply, and recycles both Parcels in finally, even when the call
         * throws or returns early.
         */
        private static class Proxy implements IDeviceIdService {
            public static IDeviceIdService defaultImpl;
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            /**
             * Uses the same decoding scheme as Stub.decodeString with different constants, so
             * tokens written here are derived separately from DESCRIPTOR.
             */
            private static String decodeString(String encodedStr, int xorCode){
                try {
                    int len = encodedStr.length() / 2;
                    char[] chs = encodedStr.toCharArray();
                    byte[] btsResult = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        btsResult[i] = (byte) (("".indexOf(chs[index]) << 4) | "".indexOf(chs[index + 1]));
                    }
                    byte bCode = (byte) (xorCode ^ 70);
                    btsResult[0] = (byte) (btsResult[0] ^ 107);
                    byte btTemp = btsResult[0];
                    for (int i = 1; i < btsResult.length; i++) {
                        btsResult[i] = (byte) (btTemp ^ btsResult[i] ^ bCode);
                        btTemp = btsResult[i];
                    }
                    return new String(btsResult, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 29));
                    boolean _status = remote.transact(Stub.TRANSACTION_Call, _data, _reply, 0);
                    // A false result from transact means the remote did not handle the code. In
                    // that case the call goes to the default implementation if one is set;
                    // otherwise the reply is read as usual.
                    if ((!_status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().isSupported();
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSdid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    // The token and code 3 have to match what onTransact expects for getSdid, just
                    // as code 4 does for getUdid.
                    _data.writeInterfaceToken(decodeString("", 116));
                    boolean _status = remote.transact(Stub.TRANSACTION_Sdid, _data, _reply, 0);
                    if ((!_status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().getSdid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUdid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(decodeString("", 19));
                    boolean _status = remote.transact(Stub.TRANSACTION_Udid, _data, _reply, 0);
                    if ((!_status && (getDefaultImpl() != null))) {
                        return getDefaultImpl().getUdid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
