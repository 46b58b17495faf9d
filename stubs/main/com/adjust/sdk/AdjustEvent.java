// Stand-in for the Adjust SDK's AdjustEvent: an event token with callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustEvent {
    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) { this.eventToken = eventToken; }

    public void addCallbackParameter(String key, String value) { callbackParameters.put(key, value); }

    @Override
    public String toString() { return "AdjustEvent{token=" + eventToken + ", params=" + callbackParameters + "}"; }
}
