/*
 * Stand-in for Google Analytics' HitBuilders, which no registry here serves: an event hit is the
 * map of its category, action and label, which the stand-in Tracker logs.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> mParams = new LinkedHashMap<String, String>();

        public EventBuilder setCategory(String category) {
            mParams.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mParams.put("label", label);
            return this;
        }

        /**
         * Unlike the library, keys are plain names and no hit type is added.
         */
        public Map<String, String> build() {
            return new LinkedHashMap<String, String>(mParams);
        }
    }
}
