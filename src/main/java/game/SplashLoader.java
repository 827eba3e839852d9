/*
 * Loads /splash.png into GameImages.splashImage once; later calls return early, and a load failure
 * is only logged.
 */
package game;

import javax.microedition.lcdui.Image;

public final class SplashLoader {
	public static void loadSplash() {
		System.out.println("init Res");
		try {
			if (GameImages.splashImage != null) {
				return;
			}
			GameImages.splashImage = Image.createImage("/splash.png");
		} catch (Exception exception) {
			System.out.println("Error load res");
		}
	}
}
