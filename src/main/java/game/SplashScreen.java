/*
 * First screen. It draws the logo centred on black for 30 update ticks, then recomputes the canvas
 * metrics from the real screen height and asks whether to turn sound on. The yes and no items run
 * SoundOnAction and SoundOffAction. frames is static, so the countdown happens once per run of the
 * application.
 */
package game;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameCanvas;
import unnamed.MenuItem;

public final class SplashScreen extends BaseScreen
{
  private static int frames = 30;
  private static Image logoImage;

  public SplashScreen() {
  	try {
      if (logoImage != null) {
        return;
      }
      logoImage = Image.createImage("/logo.png");
      } catch(Exception exception) {
      System.out.println("error load splash img");
      }
  }

  public final void paintBackground(Graphics g) {
  	g.setColor(0x000000);
  	g.fillRect(0, 0, GameCanvas.width, 320);
    if (logoImage != null) {
      g.drawImage(logoImage, GameCanvas.centerX, GameCanvas.centerY, 3);
    }
  }

  public final void paintGradient(Graphics g) {
    // After the countdown, a light strip 21 px tall fills the bottom of the screen behind the
    // dialog buttons.
    if (frames <= 0) {
      g.setColor(0xB1F7F7);
      g.fillRect(0, GameCanvas.height - 20, GameCanvas.width, 21);
    }
  }

  public final void update() {
    if (frames > 0) {
      frames--;
    } else {
      // Canvas metrics are recomputed here, before the actions that build Character slots run.
      // Width 240 gives centerX 120 and eighthWidth 30.
      GameCanvas.height = ((Displayable) GameCanvas.instance).getHeight();
      GameCanvas.eighthWidth = (GameCanvas.centerX = GameCanvas.width >> 1) >> 2;
      GameCanvas.centerY = GameCanvas.height >> 1;
      GameCanvas.quarterHeight = GameCanvas.height >> 2;

      screenHeight = GameCanvas.height;
      halfHeight = screenHeight / 2;

      // dialogOpen stops the sound question from being rebuilt on every later tick.
      if (!dialogOpen) {
        MenuItem yesItem = new MenuItem("có", new SoundOnAction(this));

        MenuItem noItem = new MenuItem("Không", new SoundOffAction(this));

        String title = "Bật âm thanh";
        dialogOpen = true;
        MessageBox.show(title, halfWidth, this);
        dialogLeftItem = yesItem;
        dialogRightItem = noItem;
        dialogCenterItem = null;
      }

    }
  }
}
