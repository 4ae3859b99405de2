/*
 * Opens the page named by the "link" extra inside a full-screen WebView, keeps the screen on, and
 * plays a flip transition when closed.
 */
package gs.app.cricket.mania;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends BaseActivity 
{
	private  String url="";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
		// Window features must be requested before setContentView, or the platform rejects them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.web_activity);

		bundle	= getIntent().getExtras();
		if(bundle!=null)
		{
			// getString returns null when the extra is missing, hence the null and empty check
			// before loading.
			url	= bundle.getString("link");
		}
		
		WebView mWebView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		mWebView.setWebViewClient(new WebViewClient());
		if(url!=null && !url.equals(""))
			mWebView.loadUrl(url);
		setAds();
	}


	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();	
	}


	@Override
	public void finish() 
	{    
		super.finish();

		if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
		}
		else
		{
			overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
		}
	}
}
