/*
 * Runs the login screen: it restores the saved login, password and auto-login flag from the
 * default shared preferences, then either starts a background sync (at most once every two hours)
 * or tries an automatic login. A login pushes the entered credentials into the AppConfig singleton
 * service, which reports back through onItemActivated and onItemDeactivated. onItemActivated steps
 * a chain of requests: login, account info, an optional interface-language change, then quality
 * TV, and opens ChannelsActivity when the last one completes. initService must run before each
 * request so that the shared service's callbacks reach this activity instance.
 */
package com.media.RusTV;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Schedulable;
import com.media.RusTV.service.ServiceHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class LoginActivity extends Activity implements ItemActivationListener 
{
	/**
	 * Strings built once at class load by passing each literal through stringToChars and then
	 * decodeString. Index 0 is the auto-login flag key, 1 the password key, 2 the login key, and 4
	 * replaces spaces in fetchXml URLs; indices 3 and 5 are read only in fetchXml's failure
	 * branches.
	 */
	private static final String [] prefKeys = 
	{
		decodeString(stringToChars("")),
		decodeString(stringToChars("")),
		decodeString(stringToChars("")),
		decodeString(stringToChars("")),
		decodeString(stringToChars("")),
		decodeString(stringToChars(""))
	};
	
	/**
	 * Assigned only in onCreateDialog, so it stays null until DIALOG_DOWNLOAD has been created.
	 */
	public ProgressDialog progressDialog;

	public static final int DIALOG_DOWNLOAD = 0;
	/**
	 * Set true in onCreate; other code reads and writes it through the static getBusy and setBusy
	 * accessors.
	 */
	private boolean busy;
	/**
	 * Always the AppConfig singleton; it is fetched again in onCreate and OnLogin.
	 */
	private ServiceHandler loginService;
	
	private final Handler handler = new LoginMessageHandler(this);
	
	// XOR-decodes an obfuscated string literal
	private static String decodeString(final char [] inString)
	{
        // Changes the passed array in place. The key cycles by position modulo 5: indexes 0, 5 and
        // 10 use 19, index 1 uses 83, index 4 uses 80. XOR with the same key twice restores a
        // char, so applying this twice gives back the input.
        for(int i = 0, len = inString.length; len > i; ++i)
		{
            final int xorValue =  (i % 5 == 0) ? 19 
            		            : (i % 5 == 1) ? 83 
            		            : (i % 5 == 2) ? 45 
            		            : (i % 5 == 3) ? 81  
            		            :                80;
            inString[i] = (char)(inString[i] ^ xorValue);
		}
        // intern makes equal results share one String instance.
        return new String(inString).intern();
	}
	
	private static char [] stringToChars(final String inString)
	{
		final char [] result = inString.toCharArray();
		
		// Only a one-char literal is pre-XORed with 80; together with decodeString's key for index
		// 0, that char ends up XORed with 80 ^ 19 = 67. Empty and longer literals pass through
		// unchanged.
		if(result.length == 1)
		{
			result[0] ^= (char)80;
		}
		
		return result;
	}
	
	public void OnClickCheckbox(final View view) 
	{
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		// Stores the flag that autoLogin checks; commit writes it synchronously before returning.
		editor.putBoolean(prefKeys[0], ((CheckBox)findViewById(R.id.checkBox1)).isChecked());
		editor.commit();
	}
	
	public void OnLogin(final View view)
	{
		// attemptLogin reads the text fields, not the stored preferences, so typed but unsaved
		// values are the ones used.
		loginService = AppConfig.getInstance();
		attemptLogin();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes the activity first, then the whole process is killed.
		exitApp();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// result code 33 asks to close the whole application
		if(resultCode == ChannelsActivity.CLOSE_APP)
		{
    		// Returns without calling super, so nothing else handles this result.
    		android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) 
	{
		// Levels 1 to 9 map to Theme_Factor1 to 9, and any other value falls back to
		// Theme_Factor4. setTheme must come before super.onCreate and setContentView for the theme
		// to reach the inflated views.
		final int fontSize = AppUtils.getFontSizeLevel(getApplicationContext());
		switch(fontSize)
		{
			case 1:
				setTheme(R.style.Theme_Factor1);
				break;
			case 2:
				setTheme(R.style.Theme_Factor2);
				break;
			case 3:
				setTheme(R.style.Theme_Factor3);
				break;
			case 4:
				setTheme(R.style.Theme_Factor4);
				break;
			case 5:
				setTheme(R.style.Theme_Factor5);
				break;
			case 6:
				setTheme(R.style.Theme_Factor6);
				break;
			case 7:
				setTheme(R.style.Theme_Factor7);
				break;
			case 8:
				setTheme(R.style.Theme_Factor8);
				break;
			case 9:
				setTheme(R.style.Theme_Factor9);
				break;
				
			default:
				setTheme(R.style.Theme_Factor4);
				break;
		}

		if(AppUtils.hasTelevisionFeature(this))
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features and flags have to be set before setContentView, which the order here
		// keeps.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.login_layout);

		this.loginService = AppConfig.getInstance();
		this.busy = true;

		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// Stored values are trimmed and stripped of spaces before they fill the fields.
		String loginValue = AppUtils.trimAndStripSpaces(sharedPreferences.getString(prefKeys[2], ""));
		String password = AppUtils.trimAndStripSpaces(sharedPreferences.getString(prefKeys[1], ""));

		final TextView loginTextView = (TextView)findViewById(R.id.editText1);
		if(loginTextView != null)
			loginTextView.setText(loginValue);
		// Editor actions on the login field go to PasswordEditorListener and those on the password
		// field to LoginEditorListener.
		loginTextView.setOnEditorActionListener(new PasswordEditorListener(this));

		final TextView passwordTextView = (TextView)findViewById(R.id.editText2);
		if(passwordTextView != null)
			passwordTextView.setText(password);
		passwordTextView.setOnEditorActionListener(new LoginEditorListener(this));

		final CheckBox checkBox = (CheckBox)findViewById(R.id.checkBox1);
		if(checkBox != null)
			checkBox.setChecked(sharedPreferences.getBoolean(prefKeys[0], false));

		// Two hours is 7,200,000 ms. With the last update at time T, opening at T+3h records the
		// current time and syncs without calling autoLogin here, while opening at T+1h goes
		// straight to autoLogin.
		final long CHECK_UPDATES_TIME_DELTA = 2L * 60L * 60L * 1000L;
		if(AppUtils.getLastUpdateTime(this) + CHECK_UPDATES_TIME_DELTA < System.currentTimeMillis())
		{
			AppUtils.saveLastUpdateTime(System.currentTimeMillis(), this);
			startSyncThread();
		}
		else
		{
			autoLogin();
		}
	}
	
	public void autoLogin()
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		String loginValue = AppUtils.trimAndStripSpaces(sharedPreferences.getString(prefKeys[2], ""));
		String password = AppUtils.trimAndStripSpaces(sharedPreferences.getString(prefKeys[1], ""));
		final boolean autoLoginChecked = sharedPreferences.getBoolean(prefKeys[0], false);
		
		// Does nothing unless both stored values are non-empty and the flag is set. attemptLogin
		// then reads the fields, which onCreate filled from these same preferences.
		if(loginValue.length() > 0 &&
				password.length() > 0)
		{
			if(autoLoginChecked)
			{
				attemptLogin();
			}
		}
	}
	
	private void exitApp()
	{
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	private void attemptLogin()
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		
		String loginValue = AppUtils.trimAndStripSpaces(String.valueOf(((TextView)findViewById(R.id.editText1)).getText()));
		String password = AppUtils.trimAndStripSpaces(String.valueOf(((TextView)findViewById(R.id.editText2)).getText()));
		
		// The current field text overwrites the saved credentials before the network and emptiness
		// checks, so even empty values are saved.
		editor.putString(prefKeys[2], loginValue);
		editor.putString(prefKeys[1], password);
		editor.commit();
		
		// Attaches the service and registers this activity as listener before any request, so the
		// result reaches this instance.
		initService();
		
		if(AppUtils.isNetworkConnected(this) == true)
		{
			if(loginValue.length() <= 0 ||
					password.length() <= 0)
			{
				// The message names the login field when the login is empty, otherwise the
				// password field.
				Toast.makeText(LoginActivity.this, String.format(getResources().getString(R.string.login_error),
						loginValue.length() == 0 ? getResources().getString(R.string.login) : getResources().getString(R.string.password)), Toast.LENGTH_LONG).show();
				return;
			}
	
			new Thread(new LooperThread(LoginActivity.this)).start();
			
			loginService.setUsername(loginValue);
			loginService.setPassword(password);
			// The outcome arrives later through onItemActivated or onItemDeactivated, not as a
			// return value.
			loginService.login();
		}
		else
		{
			Toast.makeText(LoginActivity.this, getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume()
	{
		// onResume, onRestart and onStart all re-attach, so after any return to the foreground the
		// singleton's listener is this activity.
		initService();
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		initService();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		initService();
	}
	private void initService()
	{
		loginService.attach(this);
		loginService.setListener(this);
	}
	
	@Override
	public void onItemDeactivated(Schedulable item)
	{
		// A failed item shows its own error in this activity.
		item.showError(this);
	}
	
	@Override
	public void onItemActivated(Schedulable item) 
	{
		// Each status triggers the next request: LOGIN leads to account info, which leads to
		// either a language change or quality TV. Items that are not ChannelRepository, and any
		// other status, are ignored.
		if(item == null)
		{
			Toast.makeText(LoginActivity.this, getResources().getString(R.string.internal_error), Toast.LENGTH_LONG).show();
		}
		else if(item instanceof com.media.RusTV.service.ChannelRepository)
		{
			final com.media.RusTV.service.ChannelRepository request = (com.media.RusTV.service.ChannelRepository)item;

			switch(request.getStatus())
			{
			case LOGIN:
				// An error is shown when the service is not ready or an error code is set; an
				// empty server message falls back to the login_failed string.
				if(!loginService.isReady() || !request.getErrorCode().equals(""))
				{
					String info = request.getErrorMessage();
					if(info.equals(""))
					{
						info = getResources().getString(R.string.login_failed);
					}
					
					Toast.makeText(LoginActivity.this, info, Toast.LENGTH_LONG).show();
					return;
				}
				
				this.loginService.requestAccountInfo();
				break;
			case GET_ACCOUNT_INFO:
				
				final String newLocaleCode = com.media.RusTV.AppUtils.getLanguageLocaleCode(this, com.media.RusTV.AppUtils.readLanguageCode(this));
				// If any link of the settings chain is null, or the stored tag differs from the
				// locale code, the language is set first; otherwise the language step is skipped.
				if(com.media.RusTV.service.AppConfig.getInstance().getSettings() == null || 
						com.media.RusTV.service.AppConfig.getInstance().getSettings().getConfig() == null || 
						com.media.RusTV.service.AppConfig.getInstance().getSettings().getConfig().getTag() == null || 
						!com.media.RusTV.service.AppConfig.getInstance().getSettings().getConfig().getTag().equals(newLocaleCode))
				{
					com.media.RusTV.service.AppConfig.getInstance().requestSetLanguage(newLocaleCode);
				}
				else
				{
					com.media.RusTV.service.AppConfig.getInstance().requestQualityTv();
				}
				break;
			case SETTINGS_SET_INTERFACE_LANGUAGE:
				
				// Same error handling as LOGIN, but readiness is checked on AppConfig's instance.
				if(!com.media.RusTV.service.AppConfig.getInstance().isReady() || !request.getErrorCode().equals(""))
				{
					String info = request.getErrorMessage();
					if(info.equals(""))
					{
						info = getResources().getString(R.string.login_failed);
					}
					
					Toast.makeText(LoginActivity.this, info, Toast.LENGTH_LONG).show();
					return;
				}
				
				com.media.RusTV.service.AppConfig.getInstance().requestQualityTv();
				break;
			case GET_QUALITY_TV:
				// The final step of the chain opens the channel list.
				startActivity(new Intent(LoginActivity.this, ChannelsActivity.class));
				break;
			default:
				return;
			}
		}
	}
	
	/**
	 * Performs a blocking HTTP GET on the calling thread and parses the body as XML. It returns
	 * null when the URL is null or empty, the URI is malformed, the request throws, there is no
	 * entity, or parsing fails. Spaces in the URL are replaced with prefKeys[4] first.
	 */
	public Document fetchXml(String inputUrl) 
	{
		Document doc = null;
		
		if(inputUrl != null && !inputUrl.equals("")) 
		{
			String url = inputUrl.replace(" ", prefKeys[4]);
			
			final DefaultHttpClient httpclient = new DefaultHttpClient();
			boolean exceptionOccured = false;
			
			HttpGet httpget = null;
			try 
			{
				// The request is created empty and its URI set separately, so a malformed URL
				// surfaces as a URISyntaxException in the next block.
				httpget = new HttpGet();
			}
			catch (IllegalArgumentException ex) 
			{
				ex.printStackTrace();
				httpget = null;
			} 

			if(httpget != null) 
			{
				try
				{
					httpget.setURI(new URI(url));	
				}
				catch (URISyntaxException ex) 
				{
					ex.printStackTrace();
					exceptionOccured = true;
				}
				
				if(exceptionOccured)
				{
					final String message = prefKeys[5];
					return doc;
				}
				
				// The device key is sent as the User-Agent header.
				HttpProtocolParams.setUserAgent(httpclient.getParams(), AppUtils.getDeviceKey());
				HttpEntity httpEntity = null;

				try 
				{
					HttpResponse response = httpclient.execute(httpget);
					httpEntity = response.getEntity();
				} 
				catch (ClientProtocolException ex) 
				{
					ex.printStackTrace();
					exceptionOccured = true;
				} 
				catch (IOException ex) 
				{
					ex.printStackTrace();
					exceptionOccured = true;
				}
				
				// The body is read only when the request succeeded and returned an entity.
				if(!exceptionOccured && httpEntity != null) 
				{
					InputStream inputStream = null;
					
					try 
					{
						inputStream = httpEntity.getContent();
					} 
					catch (IllegalStateException ex) 
					{
						ex.printStackTrace();
						inputStream = null;
					} 
					catch (IOException ex) 
					{
						ex.printStackTrace();
						inputStream = null;
					}
					
					DocumentBuilder db = null;
					
					try 
					{
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						db = dbf.newDocumentBuilder();
					} 
					catch (ParserConfigurationException ex) 
					{
						ex.printStackTrace();
						db = null;
					} 
					catch (FactoryConfigurationError ex) 
					{
						ex.printStackTrace();
						db = null;
					}
					
					// Parsing needs both the builder and the stream; if either is missing, doc
					// stays null.
					if(db != null && inputStream != null) 
					{
						try 
						{
							doc = db.parse(inputStream);
						} 
						catch (SAXException ex) 
						{
							ex.printStackTrace();
						} 
						catch (IOException ex) 
						{
							ex.printStackTrace();
						}
					}
					
					// The stream is closed whether or not parsing succeeded.
					if (inputStream != null) 
					{
						try 
						{
							inputStream.close();
						} 
						catch (IOException ex) 
						{
							ex.printStackTrace();
						}       
					}
				}
			}
		}
		else
		{
			final String message = prefKeys[3];
		}
		return doc;
	} 
	
	private void startSyncThread()
	{
		// new Handler() binds to the calling thread's looper, which is the main thread when called
		// from onCreate.
		new XmlFetchThread(this, new Handler()).start();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		switch (id) 
		{
		case DIALOG_DOWNLOAD: 
			// A horizontal, non-cancelable progress dialog that the user cannot dismiss; it is
			// shown at once, and other ids defer to super.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.download_progress));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(false);
			progressDialog.show();
			return progressDialog;
		default:
			return super.onCreateDialog(id);
		}
	}
	
	static boolean getBusy(LoginActivity loginActivity)
	{
		return loginActivity.busy;
	}

	static boolean setBusy(LoginActivity loginActivity, boolean busy)
	{
		// Returns the value just assigned.
		return loginActivity.busy = busy;
	}
	
	private void showSubscriptionEndDialog()
	{
		// Uses the same font-level mapping as onCreate, applied through a ContextThemeWrapper
		// because the activity's own theme is already set.
		final int fontSize = AppUtils.getFontSizeLevel(getApplicationContext());
		int themeId;
		
		switch(fontSize)
		{
			case 1:
				themeId = R.style.Theme_Factor1;
				break;
			case 2:
				themeId = R.style.Theme_Factor2;
				break;
			case 3:
				themeId = R.style.Theme_Factor3;
				break;
			case 4:
				themeId = R.style.Theme_Factor4;
				break;
			case 5:
				themeId = R.style.Theme_Factor5;
				break;
			case 6:
				themeId = R.style.Theme_Factor6;
				break;
			case 7:
				themeId = R.style.Theme_Factor7;
				break;
			case 8:
				themeId = R.style.Theme_Factor8;
				break;
			case 9:
				themeId = R.style.Theme_Factor9;
				break;
				
			default:
				themeId = R.style.Theme_Factor4;
				break;
		}
		
		final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, themeId);

		LoginSubscriptionDialog dialog = new LoginSubscriptionDialog(this, themeWrapper, R.string.subscription_end);
		dialog.show();
	}
}
