/*
 * Reacts to how a Facebook dialog ended. A completed dialog clears any shown message and then acts
 * on the canvas's shareMode, while a cancel or either kind of error shows a message instead.
 */
package unnamed;

import android.os.Bundle;

import de.dordalix.mycityfarm.GameCanvas;

/**
 * Default listener for Facebook dialogs.
 */
public final class FacebookDialogListener implements DialogListener {
	final GameCanvas canvas;
	public FacebookDialogListener(GameCanvas canvas) {
		this.canvas = canvas;
	}
	@Override
	public void onComplete(Bundle values) {
		MessageUtils.dismissMessage();

		
		// shareMode 1 loads the friend list and 0 only clears shareInProgress. Modes 2 and 3 share
		// level progress with false and true, and any other value does nothing after the message
		// is dismissed.
		if(canvas.shareMode == 1)
		{
			canvas.gameLoop.loadFriendList();
		}else
		{
			if(canvas.shareMode == 0)
			{
				canvas.shareInProgress = false;	
			}else
			{
				if(canvas.shareMode == 2)
				{
					canvas.gameLoop.shareLevelProgress(false);
				}else
				{
					if(canvas.shareMode == 3)
					{
						canvas.gameLoop.shareLevelProgress(true);
					}
				}	
			}	
		}
		
	}

	@Override
	public void onCancel() {
		MessageUtils.showMessage("Action Canceled");
	}

	@Override
	public void onError(DialogError error) {
		MessageUtils.showMessage(error.getMessage());
	}

	@Override
	public void onFacebookError(FacebookError e) {
		MessageUtils.showMessage(e.getMessage());
	}

}
