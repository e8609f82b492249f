/*
 * Binds to the car service named by the car_service string resource and keeps the IPlayerService
 * that comes back through the ServiceConnection callbacks. It also mirrors whether that service is
 * present into App.carActive. bind must be called first: getPlayerService returns null until
 * onServiceConnected runs, and returns null again after a disconnect.
 */
package app.config2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

/** Binds the car's service and keeps the {@link IPlayerService} that it hands back. */
public class SyncManager implements ServiceConnection {
    private IPlayerService playerService;

    public void bind(Context context) {
        // The intent carries the interface name as its action and an explicit component parsed
        // from the resource, which uses the package/class form.
        Intent intent = new Intent(IPlayerService.class.getName())
                .setComponent(ComponentName.unflattenFromString(context.getString(R.string.car_service)));
        try {
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            // no car service on this device
        }
    }

    /** The car's service, or null while it is not connected. */
    public IPlayerService getPlayerService() {
        return playerService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // queryLocalInterface returns an object only when the binder lives in this process; a
        // binder from another process yields null, and the service is then treated as absent.
        IInterface local = service == null ? null : service.queryLocalInterface(IPlayerService.class.getName());
        playerService = local instanceof IPlayerService ? (IPlayerService) local : null;
        App.carActive = playerService != null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        playerService = null;
        App.carActive = false;
    }
}
