/*
 * Lazily created process-wide registry that passes client-id and message-data events to the
 * registered listeners in the order they were added.
 */
package com.galvalor.xiaopeng.ui.logic;

import java.util.ArrayList;
import java.util.List;

public class GeTuiDataListener {

    /**
     * A plain ArrayList, so callbacks must not add or remove listeners while a notify loop runs,
     * or its iterator throws ConcurrentModificationException.
     */
    private List<GeTuiEventListener> mListeners = new ArrayList<>();

    public static GeTuiDataListener instance;

    /**
     * synchronized makes lazy creation produce a single instance even when first calls happen
     * concurrently.
     */
    public static synchronized GeTuiDataListener getInstance() {
        if (null == instance)
            instance = new GeTuiDataListener();
        return instance;
    }

    public interface GeTuiEventListener {
        void onReceiveClientId(String cid);

        void onReceiveMessageData(String msg);
    }

    public void addGeTuiEventListener(GeTuiEventListener listeners) {
        // Null and duplicates are ignored, so a listener is notified once per event however often
        // it is added.
        if (null != listeners && !mListeners.contains(listeners))
            mListeners.add(listeners);
    }

    public void removeGeTuiEventListener(GeTuiEventListener listener) {
        if (null != listener && mListeners.contains(listener))
            mListeners.remove(listener);
    }


    public void notifyCID(String cid) {
        for (GeTuiEventListener eventListeners : mListeners) {
            eventListeners.onReceiveClientId(cid);
        }
    }

    public void notifyReceiveMessageData(String msg) {
        for (GeTuiEventListener eventListeners : mListeners) {
            eventListeners.onReceiveMessageData(msg);
        }
    }
}
