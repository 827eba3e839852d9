/*
 * Checks the game's text-message path end to end: the start screen's send entry, the status the
 * send leaves in MainCanvas.smsStatus (5 after the tested success, 6 after the tested failure),
 * and how incoming text and binary messages are split on spaces into GUIMidlet.parsedParts. Each
 * test starts the emulated phone through Phone, and the @After method stops it, so no test sees
 * another's state.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.io.Connector;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.junit.After;
import org.junit.Test;

public class SmsTest {
    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    /**
     * The words GUIMidlet split out of the last message it received, compared against the expected
     * split of each message.
     */
    private static String[] parts() throws Exception {
        return (String[]) Phone.get("game.GUIMidlet", "parsedParts");
    }

    /** From the start screen: the send entry. */
    private static void send() throws Exception {
        // Three DOWN presses go from the first start-screen entry to the fourth, the send entry;
        // StartTest shows the first three as game, high scores and help.
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        // smsStatus stays 0 while the send runs, so waiting for any other value keeps the checks
        // from reading a half-finished send.
        Phone.waitFor("the send to end", () -> (Integer) Phone.get("game.MainCanvas", "smsStatus") != 0);
    }

    @Test
    public void theSendEntrySendsAndTheGameReceivesIt() throws Exception {
        Phone.startAtMenu();
        send();
        assertEquals(5, Phone.get("game.MainCanvas", "smsStatus"));
        // The network delivers within the same emulator, so the SMS-Text property the game sends
        // comes back as its own received message.
        assertArrayEquals(Phone.midlet.getAppProperty("SMS-Text").split(" "), parts());
        // The sender is the network's own number, which every delivered message carries.
        assertEquals("sms://+84900000001", Phone.get(Phone.midlet, "senderAddress"));
    }

    @Test
    public void aFailedSendSaysSoAndTheGameGoesOn() throws Exception {
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        String properties = new String(Files.readAllBytes(new File("game.jad").toPath()), "UTF-8");
        // Removing the SMS-Address line leaves the game no address to send to, which makes this
        // send fail.
        Files.write(jad.toPath(), properties.replaceAll("SMS-Address.*\n", "").getBytes("UTF-8"));
        Phone.start(jad.getPath());
        Phone.waitFor("the sound prompt", () -> Phone.label("dialogRightItem") != null);
        // SOFT_RIGHT answers the sound prompt with its right-hand choice before the menu is used.
        Phone.press(Phone.SOFT_RIGHT);
        send();
        assertEquals(6, Phone.get("game.MainCanvas", "smsStatus"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals("GameScreen", Phone.screen());
    }

    @Test
    public void textAndBinaryMessagesAreReceivedAndSplit() throws Exception {
        Phone.startAtMenu();
        // The network only hands a message to the server connection open on the same port, so 5000
        // must be the port the game listens on.
        MessageConnection connection = (MessageConnection) Connector.open("sms://+84900000002:5000");
        TextMessage text = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
        text.setPayloadText("chào bạn nhé");
        connection.send(text);
        assertArrayEquals(new String[] {"chào", "bạn", "nhé"}, parts());
        BinaryMessage binary = (BinaryMessage) connection.newMessage(MessageConnection.BINARY_MESSAGE);
        binary.setPayloadData("mũ 1".getBytes());
        connection.send(binary);
        assertArrayEquals(new String[] {"mũ", "1"}, parts());
        // a receive that fails leaves the last message
        ((MessageListener) Phone.midlet).notifyIncomingMessage(connection);
        assertArrayEquals(new String[] {"mũ", "1"}, parts());
    }
}
