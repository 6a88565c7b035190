/*
 * Holds one friend's name, uid and picture bitmap, along with the GameCanvas it was created for.
 * uid has a setter but no getter.
 */
package unnamed;

import android.graphics.Bitmap;

import de.dordalix.mycityfarm.GameCanvas;

public class FriendInfo {
	private String uid;
	private String name;private Bitmap picture;
	final GameCanvas canvas;
	
	public FriendInfo(GameCanvas canvas) {
		this.canvas = canvas;
	}
	public Bitmap getPicture() {
		return picture;
	}
	public void setPicture(Bitmap picture) {
		this.picture = picture;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
