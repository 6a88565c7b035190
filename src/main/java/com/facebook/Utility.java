package com.facebook;

import unnamed.PictureDownloader;

/**
 * Shared helpers of the friends screens.
 */
public class Utility {
	/**
	 * The shared picture downloader, created by the first friends response that needs it.
	 */
	public static PictureDownloader pictureDownloader;
}
