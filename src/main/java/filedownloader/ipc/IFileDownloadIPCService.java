/*
 * Binder contract for the download service. A Proxy in the calling process packs each call into a
 * Parcel under a numbered transaction code. The Stub in the service process reads the values back
 * in the same order and calls the matching abstract method. Query calls wait for a reply that
 * carries an exception header and then the result, while registerCallback, unregisterCallback,
 * startForeground and setKeepAlive are sent one-way with no reply. Both sides must agree on the
 * codes, the interface token string and the argument order.
 */
package filedownloader.ipc;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface IFileDownloadIPCService extends IInterface {


    public abstract void setKeepAlive(boolean isKeepAlive)
            throws RemoteException;

    public abstract void registerCallback(IFileDownloadIPCCallback callback)
            throws RemoteException;

    public abstract void unregisterCallback(
            IFileDownloadIPCCallback callback)
            throws RemoteException;


    public abstract boolean isDownloading(String url,
                                          String path) throws RemoteException;

    public abstract void startDownload(String url, String path,
                                       boolean pathAsDir, int callbackProgressTimes,
                                       int callbackProgressMinIntervalMillis,
                                       int autoRetryTimes, boolean forceReDownload, FileDownloadHeader extra, boolean syncStartDownload) throws RemoteException;


    public abstract boolean isTaskRunning(int downloadId)
            throws RemoteException;

    public abstract void stopAll() throws RemoteException;

    public abstract boolean isTaskActive(int downloadId)
            throws RemoteException;

    public abstract long getDownloadedBytes(int downloadId)
            throws RemoteException;


    public abstract long getTotalBytes(int downloadId)
            throws RemoteException;


    public abstract byte getStatus(int downloadId)
            throws RemoteException;

    public abstract boolean isIdle() throws RemoteException;

    public abstract void startForeground(int id, Notification notification)
            throws RemoteException;

    public abstract boolean isTaskPaused(int downloadId)
            throws RemoteException;

    public abstract void shutdown() throws RemoteException;

    /**
     * Every case checks the same descriptor literal that the constructor attaches and the Proxy
     * writes, so all copies must stay identical.
     */
    public static abstract class Stub extends Binder implements IFileDownloadIPCService {
        public static final int DEFAULT_CODE = 0;

        /**
         * Codes start at 1, the value of FIRST_CALL_TRANSACTION, and Proxy and Stub share these
         * constants. A peer built with other numbers would reach the wrong method or fall through
         * to super.onTransact.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_isDownloading = 3;
        static final int TRANSACTION_startDownload = 4;
        static final int TRANSACTION_isTaskRunning = 5;
        static final int TRANSACTION_stopAll = 6;
        static final int TRANSACTION_isTaskActive = 7;
        static final int TRANSACTION_getDownloadedBytes = 8;
        static final int TRANSACTION_getTotalBytes = 9;
        static final int TRANSACTION_getStatus = 10;
        static final int TRANSACTION_isIdle = 11;
        static final int TRANSACTION_startForeground = 12;
        static final int TRANSACTION_setKeepAlive = 13;
        static final int TRANSACTION_isTaskPaused = 14;
        static final int TRANSACTION_shutdown = 15;

        public Stub() {
            // attachInterface lets queryLocalInterface in the same process hand back this object
            // directly instead of a Proxy.
            this.attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Cases have no braces and share one scope, so each local needs its own name, hence
            // _arg02, _arg03 and so on.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the system's descriptor query with the same string the Proxy writes
                    // as its token.
                    reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    return true;
                case TRANSACTION_registerCallback:
                    // enforceInterface reads the token the Proxy wrote and throws
                    // SecurityException if it differs. The binder is wrapped by asInterface,
                    // giving a local Stub or a Proxy to the caller's callback. Nothing is written
                    // to reply because this call arrives one-way.
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    this.registerCallback(IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    this.unregisterCallback(IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_isDownloading:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Read in the order the Proxy wrote them: url, then path.
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    boolean _result = this.isDownloading(_arg0, _arg1);
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                case TRANSACTION_startDownload:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // The argument order is url, path, pathAsDir, callbackProgressTimes,
                    // callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, the
                    // optional header and syncStartDownload.
                    java.lang.String _arg02 = data.readString();
                    java.lang.String _arg12 = data.readString();
                    boolean _arg2;
                    // Any nonzero int reads as true, so a sender writing 2 still means true.
                    _arg2 = data.readInt() !=
                            0;
                    int _arg3;
                    _arg3 = data.readInt();
                    int _arg4;
                    _arg4 = data.readInt();
                    int _arg5;
                    _arg5 = data.readInt();

                    boolean _arg6;
                    _arg6 = data.readInt() !=
                            0;
                    FileDownloadHeader extra;
                    // A leading int of 0 means extra was null. Otherwise FileDownloadHeader.CREATOR
                    // reads the body that follows.
                    if ((0 != data.readInt())) {
                        extra = FileDownloadHeader.CREATOR.createFromParcel(data);
                    } else {
                        extra = null;
                    }
                    boolean _arg7;
                    _arg7 = data.readInt() !=
                            0;
                    this.startDownload(_arg02, _arg12, _arg2, _arg3, _arg4, _arg5, _arg6, extra, _arg7);
                    // The empty exception header is all the reply holds, and the Proxy's
                    // readException consumes it.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isTaskRunning:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg03;
                    _arg03 = data.readInt();
                    boolean _result1 = this.isTaskRunning(_arg03);
                    reply.writeNoException();
                    reply.writeInt(((_result1) ? (1) : (0)));
                    return true;
                case TRANSACTION_stopAll:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    this.stopAll();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isTaskActive:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg04;
                    _arg04 = data.readInt();
                    boolean _result2 = this.isTaskActive(_arg04);
                    reply.writeNoException();
                    reply.writeInt(((_result2) ? (1) : (0)));
                    return true;
                case TRANSACTION_getDownloadedBytes:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg05;
                    _arg05 = data.readInt();
                    long _result3 = this.getDownloadedBytes(_arg05);
                    reply.writeNoException();
                    reply.writeLong(_result3);
                    return true;
                case TRANSACTION_getTotalBytes:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg06;
                    _arg06 = data.readInt();
                    long _result4 = this.getTotalBytes(_arg06);
                    reply.writeNoException();
                    reply.writeLong(_result4);
                    return true;
                case TRANSACTION_getStatus:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg07;
                    _arg07 = data.readInt();
                    // The status goes back as a single byte, read with readByte on the Proxy side.
                    byte _result5 = this.getStatus(_arg07);
                    reply.writeNoException();
                    reply.writeByte(_result5);
                    return true;
                case TRANSACTION_isIdle:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean _result6 = this.isIdle();
                    reply.writeNoException();
                    reply.writeInt(((_result6) ? (1) : (0)));
                    return true;
                case TRANSACTION_startForeground:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg08;
                    _arg08 = data.readInt();
                    android.app.Notification notification;
                    // Same presence-int scheme as the header: 0 means no Notification body
                    // follows.
                    if ((0 != data.readInt())) {
                        notification = android.app.Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification = null;
                    }
                    this.startForeground(_arg08, notification);
                    // No writeNoException here or for setKeepAlive, since both arrive one-way and
                    // reply is null.
                    return true;
                case TRANSACTION_setKeepAlive:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean _arg09;
                    _arg09 = data.readInt() != 0;
                    this.setKeepAlive(_arg09);
                    return true;
                case TRANSACTION_isTaskPaused:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    int _arg010;
                    _arg010 = data.readInt();
                    boolean _result7 = this.isTaskPaused(_arg010);
                    reply.writeNoException();
                    reply.writeInt(((_result7) ? (1) : (0)));
                    return true;
                case TRANSACTION_shutdown:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    this.shutdown();
                    reply.writeNoException();
                    return true;
            }
            // Codes not listed go to Binder.onTransact, which handles the system codes and returns
            // false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps the service's remote binder. Each method takes Parcels from the pool, writes the
         * token and then the arguments, transacts, and recycles the Parcels in finally even when
         * transact throws.
         */
        public static class Proxy implements IFileDownloadIPCService {


            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // The callback must be a local Stub, since it is cast to Stub so that its
                    // Binder itself is written and the service can call back into this process. A
                    // null callback writes a null binder.
                    _data.writeStrongBinder(
                            callback != null ? ((IFileDownloadIPCCallback.Stub) callback)
                                    : null);
                    // One-way, so there is no reply Parcel and the call returns without waiting
                    // for the service to register the callback.
                    mRemote.transact(TRANSACTION_registerCallback, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }


            @Override
            public void unregisterCallback(IFileDownloadIPCCallback callback)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeStrongBinder(
                            callback != null ? ((IFileDownloadIPCCallback.Stub) callback)
                                    : null);
                    // Also one-way, so a callback may still receive a message already in flight
                    // after this returns.
                    mRemote.transact(TRANSACTION_unregisterCallback, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public boolean isDownloading(String url, String path)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeString(url);
                    _data.writeString(path);
                    // Flags 0 makes the call block until the service replies. readException
                    // rethrows an exception the service wrote, before the result is read.
                    mRemote.transact(TRANSACTION_isDownloading, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // The reply is recycled before the data, and both are recycled on the
                    // exception path too.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startDownload(String url, String path, boolean pathAsDir,
                                      int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes,
                                      boolean forceReDownload, FileDownloadHeader extra, boolean syncStartDownload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeString(url);
                    _data.writeString(path);
                    _data.writeInt(((pathAsDir) ? (1) : (0)));
                    _data.writeInt(callbackProgressTimes);
                    _data.writeInt(callbackProgressMinIntervalMillis);
                    _data.writeInt(autoRetryTimes);
                    _data.writeInt(((forceReDownload) ? (1) : (0)));
                    // Presence flag first, so the Stub knows whether a FileDownloadHeader body follows.
                    if ((extra != null)) {
                        _data.writeInt(1);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written last because the Stub reads it after the header block.
                    _data.writeInt(((syncStartDownload) ? (1) : (0)));
                    // Blocks until the service's startDownload returns, and readException surfaces
                    // any failure it reported.
                    mRemote.transact(TRANSACTION_startDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isTaskRunning(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_isTaskRunning, _data, _reply, 0);
                    _reply.readException();
                    // The same int-to-boolean decoding as isDownloading; the id is the only
                    // argument.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stopAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Even with no result, this waits for the reply so that a service-side
                    // exception can be rethrown here.
                    mRemote.transact(TRANSACTION_stopAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isTaskActive(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_isTaskActive, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getDownloadedBytes(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_getDownloadedBytes, _data, _reply, 0);
                    _reply.readException();
                    // A long result is read with readLong, matching writeLong in the Stub.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getTotalBytes(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_getTotalBytes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte getStatus(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    _reply.readException();
                    // Reads the single status byte the Stub wrote.
                    _result = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isIdle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");

                    // The token is the only payload; the service answers with an exception header
                    // and a 1 or 0.
                    mRemote.transact(TRANSACTION_isIdle, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startForeground(int id, Notification notification)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(id);
                    // A presence int comes first so the Stub knows whether a Notification body
                    // follows.
                    if ((notification != null)) {
                        _data.writeInt(1);
                        notification.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way: returns at once, and failures in the service do not reach this
                    // caller.
                    mRemote.transact(TRANSACTION_startForeground, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public void setKeepAlive(boolean isKeepAlive) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Sent as 1 or 0 without waiting for a reply.
                    _data.writeInt(isKeepAlive ? 1 : 0);
                    mRemote.transact(TRANSACTION_setKeepAlive, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }

            }

            @Override
            public boolean isTaskPaused(int downloadId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    _data.writeInt(downloadId);
                    mRemote.transact(TRANSACTION_isTaskPaused, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int in the reply means paused.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void shutdown() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Blocking, unlike the one-way calls, so a caller learns through readException
                    // whether the service reported a failure.
                    mRemote.transact(TRANSACTION_shutdown, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

}
