/*
 * Binds to a device-id service, asks it once for the OAID, and reports the outcome through the
 * AppIdsUpdater given at construction. The answer arrives later in onServiceConnected, which
 * unbinds right after reading, so each getDeviceIds call makes one short binding. If the bind is
 * refused outright, OnError is called at once on the calling thread.
 */
package com.telmeno.core.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import unnamed.IDeviceIdService;
import unnamed.StringDecoder;

/**
 * Reads the device's OAID (its supplementary device id) from the vendor's device-id service through
 * {@link IDeviceIdService}. Error codes: 1008612 the device offers no such id, 1008615 the call failed.
 */
public class MiitHelper {
    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        // Uses the application context, so the binding is not tied to the lifetime of the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(StringDecoder.decode("")).setPackage(StringDecoder.decode(""));
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IDeviceIdService service = IDeviceIdService.Stub.asInterface(binder);
                try {
                    // An unsupported device or a null binder gives null. That case is reported the
                    // same way as an empty id, with 1008612.
                    String oaid = service != null && service.isSupported() ? service.getSdid() : null;
                    if (TextUtils.isEmpty(oaid)) {
                        listener.OnError(1008612);
                    } else {
                        listener.OnOAIDAvalid(oaid);
                    }
                } catch (RemoteException e) {
                    listener.OnError(1008615);
                } finally {
                    // Unbinds in finally, so a success, a missing id and a remote failure all
                    // release the service.
                    appContext.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // bindService returns false when no matching service can be bound. The listener then hears
        // 1008612, and no connection callback follows.
        if (!appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.OnError(1008612);
        }
    }
}
