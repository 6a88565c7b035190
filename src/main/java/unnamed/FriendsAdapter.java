package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.FriendsList;

import org.json.JSONException;

/**
 * One row per friend of FriendsList.friendsArray, showing the friend's name.
 */
public class FriendsAdapter extends BaseAdapter {
	final Context context;

	/**
	 * The rows come from the static FriendsList.friendsArray, which the given screen has filled.
	 */
	public FriendsAdapter(Context context, FriendsList friendsList) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return FriendsList.friendsArray.length();
	}

	@Override
	public Object getItem(int position) {
		return FriendsList.friendsArray.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(20, 20, 20, 20);
		row.setTextSize(20);
		try {
			row.setText(FriendsList.friendsArray.getJSONObject(position).getString("name"));
		} catch (JSONException e) {
			row.setText("");
		}
		return row;
	}
}
