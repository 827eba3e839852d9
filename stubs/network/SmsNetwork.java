/*
 * Stand-in for the phone network's text messages. MicroEmulator's own "sms" connection does
 * nothing, so this one is given to it with --impl network.SmsNetwork: a message sent to a port
 * reaches the server connection open on that port in the same emulator.
 */
package network;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorAdapter;

public class SmsNetwork extends ConnectorAdapter implements ImplementationInitialization {
    // the number of the one phone on this network, which every message comes from
    static final String OWN_NUMBER = "+84900000001";

    // open server connections by port
    static final Hashtable servers = new Hashtable();

    public void registerImplementation(Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
        servers.clear();
    }

    /** "sms://:PORT" opens a server connection, "sms://NUMBER:PORT" a client one. */
    public javax.microedition.io.Connection open(String name, int mode, boolean timeouts)
            throws IOException {
        Connection connection = new Connection(name);
        if (connection.server) {
            servers.put(port(name), connection);
        }
        return connection;
    }

    static String port(String address) throws IOException {
        int colon = address.lastIndexOf(':');
        if (!address.startsWith("sms://") || colon < 6) {
            throw new IOException("not an sms address: " + address);
        }
        return address.substring(colon + 1);
    }

    static class Connection implements javax.wireless.messaging.MessageConnection {
        final String address;
        final boolean server;
        final Vector inbox = new Vector();
        MessageListener listener;

        Connection(String address) throws IOException {
            port(address);
            this.address = address;
            server = address.startsWith("sms://:");
        }

        public javax.wireless.messaging.Message newMessage(String type) {
            return newMessage(type, server ? null : address);
        }

        public javax.wireless.messaging.Message newMessage(String type, String to) {
            if (!TEXT_MESSAGE.equals(type) && !BINARY_MESSAGE.equals(type)) {
                throw new IllegalArgumentException("message type " + type);
            }
            Message message = TEXT_MESSAGE.equals(type) ? (Message) new Text() : new Binary();
            message.setAddress(to);
            return message;
        }

        public int numberOfSegments(javax.wireless.messaging.Message message) {
            // Always one segment here, whatever the payload, while the messaging API counts the
            // segments the payload would really need.
            return 1;
        }

        /** Hands a copy, from this phone's number, to the server connection on its port. */
        public void send(javax.wireless.messaging.Message message) throws IOException {
            Message copy = ((Message) message).copy();
            copy.address = "sms://" + OWN_NUMBER;
            copy.timestamp = new Date();
            Connection receiver = (Connection) servers.get(port(message.getAddress()));
            if (receiver != null) {
                synchronized (receiver) {
                    receiver.inbox.addElement(copy);
                    receiver.notifyAll();
                }
                // The listener runs on the sender's thread before send returns, so the sender sees
                // delivery at once, unlike a real network, where the message arrives later.
                if (receiver.listener != null) {
                    receiver.listener.notifyIncomingMessage(receiver);
                }
            }
        }

        /** Waits for the next message on a server connection. */
        public synchronized javax.wireless.messaging.Message receive() throws IOException {
            if (!server) {
                throw new IOException("not a server connection");
            }
            while (inbox.isEmpty()) {
                try {
                    wait();
                }
                catch (InterruptedException exception) {
                    throw new java.io.InterruptedIOException();
                }
            }
            Message message = (Message) inbox.firstElement();
            inbox.removeElementAt(0);
            return message;
        }

        /**
         * Accepted on any connection here, while the messaging API throws IOException when a
         * listener is set on a client connection.
         */
        public void setMessageListener(MessageListener listener) {
            this.listener = listener;
        }

        public void close() {
            // Only unregisters the port here; the connection still works afterwards, while the
            // messaging API makes calls on a closed connection throw IOException.
            servers.values().remove(this);
        }
    }

    abstract static class Message implements javax.wireless.messaging.Message {
        String address;
        Date timestamp;

        abstract Message copy();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }
    }

    static class Text extends Message implements TextMessage {
        String payload;

        Message copy() {
            Text copy = new Text();
            copy.payload = payload;
            return copy;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }

    static class Binary extends Message implements BinaryMessage {
        byte payload[];

        Message copy() {
            Binary copy = new Binary();
            copy.payload = payload == null ? null : (byte[]) payload.clone();
            return copy;
        }

        public byte[] getPayloadData() {
            return payload;
        }

        public void setPayloadData(byte data[]) {
            payload = data;
        }
    }
}
