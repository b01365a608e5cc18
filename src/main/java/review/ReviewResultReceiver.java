/*
 * Built on a Handler, so onReceiveResult runs on that handler's thread.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

/**
 * Completes source when the review flow reports that it has finished.
 */
public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Any resultCode and resultData complete source with a null result, so the task counts as
        // successful; a second report would throw from complete.
        source.setResult(null);
    }
}
