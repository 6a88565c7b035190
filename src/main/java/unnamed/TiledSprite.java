package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TiledSprite {
	public Bitmap bitmap = null;
	public TiledSprite(Bitmap bitmap) {
	   this.bitmap = bitmap;
	}

	/**
	 * frameNumber is 1-based; width and height give one frame's size, and frames are numbered row
	 * by row. Drawing is clipped to the frame box at (x, y).
	 */
	public void drawFrame(Canvas canvas, int frameNumber, int x,
			int y, int height, int width, boolean scaled,
			boolean drawingDebug, boolean flip) {
		if (bitmap != null) {
			int maxWidth = bitmap.getWidth() / width;
			int maxHeight = bitmap.getHeight() / height;
			if (scaled) {
				// Scaled sheets are measured after scaling; e.g. 256 px at 1.5 with width 64 gives
				// 384/64 = 6 columns.
				maxWidth = (int) (bitmap.getWidth() * ScreenMetrics.scaleFactor) / width;
				maxHeight = (int) (bitmap.getHeight() * ScreenMetrics.scaleFactor) / height;
			}
			int frameCount = 0;
			// map each cell of the sheet to its frame index
			int frameRow = -2;
				int frameColumn = -2;
				int[][] frameNumbers = new int[maxHeight][maxWidth];
				// The byte counters require fewer than 128 rows and columns.
				for (byte i = 0; i < maxHeight; i++) {
					for (byte j = 0; j < maxWidth; j++) {
						frameNumbers[i][j] = frameCount;
						frameCount++;
					}
				}
				byte i = 0, j = 0;
				for (; i < maxHeight; i++) {
					for (j = 0; j < maxWidth; j++) {
						if (frameNumbers[i][j] == frameNumber - 1) {
							frameRow = i;
							frameColumn = j;
							break;
						}
					}
					// If no cell matches frameNumber, frameColumn and frameRow stay -2.
					if (frameRow != -2) {
						break;
					}
				}

				// Shifts the sheet so the wanted frame lands in the clip box. E.g. frame 5 of a
				// 4-column sheet is row 1, column 0, so yOff = y - height.
				int xOff = -1 * width * frameColumn + x;
				int yOff = -1 * height * frameRow + y;

				canvas.save();
				canvas.translate(0, 0);
				canvas.clipRect(x, y, x + width,
						y + height);

				if (scaled) {
					int flipX = 1;
					if (flip) {
						flipX = -1;
						ScreenMetrics.scratchMatrix.setTranslate(
								xOff
										+ ((bitmap.getWidth() * ScreenMetrics.scaleFactor)
												/ maxWidth * (frameColumn + 1))
										+ (int) (bitmap.getWidth() * ScreenMetrics.scaleFactor)
												/ maxWidth * frameColumn,
								yOff);

					} else {
						ScreenMetrics.scratchMatrix.setTranslate(xOff, yOff);
					}
					ScreenMetrics.scratchMatrix.preScale(flipX * ScreenMetrics.scaleFactor,
							ScreenMetrics.scaleFactor);

					canvas.drawBitmap(bitmap, ScreenMetrics.scratchMatrix, null);

				} else {
					canvas.drawBitmap(bitmap, xOff, yOff, null);
				}

				if (drawingDebug) {
					RenderUtils.drawBitmapPlaceholder(canvas, bitmap, xOff,
							yOff, flip, maxWidth, frameNumber);
				}

				canvas.restore();
		}
	}
}
