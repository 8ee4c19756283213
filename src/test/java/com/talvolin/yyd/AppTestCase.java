package com.talvolin.yyd;

import com.talvolin.yyd.host.Screen;
import com.talvolin.yyd.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The app started from its launcher against the backend replacement, as `./start` runs it. One server
 * serves every test of a sandbox (the app reads its address when its classes load); each test starts
 * with its state emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    protected Screen screen;

    @BeforeClass
    public static void backend() throws IOException {
        // The server is static so one instance serves every test class in the sandbox. The app
        // reads its address when its classes load, so it must not be started again on another
        // port.
        if (server == null) {
            server = BackendServer.start(0).pointAppHere();
        }
    }

    @Before
    public void launch() {
        // Emptied before each launch, so no test sees users, teams or messages left by an earlier
        // one.
        server.reset();
        screen = new Screen().launch();
    }

    @After
    public void close() {
        screen.close();
    }
}
