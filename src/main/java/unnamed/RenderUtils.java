package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class RenderUtils {
	
	private static final String TAG = RenderUtils.class.getSimpleName();
	/**
	 * The loaders pick their scaling from these, so set them before loading any bitmap.
	 */
	public static int screenWidth = 1;
	public static int screenHeight = 1;
	public static Resources resources;
	
	/**
	 * Shared by every fading bitmap. lastEffectTime is also shared by the fade, pulse and rotation
	 * effects, so running two at once changes their timing.
	 */
	public static int alpha = 0;
	private static float scale = 1.0f;
	private static float fadeScale = 1.0f;
	private static float scaleStep = 1.0f;
	
	private static long lastEffectTime = 0;
	private static long lastAnimTime = 0;
	private static long lastWobbleTime = 0;
	
	private static int animFrame = 1;
	private static int wobbleOffset = 0;
	private static float rotationAngle = 0.0f;
	

	
	/**Draws random numbers until one is at least limit0; returns limit0 if limit1 is -1*/
	public static int randomInt(int limit0, int limit1) {
		// nextInt() % (limit1+1) lies in -limit1..limit1; draws below limit0 are retried. For (1,
		// 3) the remainder lies in -3..3 and only 1..3 passes. limit0 must not exceed limit1, or
		// no draw can pass. limit1 == -1 divides by zero, and limit0 is returned.
		Random r = new Random();
		try {
			int ret;
			do {
				ret = r.nextInt() % (limit1+1);
			} while(ret < limit0);
			limit0 = ret;
		} catch (ArithmeticException e) {
			
		}
		return limit0;
	}
	


	
	/**
	 * Returns the y just below the last line. Three lines from y 100 with offset 20 are drawn at
	 * 100, 120 and 140, and 160 is returned.
	 */
	public static int drawWrappedText(Canvas canvas, String text, int textx, int texty,
			int offset, int maxCharsPerLine, int fallbackY, Paint paintStyle) {
		// Only slot 0 is used, because wrapText is told to wrap a single string.
		String[] wordTextHolder = new String[10];
		wordTextHolder[0] = text;
		
		String[] lines = wrapText(wordTextHolder, maxCharsPerLine, 1);
		//a single line is drawn at fallbackY, if one is given
		if(GameConfig.wrappedLineCount == 1 && fallbackY != 0)
			texty = fallbackY;
		// The line count comes from GameConfig.wrappedLineCount, which wrapText has just set, so
		// wrapText must run first.
		for (int i = 0; i < GameConfig.wrappedLineCount; i++) {
			canvas.drawText(lines[i].trim(), textx, texty, paintStyle);
			texty += offset;
		}
		return texty;
	}
	
	public static void drawAnimatedFrame(Canvas c, int x, int y) {
		// animFrame runs 1 to 18 and is used as an index minus one, so collectImages needs at least
		// 18 entries.
		c.drawBitmap(GameConfig.collectImages[RenderUtils.animFrame-1], ScreenMetrics.cellWidth / 2 + x + GameConfig.collectImages[RenderUtils.animFrame - 1].getWidth()/2, ScreenMetrics.cellHeight / 2 + y - GameConfig.collectImages[RenderUtils.animFrame - 1].getHeight()/2, null);
		
		// Advances at most every 20 ms, and all callers share one frame counter.
		if(System.currentTimeMillis() - RenderUtils.lastAnimTime >= 20) {
			lastAnimTime = System.currentTimeMillis();
			RenderUtils.animFrame++;
			if(RenderUtils.animFrame > 18) {
				RenderUtils.animFrame = 1;
			}
			
		}
	}
	
	public static void drawWobbling(Canvas c, int x, int y, final int delta) {
		c.drawBitmap(GameConfig.parkBitmap, x, (y+wobbleOffset), null);
		// Toggles a 15 px drop every 150 ms; delta is not used.
		if(System.currentTimeMillis() - RenderUtils.lastWobbleTime >= 150) {
			lastWobbleTime = System.currentTimeMillis();
			RenderUtils.wobbleOffset  = (RenderUtils.wobbleOffset == 0) ? 15 : 0;
		}
	}
		
	/**
	 * Assets are sized for 1280x752. The first matching size wins. Listed sizes use fixed factors:
	 * on 854x480, width * 1.334 / 2 and height * 1.276 / 2 turn 300x200 into 200x128.
	 */
	public static Bitmap scaleBitmapToScreen(Bitmap b, int screenWidth, int screenHeight) {
		/**Bitmaps are made for 1280x752, these and the following screens keep them as they are*/
		if(screenWidth == 1280 && screenHeight == 752)
			return b;
		else if ((screenWidth == 1196 && screenHeight == 720) || (screenWidth == 1280 && screenHeight == 720) || (screenWidth == 1196 && screenHeight == 720) || (screenWidth == 1280 && screenHeight == 720))
			return b;
		else if (screenWidth == 854 && screenHeight == 480)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/2.0)*1.334)), (int) Math.round(((b.getHeight()/2.0)*1.276)));
		else if ((screenWidth == 800 && screenHeight == 480) || screenWidth == 791 && screenHeight == 480)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/8.0)*5)), (int) Math.round(((b.getHeight()/2.0)*1.276)));
		else if (screenWidth == 480 && screenHeight == 320)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/8.0)*3)), (int) Math.round(((b.getHeight()/1.0)*0.4255)));
		else if (screenWidth == 320 && screenHeight == 240)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/4.0)*1)), (int) Math.round(((b.getHeight()/22.0)*7)));
		else if ((screenWidth == 960 && screenHeight == 540) || screenWidth == 897 && screenHeight == 540)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/12.0)*9)), (int) Math.round(((b.getHeight()/2.0)*1.435)));
		else if (screenWidth == 1024 && screenHeight == 600)
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/5.0)*4)), (int) Math.round(((b.getHeight()/2.0)*1.595)));
		else if (screenWidth == 1280 && screenHeight == 720)
			return resizeBitmap(b, (int)Math.round((double)b.getWidth()), (int)Math.round((double)b.getHeight() /2 * 1.915));
		else if (screenWidth == 1280 && screenHeight == 736) {
			return resizeBitmap(b, (int)Math.round((double)b.getWidth()), (int)Math.round((double)b.getHeight() /2 * 1.957));
		}
		else if (((screenWidth == 1920 && screenHeight == 1080) || (screenWidth == 1794 && screenHeight == 1080)) || (screenWidth == 1836 && screenHeight == 1080))
			return b;
		else if((screenWidth == 1920 && screenHeight == 1200))
			return resizeBitmap(b, (int) Math.round(((b.getWidth()/1)*1.5)), (int) Math.round(((b.getHeight()/1)*1.5)));
		else {
			// For other sizes both axes scale by their own ratio. On 1024x768, a 200x100 bitmap
			// becomes 160x102. Multiplying first keeps the integer division exact.
			int newWidthBorder = b.getWidth()*screenWidth/1280;
			int newHeightBorder = b.getHeight()*screenHeight/752;
			int newWidth = newWidthBorder;
			int newHeight = newHeightBorder;
			double nw, nh, xs, ys;
			nw = 1.0;
			nh = 1.0;
			xs = 1.0;
			ys = 1.0;
			// If the width rounds to 0, the original size is kept, since all factors here are 1.0.
			if (newWidth == 0) {
				newWidth = (int) Math
						.round(((b.getWidth() / xs) * nw));
				newHeight = (int) Math
						.round(((b.getHeight() / ys) * nh));
			}
			return resizeBitmap(b, newWidth, newHeight);
		}
	}
	
	/**Return the bitmap scaled to the given size, or null for no bitmap*/
	public static Bitmap resizeBitmap(Bitmap b, int newWidth, int newHeight) {
		// A null bitmap passes through unchanged.
		if (b != null) {
			int width = b.getWidth();
			int height = b.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale((float) newWidth / width, (float) newHeight / height);
			b = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
		}
		return b;
	}
	
	/**Utility methods*/
	/**Load and return bitmap with infile path as string*/
	public static Bitmap loadBitmap(String path,  boolean auto) 
	{
		
		InputStream pictureStream = null;
		try {
			// If the asset cannot be opened, the error is only logged and decoding gets a null
			// stream.
			pictureStream = RenderUtils.resources.getAssets().open(path);
		} catch (IOException e) {
			Log.e(TAG, "Error loading " + path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap b;
		b = BitmapFactory.decodeStream(pictureStream, null, options);
		if (pictureStream != null)
			try {
				pictureStream.close();
			} catch (IOException e) {
			}
		// 1196x720 and 1280x720 also come back unscaled from scaleBitmapToScreen, so skipping the
		// call gives the same result.
		if(auto && !((RenderUtils.screenWidth == 1196 && RenderUtils.screenHeight == 720) || (RenderUtils.screenWidth == 1280 && RenderUtils.screenHeight == 720))) {
			return scaleBitmapToScreen(b, screenWidth, screenHeight);
		}
		else {
			return b;
		}
	}
	/**Load and return bitmap with infile path as string
	 * Alternative hd call*/
	public static Bitmap loadScaledBitmap(String path,  boolean auto) 
	{
		InputStream pictureStream = null;
		try {
			pictureStream = RenderUtils.resources.getAssets().open(path);
		} catch (IOException e) {
			Log.e(TAG, "Error loading " + path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap b;
		b = BitmapFactory.decodeStream(pictureStream, null, options);
		if (pictureStream != null)
			try {
				pictureStream.close();
			} catch (IOException e) {
			}

		if(auto) {
			// On 1080-high screens this loader scales by 1.5 wide and 1.35 tall. A 100x100 bitmap
			// becomes 150x135. scaleBitmapToScreen would keep it unscaled.
			if ((RenderUtils.screenWidth == 1920 && RenderUtils.screenHeight == 1080) || (RenderUtils.screenWidth == 1794 && RenderUtils.screenHeight == 1080) || (RenderUtils.screenWidth == 1836 && RenderUtils.screenHeight == 1080)) {
				return resizeBitmap(b, (int) Math.round(((b.getWidth()/1)*1.5)), (int) Math.round(((b.getHeight()/1)*1.35)));
			}
			else if(RenderUtils.screenWidth == 1920 && RenderUtils.screenHeight == 1200)
				return resizeBitmap(b, (int) Math.round(((b.getWidth()/1)*1.5)), (int) Math.round(((b.getHeight()/1)*1.5)));
			else
				return scaleBitmapToScreen(b, RenderUtils.screenWidth, RenderUtils.screenHeight);
		}
		else {
			return b;	
		}
	}
	/**Creates and returns a graphics instance with given properties*/
	public static Paint createTextPaint(int color, double shadowDistance, double fontSize, Paint.Align alignment, int shadowColor, Typeface font) {
		// shadowDistance is not used; the glow always has radius 3 and no offset.
		Paint newFont = new Paint(Paint.ANTI_ALIAS_FLAG);
		newFont.setStrokeWidth(1);
		newFont.setTextSize((float) fontSize);
		newFont.setTextAlign(alignment);
		newFont.setTypeface(font);
		newFont.setColor(color);
		/**Check for outline color*/
		if(shadowColor != -1) {
			newFont.setShadowLayer(3.0f, 0.0f, 0.0f, shadowColor);
		}
		return newFont;
	}
	
	/**Creates and returns an outline graphics instance drawn in the outline color*/
	public static Paint createOutlinePaint(int color, double shadowDistance, double fontSize, Paint.Align alignment, int outlineColor, Typeface font) {
		// Only outlineColor is applied; color and shadowDistance are ignored. Pair it with
		// drawOutlinedText.
		Paint newFont = new Paint(Paint.ANTI_ALIAS_FLAG);
		newFont.setStrokeWidth(3);
		newFont.setStyle(Paint.Style.STROKE);
		newFont.setTextSize((float) fontSize);
		newFont.setTextAlign(alignment);
		newFont.setTypeface(font);
		newFont.setColor(outlineColor);
		return newFont;
	}
	
	/**Converts seconds into a displayable time format*/
	public static String formatTime(int secs)
	{
		// 3725 gives "1:02:05". Hours are not padded, so 90061 gives "25:01:01". Negative input
		// gives "0:00:00".
		int hours = 0, minTens = 0, minOnes = 0, secTens, secOnes;
		String time;
		if (secs < 0)
			time = "0:00:00";
		else {
			if (secs >= 60 * 60) {
				hours = secs / 3600;
				int mins = (secs - hours * 3600) / 60;
				int rest = secs - hours * 3600 - mins * 60;

				minOnes = mins % 10;
				minTens = mins / 10;
				secOnes = rest % 10;
				secTens = rest / 10;
			} else if (secs >= 60) {
				int mins = secs / 60;
				int rest = secs - mins * 60;
				minOnes = mins % 10;
				minTens = mins / 10;
				secOnes = rest % 10;
				secTens = rest / 10;
			} else {
				secOnes = secs % 10;
				secTens = secs / 10;
			}
			time = "";
			// Each digit is appended on its own, so minutes and seconds always have two digits.
			time = time + hours + ":" + minTens + minOnes + ":" + secTens + secOnes;
		}
		return time;
	}
	/**Load saved game data and return its content as string, or null if it can't be read or is "-1"
	 * @param: filename: Name of the saved file
	 * @param: ctx: Application context*/
	public static String readSavedString(String fileName, Context ctx)
	{
		// Reads one string in DataOutputStream.writeUTF format. Any failure, including a missing
		// file, returns null.
		FileInputStream fis = null;

		String readFile = null;
		try {
			fis = ctx.openFileInput(fileName);
			readFile = new DataInputStream(fis).readUTF();
		} catch (Exception e) {
			return null;
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (Exception e) {
				}
		}
		// readFile is not null here, because readUTF either returns a string or throws.
		if (readFile.equals("-1")) {
			readFile = null;
		}
		return readFile;
	}
	/**Draw image/bitmap fading out in given location and time
	 * @param: Canvas c: Canvas to render
	 * @param: b: Object of bitmap class
	 * @param: x: Start position x
	 * @param: y: Start position y
	 * @param: fadeOut: Whether bitmap is going to fade in or out
	 * @param: scale: Whether image fades out scale from (to) 0,7 to (from) 1.0 */
	public static void drawFadingBitmap(Canvas c, Bitmap b, int x, int y, boolean fadeOut, boolean scale) {

		/**Define alpha bending*/
		Paint photoPaint = new Paint();
		// Every 45 ms alpha moves by 32 and is clamped to 0..255, so a fade-in from 0 takes 8
		// steps. fadeScale moves by 0.04 and may end one step past 0.7 or 1.0. Nothing here resets
		// these values; callers set RenderUtils.alpha before starting a fade.
		photoPaint.setAlpha(RenderUtils.alpha);
		/**Move bitmap*/
		Matrix matrix = new Matrix();
		if(scale) {
			// When scaled, x and y mark the centre of the scaled bitmap. Otherwise they mark its
			// top-left corner.
			matrix.setTranslate(x - (b.getWidth() * RenderUtils.fadeScale) / 2.0f, y - (b.getHeight() * RenderUtils.fadeScale) / 2.0f);
			matrix.preScale(RenderUtils.fadeScale, RenderUtils.fadeScale);
		}
		else
			matrix.setTranslate(x, y);
		c.drawBitmap(b, matrix, photoPaint);
		if (System.currentTimeMillis() - RenderUtils.lastEffectTime >= 45) {
			RenderUtils.lastEffectTime = System.currentTimeMillis();
			if (!fadeOut) {
				RenderUtils.alpha += 32;
				if (RenderUtils.fadeScale < 1.0)
					RenderUtils.fadeScale += 0.04;
				if (RenderUtils.alpha >= 255)
					RenderUtils.alpha = 255;
			} else {
				RenderUtils.alpha -= 32;
				if (RenderUtils.alpha < 0)
					RenderUtils.alpha = 0;
				if (RenderUtils.fadeScale > 0.7)
					RenderUtils.fadeScale -= 0.04;
			}
		}

	}
	/**Draw image/bitmap pulsing in given location and time
	 * @param: Canvas c: Canvas to render
	 * @param: b: Object of bitmap class
	 * @param: x: Start position x
	 * @param: y: Start position y
	 * @param: maxScale: Maximum dimension it can expand
	 * @param: minScale: Minimum dimension it can shrink*/
	public static void drawPulsingBitmap(Canvas c, Bitmap b, int x, int y,
			float maxScale, float minScale)
	{
		Matrix matrix = new Matrix();
		// x and y are the centre. The direction flips only after scale leaves the given range, so
		// it overshoots by one step. With range 0.9 to 1.1 it runs 1.0, 1.04, 1.08, 1.12, then
		// 1.08.
		matrix.setTranslate(x - (b.getWidth() * scale) / 2.0f, y - (b.getHeight() * scale) / 2.0f);
		matrix.preScale(scale, scale);
		c.drawBitmap(b, matrix, null);
		if (System.currentTimeMillis() - RenderUtils.lastEffectTime >= 120) {
			RenderUtils.lastEffectTime = System.currentTimeMillis();
			RenderUtils.scale += scaleStep * 0.04;
			if ((RenderUtils.scale < minScale) || (RenderUtils.scale > maxScale))
				scaleStep *= -1;
		}
	}
	
	/**Draw a bitmap rotating around its centre
	 * @param: Canvas c: Canvas to render
	 * @param: b: Object of bitmap class
	 * @param: x: Start position x
	 * @param: y: Start position y*/
	public static void drawRotatingBitmap(Canvas c, Bitmap b, int x, int y) {
		/**Define a matrix*/
		Matrix matrix = new Matrix();
		
		/**Post rotation depending on angle*/
		matrix.postRotate(rotationAngle, b.getWidth()/2 , b.getHeight()/2);
	    // A new bitmap is built each call. Its rotated bounds are larger, so it is offset by its
	    // own half size to keep the centre at x, y.
	    Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
	                        matrix, true);
	    
	    /**Correct x and y for new bitmap width*/
	    x -= rotatedBitmap.getWidth()/2;
	    y -= rotatedBitmap.getHeight()/2;
	    
	    /**Move it to position*/
	    c.drawBitmap(rotatedBitmap, x, y, null);
		
		/**Increment and cut off angle if needed*/
		if (System.currentTimeMillis() - RenderUtils.lastEffectTime >= 10) {
			RenderUtils.lastEffectTime = System.currentTimeMillis();
			// 4 degrees per 10 ms or more, so a full turn takes at least 900 ms.
			RenderUtils.rotationAngle += 4.0f;
			if(RenderUtils.rotationAngle >= 360)
				RenderUtils.rotationAngle = 0.0f;
		}
	}
	
	/**Draws nothing*/
	public static void drawBitmapPlaceholder(Canvas c, Bitmap b, int x, int y, boolean reverse, int milliFactor, int effectType) {
	}
	/**Center a bitmap on screen
	 * @param: Canvas c: Canvas to render
	 * @param: b: Object of bitmap class
	 * @param: x: Start position x
	 * @param: y: Start position y*/
	public static void drawBitmapCentered(Canvas c, Bitmap b, int x, int y) {
		/**Move bitmap*/
		c.drawBitmap(b, x/2-b.getWidth()/2 , y/2-b.getHeight()/2, null);
	}
	/**Draw a text over its outline*/
	public static void drawOutlinedText(Canvas c, String text, int x, int y, Paint fillColor, Paint outlineColor) {
		// The outline goes first so the fill is painted over it.
		c.drawText(text, x, y, outlineColor);
		c.drawText(text, x, y, fillColor);
	}
	/**Draw a single text and draw a bitmap next to it*/
	public static void drawTextWithIcon(Canvas c, String text, Bitmap b, Paint font, int textx, int texty, boolean nCentered) {

		String[] mathtexts = {text};
		Bitmap[] bmps = {b};
		drawTextRowWithIcons(c, mathtexts, bmps, font, textx, texty, nCentered);
	}
	/**Draw and align text row with icon next to it*/
	public static void drawTextRowWithIcons(Canvas c, String[] text, Bitmap[] b, Paint font, int textx, int texty, boolean nCentered) {
		Rect bigTextBounds = new Rect();
		
		/**Find x length*/
		int mathText = 0;
		// b must be at least as long as text. A null text entry also skips its icon. Each text and
		// each icon adds its width plus a 3 px gap.
		for(int i=0; i<text.length; i++) {
			if(text[i] != null) {
				bigTextBounds = new Rect();
				font.getTextBounds(text[i], 0, text[i].length(), bigTextBounds);
				mathText = mathText + bigTextBounds.width()+3; 
				if(b[i] != null)
					mathText += b[i].getWidth()+3;
			}
		}
		
		/**Center text*/
		if(!nCentered)
			textx -= mathText/2;
		
		// With nCentered false, textx has been moved so the row is centred on it. With nCentered
		// true, it is the left edge.
		for(int i=0; i<text.length; i++) {
			if(text[i] != null) {
				bigTextBounds = new Rect();
				c.drawText(text[i], textx, texty, font);
				font.getTextBounds(text[i], 0, text[i].length(), bigTextBounds);
				textx += bigTextBounds.width()+3;
				if(b[i] != null) {
					// The icon is centred on a point half the text size above the baseline.
					c.drawBitmap(b[i], textx, texty-(font.getTextSize()/2.0f)-(b[i].getHeight()/2) , null);
					textx += b[i].getWidth()+3;
				}
			}
		}
	}
	/**Wrap text into lines of a fixed character count
	 * @param: String[] text: String array containing wrappable strings
	 * @param: linewidth: Max width of column
	 * @param: count: Amount of strings to wrap
	 * @return: String[]: Wrapped lines, their number is stored in GameConfig.wrappedLineCount*/
	public static String[] wrapText(String[] text, int linewidth, int count) {
		// Output holds at most 100 lines, and the count goes to GameConfig.wrappedLineCount. count
		// must stay below 128, since j is a byte. "hello world foo" at width 8 gives "hello   ",
		// "world  " and " foo", so wrappedLineCount is 3. Text shorter than linewidth comes back as
		// one line.
		String[] lines = new String[100];
	    int lineCount = 0;
	    for (byte j = 0; j < count; j++) {
	      int lineamount = text[j].length() / linewidth;
	      int xwrap = 0;
	      int offset = 0;
	      int xwrap2 = linewidth;

	      for (int i = 0; i < lineamount; i++) {
	        lines[lineCount] = text[j].substring(xwrap, xwrap2);
	        // A line ending in a space, or with no space after its first character, is cut at
	        // linewidth.
	        if (lines[lineCount].charAt(linewidth - 1) == ' ' || lines[lineCount].lastIndexOf(' ', linewidth - 1) <= 0) {
	          xwrap = xwrap2;
	          xwrap2 += linewidth;
	        }
	        else {
	          // A line not ending in a space is cut at its last space and padded back to
	          // linewidth. offset counts the padding so the line total is recomputed.
	          for (int k = linewidth - 1; k > 0; k--) {
	            if (lines[lineCount].charAt(k) == ' ') {
	              lines[lineCount] = lines[lineCount].substring(0, k);
	              for (byte h = 0; h < linewidth - k; h++) {
	                lines[lineCount] += " ";
	              }
	              xwrap += k;
	              xwrap2 = xwrap + linewidth;
	              offset += linewidth - k;
	              lineamount = (text[j].length() + offset) / linewidth;
	              break;
	            }
	          }
	        }
	        int k = 0;
	        // Leading spaces are dropped, so each line needs at least one non-space character.
	        while (lines[lineCount].charAt(k) == ' ') {
	          k++;
	        }
	        lines[lineCount] = lines[lineCount].substring(k, linewidth);
	        lineCount++;
	      }
	      int leng = text[j].length();
	      // The rest after the last full line always becomes a final line.
	      lines[lineCount] = text[j].substring(xwrap2 - linewidth, leng);
	      lineCount++;
	    }
	    GameConfig.wrappedLineCount = lineCount;
	    return lines;
	}
}
