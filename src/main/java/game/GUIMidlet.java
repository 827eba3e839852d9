/*
 * MIDlet entry point. Its constructor builds the canvas and main screen, loads music, shows and
 * starts the main screen, and then registers for incoming text messages on the port given by the
 * SMS-Port property. notifyIncomingMessage reads each message, keeps its sender and payload text,
 * and splits the text on spaces into parsedParts. playMusic does nothing once loading has failed,
 * and exit clears GameCanvas.initialized before ending the MIDlet.
 */
package game;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import unnamed.GameCanvas;

public class GUIMidlet extends MIDlet implements MessageListener {

    public GUIMidlet() {
        instance = this;
        gameCanvas = new GameCanvas();
        display = Display.getDisplay(this);
        mainScreen = new MainCanvas(gameCanvas, this);
        loadMusic();
        display.setCurrent(mainScreen);
        mainScreen.start();
        // Text messages to the port that the SMS-Port property gives come to this listener.
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://:" + getAppProperty("SMS-Port"));
            connection.setMessageListener(this);
        } catch (IOException exception) {
            // Without a connection, no messages arrive, but the game still runs.
            System.out.println("SmsErr");
        }
    }

    protected void destroyApp(boolean flag) {
    }

    protected void pauseApp() {
    }

    /**
     * All setup happens in the constructor, so there is nothing to do here.
     */
    protected void startApp() {
    }

    /**
     * Clears the canvas's initialized flag and asks for garbage collection before telling the
     * platform the MIDlet has finished.
     */
    public final void exit() {
        GameCanvas.initialized = false;
        System.gc();
        notifyDestroyed();
    }

    /**
     * Creates one player for /audio/mus0.mid, realizes it, sets the volume to 100 and prefetches
     * it. Any exception sets soundFailed, which turns playMusic off for the rest of the run.
     */
    private static void loadMusic() {
        musicPlayers = new Player[1];
        try {
            for (int i = 0; i < musicPlayers.length; i++) {
                musicPlayers[i] = Manager.createPlayer("".getClass().getResourceAsStream("/audio/mus" + i + ".mid"), "audio/midi");
                musicPlayers[i].realize();
                ((VolumeControl) musicPlayers[i].getControl("VolumeControl")).setLevel(100);
                musicPlayers[i].prefetch();
            }

        } catch (Exception exception) {
            soundFailed = true;
            exception.printStackTrace();
            System.out.println("MidErr");
        }
    }

    /**
     * Stops every player, then starts player 0 with a loop count of -1, which repeats without end.
     */
    public static void playMusic(int musicIndex) {
        if (soundFailed) {
            return;
        }
        try {
            for (int i = 0; i < musicPlayers.length; i++) {
                if (musicPlayers[i] != null) {
                    musicPlayers[i].stop();
                }
            }

            if (musicPlayers[0] != null) {
                musicPlayers[0].setLoopCount(-1);
                musicPlayers[0].start();
            }
        } catch (MediaException mediaexception) {
            mediaexception.printStackTrace();
        }
    }
    
    /**
     * Splits at each occurrence of separator and keeps empty pieces; "a  b" split on " " gives
     * "a", "" and "b", and text without the separator gives one element. The result is also stored
     * in parsedParts.
     */
    private static String[] split(String original, String separator) {
    	
    	Vector nodes = new Vector();
    	
    	// Parse nodes into vector
    	int index = original.indexOf(separator);
    	while(index >= 0) {
    	nodes.addElement( original.substring(0, index) );
    	original = original.substring(index + separator.length());
    	index = original.indexOf(separator);
    	}
    	// Get the last node
    	nodes.addElement( original ); 
    	
    	// Create split string array
    	parsedParts = new String[ nodes.size() ];
    	if ( nodes.size() > 0 ) {
    	for ( int loop = 0; loop < nodes.size(); loop++ )
    	{
    	parsedParts[loop] = (String)nodes.elementAt( loop );
    	}
    	}
    	
    	return parsedParts;
    	}

	/**
	 * Receive errors are swallowed, and senderAddress and the received text keep their previous
	 * values.
	 */
	public void notifyIncomingMessage(MessageConnection connection) {

		Message message = null;
		try {
			message = connection.receive();
			senderAddress = message.getAddress();
		} catch (InterruptedIOException ex) {
		} catch (IOException ex) {
		}

		//Kiem tra kieu tin tin nhan et tim noi dung + ghi chu
		if (message instanceof TextMessage) {
			receivedText = ((TextMessage) message).getPayloadText();
			System.out.println("recieve form " + senderAddress + ":");
			System.out.println(receivedText);
			parsedParts = split(receivedText, " ");
		} else if (message instanceof BinaryMessage) {
			byte []binaryText = ((BinaryMessage) message).getPayloadData();
			// The bytes are decoded with the platform's default character encoding.
			receivedText = new String(binaryText);
			parsedParts = split(receivedText, " ");
			
		}
	}

    private GameCanvas gameCanvas;
    public static GUIMidlet instance;
    /**
     * Set when music loading fails, after which playMusic returns at once.
     */
    private static boolean soundFailed = false;
    public static String siteUrl = "http://wap.gameportal.example";
    private static Display display;
    private static MainCanvas mainScreen;
    private static Player[] musicPlayers;
    
	/**
	 * Payload text of the last message received, replaced on each text or binary message.
	 */
	private String receivedText = "";
	private String senderAddress;
	/**
	 * Words of the last message, written by split.
	 */
	private static String[] parsedParts;

}
