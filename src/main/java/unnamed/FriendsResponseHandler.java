/*
 * Turns a Facebook friend-list response into FriendInfo entries on the GameCanvas. On a first run
 * the raw response goes to a FriendsList activity instead. Otherwise the response is parsed as a
 * JSON array, the canvas friend counters advance with one progress step per newly counted friend,
 * and three profiles starting at friendIndex are added with downloaded pictures.
 */
package unnamed;

import android.content.Intent;

import com.facebook.FriendsList;
import com.facebook.Utility;

import de.dordalix.mycityfarm.GameCanvas;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the friend list response from Facebook.
 */
public class FriendsResponseHandler extends ResponseCallback { 
	protected JSONArray friendsJson;
	final GameCanvas canvas;

	public FriendsResponseHandler(GameCanvas canvas) {
		this.canvas = canvas;
	}
 
	@Override

	public void onResponse(String response, Object state) {
		if(GameConfig.isFirstRun){
			Intent intent = new Intent(GameCanvas.getActivityContext(canvas), FriendsList.class);
			intent.putExtra("API_RESPONSE", response);
			intent.putExtra("METHOD", "fql");
			GameCanvas.getActivityContext(canvas).startActivity(intent);
			return;
        }
        // One picture downloader is created lazily and shared through Utility.pictureDownloader.
        if( Utility.pictureDownloader == null){
        	Utility.pictureDownloader = new PictureDownloader();
        }
    	try {
    		friendsJson = new JSONArray(response);
    		
    		canvas.friendTotal = friendsJson.length();
    		int lastloaded = canvas.friendsLoaded;
    		// friendsLoaded becomes the response length plus friendsOffset. For example, 20
    		// friends, offset 40 and 40 previously loaded gives 60, so the loop below runs 20
    		// times.
    		canvas.friendsLoaded = canvas.friendTotal+canvas.friendsOffset;  
    		for( int i= 0; i< canvas.friendsLoaded - lastloaded;i++) {
		    		canvas.gameLoop.updateSlotValue(9, 0, 1);
		    		canvas.gameLoop.addProgress(1,1);
    		}
    		
			// Reads exactly three entries. If fewer remain after friendIndex, getJSONObject
			// throws, the empty catch ends the loop, and the friends already added stay in
			// friendList.
			for(int i=canvas.friendIndex;i<canvas.friendIndex+3;i++){
				JSONObject profile = friendsJson.getJSONObject(i);
				
				FriendInfo friend = new FriendInfo(canvas);
				
				friend.setName(profile.getString("name"));
				friend.setUid(profile.getString("uid"));
				friend.setPicture(Utility.pictureDownloader.downloadPicture(profile.getString("uid"), profile.getString("pic_square")));
				
				
				canvas.friendList.add(friend);
    		}
			
				
			
		} catch (JSONException e) {
		}	
	}
 
}
