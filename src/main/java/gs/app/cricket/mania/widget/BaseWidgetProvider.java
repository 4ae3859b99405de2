package gs.app.cricket.mania.widget;

import android.appwidget.AppWidgetProvider;

/**
 * Common base of the app's home-screen widgets.
 */
public class BaseWidgetProvider extends AppWidgetProvider {
}
