/*
 * Shows one venue's details. onCreate styles the window and action bar, then uses Gson to rebuild
 * a Venue from the JSON string in the "Venue Object" extra. init_components then binds the stadium
 * name, picture, capacity, country, city and description into the layout. Both steps read the
 * shared venue field, so init_components has to run after the parse. Each step catches its own
 * exceptions and shows its own error toast instead of closing the screen, and finish plays a flip
 * transition when the screen closes.
 */
package gs.app.cricket.mania;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.Venue;
import gs.app.cricket.mania.util.AppConstants;

public class VenueDetailActivity extends BaseActivity 
{
	private Venue venue;
	private TextView venue_heading_textview,venue_stadium_textview, capacity_textview, country_textview, city_textview, venue_details_textview, venue_info_heading_textview;
	private ImageView venue_imageview;

	private ImageLoader image_loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			// Set before super.onCreate, so the flag is already false while the base class's
			// onCreate runs.
			drawer_flag = false;
			super.onCreate(savedInstanceState);
			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.venue_detail_activity);

			setActionBarColor(getResources().getColor(R.color.actionbar_color));

			// Looks up the platform's own id for the action bar title view by name, because that
			// id is not in this app's R class; the font and the "Venue Details" text are applied
			// only from HONEYCOMB on.
			int titleId = getResources().getIdentifier("action_bar_title", "id","android");
			TextView title_textview = (TextView) findViewById(titleId);
			if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB)
			{
				setTextFont(title_textview,"SonsieOne-Regular.ttf");
				title_textview.setText("Venue Details");
			}

			bundle				= getIntent().getExtras();
			Gson gson			= new Gson();

			// Without extras, venue stays null, so the first venue call in init_components throws
			// and its catch shows the initialising error toast.
			if(bundle!=null)
			{
				String  Venue_details = bundle.getString("Venue Object");
				venue = gson.fromJson(Venue_details, Venue.class);
			}

			init_components();
			setAds();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Venue_detail);
		}
	}


	private void init_components()
	{
		try
		{
			// One loader per screen; DisplayImage below fetches the stadium picture with the "web"
			// source into venue_imageview.
			image_loader = new ImageLoader(this);

			venue_heading_textview	 		= (TextView)findViewById(R.id.venue_heading_textview);
			setTextFont(venue_heading_textview, "rakeslybd.ttf");
			venue_stadium_textview	 		= (TextView)findViewById(R.id.venue_stadium_textview);
			setTextFont(venue_stadium_textview, "rakeslybd.ttf");
			venue_imageview					= (ImageView)findViewById(R.id.venue_imageview);
			
			
			capacity_textview	 			= (TextView)findViewById(R.id.capacity_textview);
			setTextFont(capacity_textview, "jesayabk.ttf");
			country_textview				= (TextView)findViewById(R.id.country_textview);
			setTextFont(country_textview, "jesayabk.ttf");
			city_textview					= (TextView)findViewById(R.id.city_textview);
			setTextFont(city_textview, "jesayabk.ttf");

			venue_info_heading_textview 	= (TextView)findViewById(R.id.venue_info_heading_textview);
			setTextFont(venue_info_heading_textview, "rakeslybd.ttf");			
			venue_details_textview 			= (TextView)findViewById(R.id.venue_desc_textview);
			setTextFont(venue_details_textview, "jesayabk.ttf");

			// The city name is used both as the heading and as the city field below.
			venue_heading_textview.setText(venue.getVenueCityName());
			venue_stadium_textview.setText(venue.getVenueStadium().getStadiumName());
			image_loader.DisplayImage(venue.getVenueStadium().getStadiumImage(), venue_imageview, "web");
			
			capacity_textview.setText(venue.getVenueStadium().getStadiumCapacity());
			country_textview.setText(venue.getVenueCountryName());
			city_textview.setText(venue.getVenueCityName());
			
			venue_details_textview.setText(venue.getVenueDiscription());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_Venue_contents);
		}
	}

	@SuppressLint("NewApi") 
	private void init_map()
	{
		try
		{
			if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.HONEYCOMB_MR1)
			{
				
			}



		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_Map);
		}
	}


	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();	
	}


	@Override
	public void finish() 
	{
		// The transition is set right after super.finish so it replaces the default closing
		// animation.
		super.finish();

		if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP)
		{
			overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
		}
		else
		{
			overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
		}
	}


}
