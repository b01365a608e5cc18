/*
 * Holds what review requests need: the context, the package name read once at construction, a
 * main-looper Handler to post them to and a shared logger.
 */
package review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

/**
 * The app's side of the store's in-app review service. Requests posted to connection run on the
 * main thread.
 */
public final class ReviewService {
    public static final Logger logger = new Logger("ReviewService");
    public final Context context;
    public final String packageName;
    public final Handler connection = new Handler(Looper.getMainLooper());

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /**
         * Locale.US keeps formatting the same on every device: %.1f with 1.5 gives 1.5, not the
         * 1,5 of a German locale. priority takes Log levels such as Log.INFO.
         */
        public void log(int priority, String format, Object[] args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }
}
