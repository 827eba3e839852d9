/*
 * Sends one text message, with the given payload, to the given address on whatever thread runs it.
 * On success it calls MainCanvas.onMessageSent and sets smsStatus to 5; any exception on the way
 * sets smsStatus to 6 instead. A connection that was opened is closed in the finally block, and
 * errors from closing are ignored.
 */
package game;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender
  implements Runnable
{
  SmsSender(String address, String payload)
  {
    this.address = address;
    this.payload = payload;
  }

  public final void run()
  {
    TextMessage message = null;
    MessageConnection connection = null;
    try {
        connection = (MessageConnection)Connector.open(this.address);
        message = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);
        message.setAddress(this.address);
        message.setPayloadText(this.payload);
        connection.send(message);
        MainCanvas.onMessageSent();
        MainCanvas.smsStatus = 5;
    } catch (Exception exception) {
        MainCanvas.smsStatus = 6;
    } finally {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException exception) {
        }
    }
  }

  private final String address;
  private final String payload;
}
