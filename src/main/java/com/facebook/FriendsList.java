/*
 * Shows a list of friends parsed from a JSON response passed in the launching Intent, and on a tap
 * asks the user to confirm opening that friend's profile. onCreate parses the "API_RESPONSE" extra
 * into the static friendsArray, using the format named by the "METHOD" extra, and then wires up
 * the list. onItemClick reads the same array and the same method string, so the two must stay in
 * agreement.
 */
package com.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.dordalix.mycityfarm.R;

import unnamed.FriendsAdapter;
import unnamed.MessageRunnable;
import unnamed.OpenProfileListener;

public class FriendsList extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * Created in onCreate on the main thread, so messages posted through it run on that thread.
	 */
	private Handler handler;
	protected ListView friendsList;
	/**
	 * Static, so it is shared by every instance and outlives the activity; each onCreate
	 * overwrites it.
	 */
	public static JSONArray friendsArray;
	public String requestMethod;

	/**
	 * Posts the message rather than showing it directly, so callers need not be on the main
	 * thread.
	 */
	public void showMessage(String message)
	{
		handler.post(new MessageRunnable(this, message));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		handler = new Handler();

		setContentView(R.layout.friends_list);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle bundle = getIntent().getExtras();
		String response = bundle.getString("API_RESPONSE");
		requestMethod = bundle.getString("METHOD");

		try
		{
			// "graph" responses are an object whose "data" field holds the array, for example
			// {"data":[{"id":1,"name":"A"}]}; any other method expects the response to be the
			// array itself.
			if(requestMethod.equals("graph")) 
			{
				JSONObject jsonObject = new JSONObject(response);
				friendsArray = jsonObject.getJSONArray("data");
			} 
			else
			{
				friendsArray = new JSONArray(response);
			}
		}
		catch(JSONException e)
		{
			showMessage("Error: " + e.getMessage());
			// Returning here leaves the list without an adapter or click listener, so only the
			// error message is shown.
			return;
		}

		friendsList = findViewById(R.id.friends_list);
		friendsList.setOnItemClickListener(this);
		friendsList.setAdapter(new FriendsAdapter(this, this));

		showMessage(getString(R.string.click_on_friend));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		try
		{
			long uid;
			// The key choice mirrors onCreate: "id" for graph data and "uid" for the plain array.
			// position indexes friendsArray directly.
			if(requestMethod.equals("graph")) 
			{
				uid = friendsArray.getJSONObject(position).getLong("id");
			} 
			else
			{
				uid = friendsArray.getJSONObject(position).getLong("uid");
			}
			String name = friendsArray.getJSONObject(position).getString("name");

			(new AlertDialog.Builder(this)).setTitle(R.string.open_profile).setMessage(String.format(getString(R.string.will_open_profile), name)).setPositiveButton(R.string.ok, new OpenProfileListener(this, uid)).setNegativeButton(R.string.cancel, null).show();
		}
		catch(JSONException e)
		{
			// A missing key or a non-numeric id ends here; only the error text is shown and no
			// dialog opens.
			showMessage("Error: " + e.getMessage());
		}
	}
}
