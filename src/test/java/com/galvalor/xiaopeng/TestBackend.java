package com.galvalor.xiaopeng;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.stores.DispatcherStore;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import xiaopeng.backend.BackendServer;

/**
 * The backend stand-in, started once in-process on a free port, with the app's settings pointed at it;
 * and a recorder of the store events that reach the UI through the Dispatcher.
 */
public final class TestBackend {

    /**
     * One server for the whole JVM. Tests share its accounts, so each uses its own phone numbers.
     */
    private static BackendServer sServer;

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (sServer == null) {
            // Port 0 lets the server pick a free port. The properties are set after start, when
            // the real port is known.
            sServer = new BackendServer(0);
            sServer.start();
            System.setProperty("xiaopeng.server", sServer.getBaseUrl());
            // Uploads go to this same server, over plain http.
            System.setProperty("xiaopeng.qiniu.host", "127.0.0.1:" + sServer.getPort());
            System.setProperty("xiaopeng.qiniu.https", "false");
        }
        return sServer;
    }

    /** Runs the action with the server down, then brings a new one up on the same port. */
    public static synchronized void whileDown(Runnable action) {
        // server() makes sure there is one to stop. Its port is kept, so the properties still
        // point at the new one.
        int port = server().getPort();
        sServer.stop();
        try {
            action.run();
        } finally {
            // In finally, so the server is back for later tests even when the action fails.
            sServer = new BackendServer(port);
            sServer.start();
        }
    }

    /** Registers DispatcherStore as BaseHandler does, and records the HttpResultEvents that follow. */
    public static Events events() {
        server();
        Dispatcher dispatcher = Dispatcher.getInstance();
        DispatcherStore store = DispatcherStore.getInstance(dispatcher);
        // The flag is the one BaseHandler checks. The store is registered once, whichever
        // registers first.
        if (!store.isRegister()) {
            dispatcher.register(store);
            store.setRegister(true);
        }
        Events events = new Events();
        // Each recorder must be unregistered with stop().
        dispatcher.register(events);
        return events;
    }

    public static class Events {
        private final List<BaseStore.HttpResultEvent> mEvents = new ArrayList<>();

        @Subscribe
        public void onStoreChange(BaseStore.HttpResultEvent event) {
            mEvents.add(event);
        }

        /** Runs the main looper until an event of this type arrives. */
        public BaseStore.HttpResultEvent await(String type) {
            // Gives up after 15 seconds.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                // Runs the callbacks posted to the main thread, where results reach the
                // Dispatcher.
                shadowOf(Looper.getMainLooper()).idle();
                for (BaseStore.HttpResultEvent event : mEvents) {
                    if (type.equals(event.getType())) {
                        // Removing inside the loop is only possible because the method returns at
                        // once. The first event of the type wins; events of other types stay for
                        // later awaits.
                        mEvents.remove(event);
                        return event;
                    }
                }
                try {
                    // Lets the network threads progress between looper runs.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Lists everything that did arrive. fail throws, so the null return is never reached.
            fail("no event " + type + ", got " + mEvents);
            return null;
        }

        public boolean isEmpty() {
            return mEvents.isEmpty();
        }

        public void stop() {
            Dispatcher.getInstance().unregister(this);
        }
    }
}
