/*
 * An ArrayAdapter of strings that passes its context, row text view resource and array unchanged
 * to the base class.
 */
package gs.app.cricket.mania.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner rows for the filter names.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	public SpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
	}
}
