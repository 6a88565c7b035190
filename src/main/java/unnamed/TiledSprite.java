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
	 * by row. Drawing is clipped to the frame box at (direccionX, direccionY).
	 */
	public void drawFrame(Canvas canvas, int frameNumber, int direccionX,
			int direccionY, int height, int width, boolean scaled,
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
			int yall = -2;
				int xall = -2;
				int[][] columnaFila = new int[maxHeight][maxWidth];
				// The byte counters require fewer than 128 rows and columns.
				for (byte i = 0; i < maxHeight; i++) {
					for (byte j = 0; j < maxWidth; j++) {
						columnaFila[i][j] = frameCount;
						frameCount++;
					}
				}
				byte i = 0, j = 0;
				for (; i < maxHeight; i++) {
					for (j = 0; j < maxWidth; j++) {
						if (columnaFila[i][j] == frameNumber - 1) {
							yall = i;
							xall = j;
							break;
						}
					}
					// If no cell matches frameNumber, xall and yall stay -2.
					if (yall != -2) {
						break;
					}
				}

				// Shifts the sheet so the wanted frame lands in the clip box. E.g. frame 5 of a
				// 4-column sheet is row 1, column 0, so yOff = direccionY - height.
				int xOff = -1 * width * xall + direccionX;
				int yOff = -1 * height * yall + direccionY;

				canvas.save();
				canvas.translate(0, 0);
				canvas.clipRect(direccionX, direccionY, direccionX + width,
						direccionY + height);

				if (scaled) {
					int bula = 1;
					if (flip) {
						bula = -1;
						ScreenMetrics.scratchMatrix.setTranslate(
								xOff
										+ ((bitmap.getWidth() * ScreenMetrics.scaleFactor)
												/ maxWidth * (xall + 1))
										+ (int) (bitmap.getWidth() * ScreenMetrics.scaleFactor)
												/ maxWidth * xall,
								yOff);

					} else {
						ScreenMetrics.scratchMatrix.setTranslate(xOff, yOff);
					}
					ScreenMetrics.scratchMatrix.preScale(bula * ScreenMetrics.scaleFactor,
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
