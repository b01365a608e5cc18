/*
 * Holds playback options in a string-keyed map and reads the usingExtractorStream flag from it,
 * treating a missing or non-Boolean value as false.
 */
package playback;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackSettings {
    public final Map<String, Object> settings = new HashMap<>();

    public PlaybackSettings() {
    }

    /**
     * Synchronized, so reads of the shared HashMap are serialized on this instance.
     */
    public final synchronized boolean isUsingExtractorStream() {
        Object useExtractor = settings.get("usingExtractorStream");
        return (useExtractor instanceof Boolean) ? (Boolean) useExtractor : false;
    }
}
