/*
 * Binder plumbing for a one-method callback that carries a MessageSnapshot from another process
 * into this one. Proxy writes the interface token, a presence int and the snapshot, then sends
 * them one-way. Stub.onTransact checks the token, rebuilds the snapshot and hands it to the shared
 * SnapshotDispatcher.
 */
package filedownloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import flow.SnapshotDispatcher;

public interface IFileDownloadIPCCallback extends IInterface {

	public abstract void notifyMessage(MessageSnapshot snapshot)
			throws RemoteException;

	public static abstract class Stub extends Binder implements filedownloader.ipc.IFileDownloadIPCCallback {

		/**
		 * Both processes must use the same string: Proxy writes it as the token, enforceInterface
		 * checks it, and INTERFACE_TRANSACTION returns it.
		 */
		private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
		static final int TRANSACTION_notifyMessage = (IBinder.FIRST_CALL_TRANSACTION);

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Gives null for a null binder and the object itself when the binder lives in this
		 * process, so no parceling happens. Any other binder gets a Proxy.
		 */
		public static filedownloader.ipc.IFileDownloadIPCCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof filedownloader.ipc.IFileDownloadIPCCallback))) {
				return ((filedownloader.ipc.IFileDownloadIPCCallback) iin);
			}
			return new filedownloader.ipc.IFileDownloadIPCCallback.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_notifyMessage: {
				data.enforceInterface(DESCRIPTOR);
				MessageSnapshot _arg0;
				// 0 means the sender passed null, and null is what reaches dispatch.
				if ((0 != data.readInt())) {
					_arg0 = MessageSnapshot.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				// incoming snapshots go straight to the shared dispatcher
				SnapshotDispatcher.Holder.INSTANCE.dispatch(_arg0);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements
				filedownloader.ipc.IFileDownloadIPCCallback {
			public IBinder mRemote;

			public Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void notifyMessage(MessageSnapshot snapshot)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((snapshot != null)) {
						_data.writeInt(1);
						snapshot.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// FLAG_ONEWAY returns without waiting and takes no reply parcel, so the
					// receiver's exceptions never reach this caller.
					mRemote.transact(Stub.TRANSACTION_notifyMessage, _data,
							null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}

}
