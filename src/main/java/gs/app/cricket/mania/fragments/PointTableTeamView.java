/*
 * Lists one pool's points table rows in a ListView, using the list given to its constructor.
 */
package gs.app.cricket.mania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.PointTableListAdapter;
import gs.app.cricket.mania.models.PointTable;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;

/**
 * PointTableTeamView shows the Point Table list of one pool
 *
 */
public class PointTableTeamView extends BaseFragment
{

	/**
	 * Read only in onCreateView, where it becomes the data of the ListView's adapter.
	 */
	private ArrayList<PointTable> mPointtable_list;

	public PointTableTeamView(ArrayList<PointTable> mPointtable_list)
	{
		this.mPointtable_list = mPointtable_list;

	}

	/**
	 * Used when the system recreates the fragment: the pool's list is not kept, so it starts empty.
	 */
	public PointTableTeamView()
	{
		this(new ArrayList<PointTable>());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.pointtable, container, false);
		try
		{

			ListView all_items_list = (ListView) view
					.findViewById(R.id.points_list);
			// The adapter gets the view's context, R.id.name as its resource id and this pool's
			// rows.
			PointTableListAdapter item_Adapter = new PointTableListAdapter(
					view.getContext(), R.id.name, mPointtable_list);
			all_items_list.setAdapter(item_Adapter);

		}
		catch (Exception ex)
		{
			// A failure leaves the inflated layout without an adapter and shows the points table
			// error toast.
			CWCLogger.e(ex);
			showToast(AppConstants.Messages.ErrorMessage_Fragments_PointTable);
		}

		return view;
	}

}
