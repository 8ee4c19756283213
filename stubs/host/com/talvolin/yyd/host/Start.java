package com.talvolin.yyd.host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.talvolin.yyd.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend replacement on a free localhost port with the app pointed at it, then the
 * app as Android would start it (the manifest's AppContext, then the launcher activity). Reads
 * `tap ID [N]` (or the text of a view without an id), `type ID [N] TEXT`, `enter ID [N]`, `scroll ID [N]`,
 * `pull ID [N]` and `back` lines from standard input and prints the screen after each; the screen is
 * also saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = BackendServer.start(0);
        server.pointAppHere();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        String at = System.getProperty("yyd.location");
        if (at != null) {
            locate(at.split(","));
        }
        Screen screen = new Screen().launch();
        File png = new File("target/screen.png");
        show(screen, png);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            screen.settle(); // the clock catches up with the time spent reading the screen
            try {
                switch (words[0]) {
                    case "tap":
                        screen.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "type":
                        String[] rest = words.length > 2 ? words[2].split("\\s+", 2) : new String[]{""};
                        if (rest.length == 2 && rest[0].matches("\\d+")) {
                            screen.type(words[1], Integer.parseInt(rest[0]), rest[1]);
                        } else {
                            screen.type(words[1], words.length > 2 ? words[2] : "");
                        }
                        break;
                    case "scroll":
                        screen.scroll(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "enter":
                        screen.enter(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "pull":
                        screen.pull(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "back":
                        screen.back();
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("commands: tap ID|TEXT [N] | type ID [N] TEXT | enter ID [N] | scroll ID [N] | pull ID [N] | back");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (screen.top() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            show(screen, png);
        }
    }

    /** Gives the phone a GPS fix at "latitude,longitude" (the yyd.location setting); its GPS is on. */
    private static void locate(String[] at) {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0].trim()));
        fix.setLongitude(Double.parseDouble(at[1].trim()));
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
    }

    private static void show(Screen screen, File png) throws Exception {
        System.out.print(screen.describe());
        screen.shot(png);
        System.out.flush();
    }
}
