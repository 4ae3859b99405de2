/*
 * Shows a countdown to the target time stored as a string in DataPreference.remaining_time.
 * newInstance puts a message into the arguments, and onCreate reads it back and sets every global
 * section flag to false. onCreateView looks up the views, clamps the text sizes and starts a
 * one-second CountDownTimer. On each tick it splits the remaining milliseconds into days, hours,
 * minutes and seconds for four text views and four progress bars. onDestroyView cancels the timer
 * so that it stops writing into a view that has gone.
 */
package gs.app.cricket.mania.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends BaseFragment {
	/**
	 * Millisecond units for the countdown; DAY is 86,400,000, which fits in an int.
	 */
	private static final int SECOND = 1000;
	private static final int MINUTE = 60 * SECOND;
	private static final int HOUR = 60 * MINUTE;
	private static final int DAY = 24 * HOUR;
	public static final HomeFragment newInstance(String message) {
		HomeFragment fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_MESSAGE", message);
		fragment.setArguments(bundle);
		return fragment;
	}

	private ProgressBar progress_day;
	private ProgressBar progress_hour;
	private ProgressBar progress_min;
	private ProgressBar progress_sec;
	private String tag;
	private TextView days_text;
	private TextView hours_text;
	private TextView mins_text;
	private TextView sec_text;
	private CountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			tag = getArguments().getString("EXTRA_MESSAGE");
			// All flags are false, so no section, not even home, is marked as active while this
			// screen shows.
			AppConstants.Global.isFragmentActive = false;
			AppConstants.Global.isHomeFragmentActive = false;
			AppConstants.Global.isFixtureFragmentActive = false;
			AppConstants.Global.isTeamFragmentActive = false;
			AppConstants.Global.isVenueFragmentActive = false;
			AppConstants.Global.isLiveStreamingFragmentActive = false;
			AppConstants.Global.isPointTableFragment = false;
			AppConstants.Global.isRanking = false;
			AppConstants.Global.isGames = false;
			AppConstants.Global.isHistory = false;
			setActionBarColor(getActivity().getResources().getColor(R.color.actionbar_color));
		}

		catch (Exception ex) {
			ex.getMessage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		try {
			init_components(view);
			worldcup_remainig_time();
		}

		catch (Exception ex) {
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}

		return view;
	}

	/**
	 * The countdown writes into this view, so it stops with it; a new view starts a new one.
	 */
	@Override
	public void onDestroyView() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	@SuppressLint("SimpleDateFormat")
	private void worldcup_remainig_time() {
		try {
			// The pattern is day.month.year, then 24-hour time. Because parsing is not lenient,
			// out-of-range fields such as month 13 throw, and the catch shows the timer error.
			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
			formatter.setLenient(false);
			Date curDate = new Date();
			long curMillis = curDate.getTime();
			Date remaining_date = formatter.parse(DataPreference.remaining_time);
			long remaining_millis = remaining_date.getTime();

			// When the target time has already passed this value is zero or negative, and
			// CountDownTimer then calls the empty onFinish without ticking, so the fields keep
			// their layout text.
			remaining_millis = remaining_millis - curMillis;

			countDownTimer = new CountDownTimer(remaining_millis, SECOND) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Every unit is written on each tick, and the remainder is carried down to the
					// next unit. Example: 90,061,000 ms shows 01 days, 01 hours, 01 minutes, 01
					// seconds, and the last second shows 00 in every field.
					{
						// Two-digit padding applies only below 10; 100 or more days shows three
						// digits. Each progress bar gets the same whole-unit value as its text.
						if ((int) (millisUntilFinished / DAY) < 10) {
							days_text.setText("0"
									+ (int) (millisUntilFinished / DAY));
							progress_day.setProgress((int) (millisUntilFinished / DAY));
						}

						else {
							days_text.setText(String.valueOf((int) (millisUntilFinished / DAY)));
							progress_day.setProgress((int) (millisUntilFinished / DAY));
						}

						millisUntilFinished = millisUntilFinished % DAY;
					}

					{
						if ((int) (millisUntilFinished / HOUR) < 10) {
							hours_text.setText("0"+ (int) (millisUntilFinished / HOUR));
							progress_hour.setProgress((int) (millisUntilFinished / HOUR));
						}

						else {
							hours_text.setText(String.valueOf((int) (millisUntilFinished / HOUR)));
							progress_hour.setProgress((int) (millisUntilFinished / HOUR));
						}

						millisUntilFinished = millisUntilFinished % HOUR;
					}

					{
						if ((int) (millisUntilFinished / MINUTE) < 10) {
							mins_text.setText("0"
									+ (int) (millisUntilFinished / MINUTE));
							progress_min.setProgress((int) (millisUntilFinished / MINUTE));
						}

						else {
							mins_text.setText(String.valueOf((int) (millisUntilFinished / MINUTE)));
							progress_min.setProgress((int) (millisUntilFinished / MINUTE));
						}

						millisUntilFinished = millisUntilFinished % MINUTE;
					}

					{
						if ((int) (millisUntilFinished / SECOND) < 10) {
							sec_text.setText("0"
									+ (int) (millisUntilFinished / SECOND));
							progress_sec.setProgress((int) (millisUntilFinished / SECOND));
						}

						else {
							sec_text.setText(String.valueOf((int) (millisUntilFinished / SECOND)));
							progress_sec.setProgress((int) (millisUntilFinished / SECOND));
						}

						millisUntilFinished = millisUntilFinished % SECOND;
					}
				}

				// Does nothing, so the last tick's values stay on screen.
				@Override
				public void onFinish() {
				}
			}.start();
		}

		catch (Exception ex) {
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Timer);
		}
	}

	/**
	 * Looks up the views, then derives the font sizes from base-class size fields, then applies
	 * the fonts. The size steps must run before the setTextFontAndSize calls that use them.
	 */
	private void init_components(View view) {
		TextView home_heading = (TextView) view.findViewById(R.id.home_heading);
		TextView days = (TextView) view.findViewById(R.id.days);
		TextView hours = (TextView) view.findViewById(R.id.hours);
		TextView mins = (TextView) view.findViewById(R.id.min);
		TextView sec = (TextView) view.findViewById(R.id.sec);

		progress_day = (ProgressBar) view.findViewById(R.id.progressBar_days);
		progress_sec = (ProgressBar) view.findViewById(R.id.progressBar_sec);
		progress_min = (ProgressBar) view.findViewById(R.id.progressBar_min);
		progress_hour = (ProgressBar) view.findViewById(R.id.progressBar_hours);

		// Scales and clamps. For example, size_timer 480 becomes 57 and is clamped to 35, while
		// size_sec 480 becomes 31, which is already inside 30 to 65. size_home_heading is only
		// clamped to 20 to 35, and size_heading is fixed at 12.
		size_timer = (int) (size_timer * 0.12f);
		size_sec = (int) (size_sec * 0.065f);
		if (size_home_heading < 20)
			size_home_heading = 20;
		if (size_home_heading > 35)
			size_home_heading = 35;
		size_heading = 12;
		if (size_timer < 20) {
			size_timer = 20;
		}

		if (size_timer > 35) {
			size_timer = 35;
		}

		if (size_sec < 30) {
			size_sec = 30;
		}
		if (size_sec > 65) {
			size_sec = 65;
		}

		days_text = (TextView) view.findViewById(R.id.days_text);
		hours_text = (TextView) view.findViewById(R.id.hours_text);
		mins_text = (TextView) view.findViewById(R.id.mins_text);
		sec_text = (TextView) view.findViewById(R.id.sec_text);

		setTextFontAndSize(home_heading, "rakeslybd.ttf", size_home_heading);
		setTextFontAndSize(days, "rakeslybd.ttf", size_heading);
		setTextFontAndSize(hours, "rakeslybd.ttf", size_heading);
		setTextFontAndSize(mins, "rakeslybd.ttf", size_heading);
		setTextFontAndSize(sec, "rakeslybd.ttf", size_heading);
		// The days and seconds values use size_sec; the hours and minutes values use size_timer.
		setTextFontAndSize(days_text, "Drugs.otf", size_sec);
		setTextFontAndSize(hours_text, "Drugs.otf", size_timer);
		setTextFontAndSize(mins_text, "Drugs.otf", size_timer);
		setTextFontAndSize(sec_text, "Drugs.otf", size_sec);
	}
}
