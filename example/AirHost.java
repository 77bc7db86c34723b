import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays the AIR runtime's part under Robolectric. It makes a plain activity as the AIR
 * app's, creates the extension named by -Dextension= (its initializer's class name), gives the
 * context the activity, then calls each function in -Dcalls= in order, e.g.
 * -Dcalls='initTT("Demo","5001","801","802","803","804","805",true); TTShowSplash()'
 * (a quoted argument is a string, true/false a boolean, else a number). After each call it runs the
 * main looper on for RUN_MILLIS of Robolectric's clock, launching the activities that the extension
 * starts and taking finishing ones through pause, stop and destroy. It prints each call's return
 * value (or what it threw), each status event and the SDK stand-ins' log.
 * Run: mvn -q test -Dtest=AirHost -Dextension=com.galralix.ane.tt.TTAdExtension -Dcalls='...'
 * The tests drive the extensions through it too (open, call, run).
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost {
    /**
     * Each call gets 10 s of Robolectric's clock, run as 100 steps of STEP_MILLIS.
     */
    static final long RUN_MILLIS = 10000;
    /**
     * Started activities are launched, and finishing ones destroyed, only between steps, so a
     * launch comes at most 100 ms of clock after startActivity.
     */
    static final long STEP_MILLIS = 100;

    public Activity activity;
    public FREContext context;
    public final List<String> events = new ArrayList<String>();
    /** The activities that the extension started and that have not finished yet. */
    public final List<ActivityController<? extends Activity>> launched = new ArrayList<ActivityController<? extends Activity>>();
    private boolean echo;
    /**
     * Index into ShadowLog's list: items before it were already handled, so each log line is
     * printed at most once.
     */
    private int logsPrinted;

    @Test
    public void start() throws Exception {
        echo = true;
        open(System.getProperty("extension"));
        for (String call : split(System.getProperty("calls", ""), ';')) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            // The name runs up to the first '('. A call without parentheses is called with no
            // arguments.
            int open = call.indexOf('(');
            String name = open < 0 ? call : call.substring(0, open).trim();
            List<Object> args = new ArrayList<Object>();
            if (open >= 0) {
                // split skips commas inside quotes, so a string argument may hold a comma.
                for (String arg : split(call.substring(open + 1, call.lastIndexOf(')')), ',')) {
                    arg = arg.trim();
                    if (arg.startsWith("\"")) {
                        // The quotes are cut off by position. There is no escape, so a string
                        // can't hold a '"'.
                        args.add(arg.substring(1, arg.length() - 1));
                    } else if (arg.equals("true") || arg.equals("false")) {
                        args.add(Boolean.valueOf(arg));
                    } else if (!arg.isEmpty()) {
                        // "5" becomes Integer 5 and "1.5" becomes Double 1.5. Anything else that
                        // isn't a number throws NumberFormatException out of start.
                        args.add(arg.contains(".") ? (Object) Double.valueOf(arg) : Integer.valueOf(arg));
                    }
                }
            }
            System.out.println("call " + call);
            try {
                FREObject returned = call(name, args.toArray());
                printLogs();
                System.out.println("return " + returned);
            } catch (Exception e) {
                // The runtime reports a function's exception to the app and goes on.
                printLogs();
                System.out.println("threw " + e);
            }
            // This runs after a throw too, so the following calls still see the activities and
            // events that this one set going.
            run(RUN_MILLIS);
        }
    }

    /** Creates the extension and its context as the AIR runtime does, over a fresh app activity. */
    public AirHost open(String extensionClass) throws Exception {
        // setup() takes the app activity through create, start and resume before the extension
        // sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
        extension.initialize();
        context = extension.createContext("");
        // Functions read getActivity(), so this must come before any call.
        context.setActivity(activity);
        // Every event is recorded in events, whether or not it is echoed; the tests read that
        // list.
        context.setStatusEventListener(new FREContext.StatusEventListener() {
            @Override
            public void onStatusEvent(String code, String level) {
                events.add(code + " " + level);
                if (echo) {
                    System.out.println("event " + code + " " + level);
                }
            }
        });
        return this;
    }

    /** Calls a function by its registered name; strings, booleans and numbers become FREObjects. */
    public FREObject call(String name, Object... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                objects[i] = FREObject.newObject((String) args[i]);
            } else if (args[i] instanceof Boolean) {
                objects[i] = FREObject.newObject((Boolean) args[i]);
            } else if (args[i] instanceof Integer) {
                objects[i] = FREObject.newObject((Integer) args[i]);
            } else {
                // Any other argument must be a Number, or this throws ClassCastException. Long and
                // Double both go over as doubles.
                objects[i] = FREObject.newObject(((Number) args[i]).doubleValue());
            }
        }
        FREFunction function = context.getFunctions().get(name);
        if (function == null) {
            throw new IllegalArgumentException("no function " + name);
        }
        return function.call(context, objects);
    }

    /** Runs the main looper on, as Android would run the app, for the given time of Robolectric's clock. */
    @SuppressWarnings("unchecked")
    public void run(long millis) throws Exception {
        for (long done = 0; done < millis; done += STEP_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP_MILLIS, TimeUnit.MILLISECONDS);
            Intent intent;
            // Only activities started from the app activity are picked up; activities started by a
            // launched one are not.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                // The intent must name an explicit component, or getComponent() gives null here.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                launched.add(Robolectric.buildActivity(type, intent).setup());
            }
            // This walks a copy, because finished controllers are removed from launched inside the
            // loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<ActivityController<? extends Activity>>(launched)) {
                if (controller.get().isFinishing()) {
                    // Finishing ones are driven through pause, stop and destroy, so their
                    // lifecycle callbacks run as they would on a device.
                    controller.pause().stop().destroy();
                    launched.remove(controller);
                }
            }
            printLogs();
        }
    }

    /** Prints what was logged at INFO since the last time: the SDK stand-ins' log (the framework's own warns). */
    private void printLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // logsPrinted moves past every item, printed or not, so turning echo on later doesn't
        // replay older lines.
        for (; logsPrinted < logs.size(); logsPrinted++) {
            ShadowLog.LogItem item = logs.get(logsPrinted);
            if (echo && item.type == Log.INFO) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
    }

    private static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<String>();
        // Every '"' toggles quoting, so a separator inside a quoted string stays in its part:
        // 'a("x;y")' stays one call.
        boolean quoted = false;
        int from = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == separator && !quoted) {
                parts.add(text.substring(from, i));
                from = i + 1;
            }
        }
        // The last part is always added, so "" gives [""] and "a;" gives ["a", ""]; callers skip
        // the empty ones.
        parts.add(text.substring(from));
        return parts;
    }
}
