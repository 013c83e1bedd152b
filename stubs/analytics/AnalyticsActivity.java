package analytics;

import android.app.Activity;

/**
 * Stand-in for the analytics service, which can't be had here: a plain Activity that the
 * screens extend, sending nothing.
 */
public class AnalyticsActivity extends Activity {
}
