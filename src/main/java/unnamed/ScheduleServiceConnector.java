/*
 * Keeps a bound reference to the scheduling service and forwards calendars to it. bind starts the
 * connection; the service reference is set when onServiceConnected runs and cleared on disconnect.
 * unbind undoes bind at most once per bind.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welnera.playtube.music.streamservice.ScheduleService;

import java.util.Calendar;

/**
 * Binds to {@link ScheduleService} and forwards schedule requests to it
 * */
public class ScheduleServiceConnector {

    private ScheduleService service;
    private boolean bound;
    private Context context;

    public ScheduleServiceConnector(Context context) {
        this.context=context;
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder iService) {
            service = ((ScheduleService.ScheduleBinder) iService).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            service = null;

        }

    };
    public void bind(){
        Intent intent = new Intent(this.context, ScheduleService.class);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Marked true as soon as bindService is requested, not when the connection completes.
        bound=true;
    }
    public void unbind(){
        if(bound){
            this.context.unbindService(this.connection);
            bound =false;
        }

    }
    public void schedule(Calendar now) {
        // Calls made before the connection completes, after a disconnect, or with a null calendar
        // are dropped without any error.
        if(this.service!=null)
            if(now!=null)
                this.service.schedule(now);
    }
}
