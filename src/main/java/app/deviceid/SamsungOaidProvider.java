/*
 * Supplies the pieces its superclass uses to read an OAID from a system device-ID service: the
 * service package name passed to the constructor, an explicit intent naming that service's class,
 * and a converter that wraps the bound IBinder as a DeviceIdService and then asks it for the ID
 * string.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.aidl.DeviceIdService;
import app.oaid.OaidBinder;

public final class SamsungOaidProvider extends ServiceIdProvider<DeviceIdService> {

    public SamsungOaidProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public Intent getServiceIntent(Context context) {
        Intent intent = new Intent();
        // Setting both package and class makes the intent resolve only to that one component, so
        // no action string is needed.
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }

    @Override
    public OaidBinder.Converter<DeviceIdService, String> createIdConverter() {
        return new OaidBinder.Converter<DeviceIdService, String>() {
            @Override
            public DeviceIdService fromBinder(IBinder iBinder) {
                return DeviceIdService.Stub.asInterface(iBinder);
            }

            @Override
            public String convert(DeviceIdService service) throws RemoteException {
                return ((DeviceIdService.Stub.Proxy) service).getOaid();
            }
        };
    }
}
