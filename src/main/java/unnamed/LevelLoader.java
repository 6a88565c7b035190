/*
 * Reads the raw level resource line by line on an AsyncTask background thread. doInBackground
 * delegates to loadLevels, which calls readLevels and logs and returns null if an IOException
 * occurs.
 */
package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import de.dordalix.mycityfarm.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LevelLoader extends AsyncTask<Void, Void, String[]> {
  private static final String TAG = LevelLoader.class.getSimpleName();
 

  private Resources resources;

  // holds the level data filestring
  private String[] levelLines = new String[2000];
 
  public LevelLoader(Resources resources) {
    this.resources = resources;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }
  
  
  protected String[] loadLevels(Void... params) {
    String[] levels = null;
    try {
      levels = readLevels();
    } catch (IOException e) {
      Log.e(TAG, "Error loading levels");
    }
    return levels;
  }

  private String[] readLevels() throws IOException {
    InputStream inputStream = resources.openRawResource(R.raw.leveles);
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
        inputStream));
    try {
      String line;
      int levelCounter = 0;

      while ((line = bufferedReader.readLine()) != null) {
        // Each line fills the next slot of the fixed 2000-entry array. Unused slots stay null, so
        // callers receive the array without a line count.
        levelLines[levelCounter++] = line;
      }
    } finally {
      bufferedReader.close();
    }

    // Returns the field itself rather than a new array, so a second run writes over lines from the
    // first.
    return levelLines;
  }

@Override
protected String[] doInBackground(Void... params) {
	return loadLevels(params);
}
}
