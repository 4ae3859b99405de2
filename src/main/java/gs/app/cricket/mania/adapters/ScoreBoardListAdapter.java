/*
 * Feeds an ExpandableListView with a cricket scorecard split into four fixed groups: position 0 is
 * batting, 1 is bowling, 2 is fall of wickets and 3 is extras. Each header is a String array whose
 * element 0 names the group and also serves as the key into the child map, whose value is that
 * group's list of model objects; elements 1 to 5 fill the team name and four column headings.
 * getChildrenCount and getChild look up that list and cast it by group position, while
 * getChildView maps each model's fields onto the same name, result and four value columns of one
 * shared row layout. Headers expand their group each time they are drawn.
 */
package gs.app.cricket.mania.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.models.Batting;
import gs.app.cricket.mania.models.Bowling;
import gs.app.cricket.mania.models.Extras;
import gs.app.cricket.mania.models.FallOfWickets;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreBoardListAdapter extends BaseExpandableListAdapter {

	/**
	 * Working holders, reassigned at the start of every getChildView and getGroupView call; they
	 * carry no state from one call to the next.
	 */
	private ChildViewHolder mChildHolder = null;
	private ParentViewHolder mParentHolder = null;

	private Context mContext;
	/**
	 * Each entry needs at least six elements, since getGroupView reads indices 0 to 5.
	 */
	private ArrayList<String[]> mListDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, Object> _listDataChild;

	/**
	 * The header order must match the fixed group positions, and the child map must hold a list
	 * under each header's element 0 for groups 0 to 3, or the lookups below fail.
	 */
	public ScoreBoardListAdapter(Context context, ArrayList<String[]> listDataHeader, HashMap<String, Object> listChildData) {
		mContext = context;
		this.mListDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	/**
	 * Returns the row's leading value: the batsman, bowler or fall-of-wickets batsman for groups 0
	 * to 2, the getB() value for group 3, and null for any other group position.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		Object obj = null;
		switch (groupPosition) {
		case 0:
			obj = ((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosititon).getBatsman();
			break;
		case 1:
			obj = ((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosititon).getBowler();
			break;
		case 2:
			obj = ((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosititon).getFowBatsman();
			break;
		case 3:
			obj = ((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosititon).getB();
			break;
		}

		return obj;

	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Binds one scorecard row; one layout and six text views serve all four groups, so each case
	 * writes every view, setting unused ones to empty text so a recycled row keeps nothing from
	 * another group.
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		try {
			mChildHolder = null;

			// A new row inflates the layout once, looks up its views and caches them in the view's
			// tag; a recycled row reuses that cached holder.
			if (convertView == null) {
				LayoutInflater infalInflater = LayoutInflater.from(mContext);
				convertView = infalInflater.inflate(R.layout.list_item, parent, false);
				mChildHolder = new ChildViewHolder();

				mChildHolder.name = (TextView) convertView.findViewById(R.id.player_name);
				mChildHolder.result = (TextView) convertView.findViewById(R.id.result);
				mChildHolder.heading1_value = (TextView) convertView.findViewById(R.id.heading_value1);
				mChildHolder.heading2_value = (TextView) convertView.findViewById(R.id.heading_value2);
				mChildHolder.heading3_value = (TextView) convertView.findViewById(R.id.heading_value3);
				mChildHolder.heading4_value = (TextView) convertView.findViewById(R.id.heading_value4);

				convertView.setTag(mChildHolder);
			} else {
				mChildHolder = (ChildViewHolder) convertView.getTag();
			}

			// Stripes rows by index: child 0 is white, child 1 light grey, child 2 white again.
			// Both branches set a color because a recycled row would otherwise keep its old one.
			if (childPosition % 2 == 0) {
				convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
			} else {
				convertView.setBackgroundColor(convertView.getResources().getColor(R.color.light_grey));

			}

			switch (groupPosition) {
			case 0:
				// Batting row: name, result text, then getR_B, getFours, getSixes and getSR in the
				// four value columns.
				mChildHolder.name.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getBatsman());
				mChildHolder.result.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getResult());
				mChildHolder.heading1_value.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getR_B());
				mChildHolder.heading2_value.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getFours());
				mChildHolder.heading3_value.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getSixes());
				mChildHolder.heading4_value.setText(((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getSR());
				break;
			case 1:
				// Bowling row: the result column is cleared and the values come from getO, getM,
				// getR and getW.
				mChildHolder.name.setText(((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getBowler());
				mChildHolder.result.setText("");
				mChildHolder.heading1_value.setText(((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getO());
				mChildHolder.heading2_value.setText(((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getM());
				mChildHolder.heading3_value.setText(((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getR());
				mChildHolder.heading4_value.setText(((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getW());
				break;
			case 2:
				// Fall-of-wickets row fills three value columns from getWkt, getRuns and getOvers
				// and clears the fourth.
				mChildHolder.name.setText(((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getFowBatsman());
				mChildHolder.result.setText("");
				mChildHolder.heading1_value.setText(((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getWkt());
				mChildHolder.heading2_value.setText(((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getRuns());
				mChildHolder.heading3_value.setText(((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getOvers());
				mChildHolder.heading4_value.setText("");
				break;
			case 3:
				// Extras rows have no name or result; the four values come from getB, getLb, getW
				// and getNb.
				mChildHolder.name.setText("");
				mChildHolder.result.setText("");
				mChildHolder.heading1_value.setText(((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getB());
				mChildHolder.heading2_value.setText(((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getLb());
				mChildHolder.heading3_value.setText(((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getW());
				mChildHolder.heading4_value.setText(((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).get(childPosition).getNb());
				break;
			}
		} catch (Exception ex) {
			// Any failure while binding is logged and the view is still returned, possibly only
			// partly filled.
			CWCLogger.e(ex);
		}

		return convertView;
	}

	/**
	 * Caches the six text views of one child row; an instance lives in the row's tag.
	 */
	class ChildViewHolder {
		public TextView name, result, heading1_value, heading2_value, heading3_value, heading4_value;
	}

	/**
	 * Size of the list stored under the group's header key; group positions above 3 report 0
	 * children.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		switch (groupPosition) {
		case 0:
			size = ((ArrayList<Batting>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).size();
			break;
		case 1:
			size = ((ArrayList<Bowling>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).size();
			break;
		case 2:
			size = ((ArrayList<FallOfWickets>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).size();
			break;
		case 3:
			size = ((ArrayList<Extras>) this._listDataChild.get(this.mListDataHeader.get(groupPosition)[0])).size();
			break;
		}
		return size;
	}

	/**
	 * The group object is the header's element 0, the same string used as the child map key.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return this.mListDataHeader.get(groupPosition)[0];
	}

	@Override
	public int getGroupCount() {
		return this.mListDataHeader.size();
	}

	@Override
	public long getGroupId(int position) {
		return position;
	}

	/**
	 * Binds a header row from its String array and calls expandGroup on every draw, so each group
	 * is opened whenever its header is rendered.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		try {
			mParentHolder = null;
			if (convertView == null) {
				LayoutInflater infalInflater = LayoutInflater.from(mContext);
				convertView = infalInflater.inflate(R.layout.list_group_header, parent, false);
				mParentHolder = new ParentViewHolder();

				mParentHolder.header_team_name = (TextView) convertView.findViewById(R.id.team_name_header);
				// Fonts are loaded from the app assets only when a header view is first inflated;
				// recycled headers keep the typefaces already set.
				setTextFont(mParentHolder.header_team_name, "rakeslybd.ttf");
				mParentHolder.header_name = (TextView) convertView.findViewById(R.id.list_header_name);
				setTextFont(mParentHolder.header_name, "jesayabk.ttf");
				mParentHolder.header_heading1 = (TextView) convertView.findViewById(R.id.header_heading1);
				setTextFont(mParentHolder.header_heading1, "jesayabk.ttf");
				mParentHolder.header_heading2 = (TextView) convertView.findViewById(R.id.header_heading2);
				setTextFont(mParentHolder.header_heading2, "jesayabk.ttf");
				mParentHolder.header_heading3 = (TextView) convertView.findViewById(R.id.header_heading3);
				setTextFont(mParentHolder.header_heading3, "jesayabk.ttf");
				mParentHolder.header_heading4 = (TextView) convertView.findViewById(R.id.header_heading4);
				setTextFont(mParentHolder.header_heading4, "jesayabk.ttf");

				convertView.setTag(mParentHolder);
			} else {
				mParentHolder = (ParentViewHolder) convertView.getTag();
			}

			// Index 0 goes to the group name view, index 1 to the team name, and indices 2 to 5 to
			// the four column headings.
			mParentHolder.header_name.setText(mListDataHeader.get(groupPosition)[0]);
			mParentHolder.header_team_name.setText(mListDataHeader.get(groupPosition)[1]);
			mParentHolder.header_heading1.setText(mListDataHeader.get(groupPosition)[2]);
			mParentHolder.header_heading2.setText(mListDataHeader.get(groupPosition)[3]);
			mParentHolder.header_heading3.setText(mListDataHeader.get(groupPosition)[4]);
			mParentHolder.header_heading4.setText(mListDataHeader.get(groupPosition)[5]);

			// The cast assumes this adapter is attached to an ExpandableListView; any other parent
			// throws and the catch below logs it.
			ExpandableListView eLV = (ExpandableListView) parent;
			eLV.expandGroup(groupPosition);

		} catch (Exception ex) {
			CWCLogger.e(ex);
		}

		return convertView;
	}

	class ParentViewHolder {
		public TextView header_team_name, header_name, header_heading1, header_heading2, header_heading3, header_heading4;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Creates a new Typeface from the named asset file on each call and applies it to the given
	 * view.
	 */
	public void setTextFont(TextView text, String mFont) {
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mFont);
		text.setTypeface(tf);
	}

}
