package game;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless runner in this JVM, presses its keys and reads
 * its state. Each start loads the MIDlet's classes anew, so each starts from scratch.
 */
final class Phone {
    static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = '5', UP = '2', DOWN = '8';

    static MIDlet midlet;

    static void start() throws Exception {
        start("game.jad");
    }

    static void start(String jad) throws Exception {
        Headless.main(new String[] {"--propertiesjad", jad, "--impl", "network.SmsNetwork",
                                    "game.GUIMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    /** Presses and releases a key, and waits for the game loop's tick that takes it. */
    static void press(int keyCode) throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        // MicroEmulator hands the key to the canvas on its event thread.
        Thread.sleep(100);
        boolean keys[] = (boolean[]) get("unnamed.GameCanvas", "pressedKeys");
        waitFor("the key to be taken", () -> {
            for (boolean key : keys) {
                if (key) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A static field of one of the MIDlet's classes. */
    static Object get(String className, String field) throws Exception {
        return field(midlet.getClass().getClassLoader().loadClass(className), field).get(null);
    }

    /** A field of an object, declared in its class or a superclass. */
    static Object get(Object object, String field) throws Exception {
        return field(object.getClass(), field).get(object);
    }

    static void set(String className, String field, Object value) throws Exception {
        field(midlet.getClass().getClassLoader().loadClass(className), field).set(null, value);
    }

    private static Field field(Class type, String name) throws Exception {
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException exception) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static String screen() throws Exception {
        return get("game.MainCanvas", "screen").getClass().getSimpleName();
    }

    /** Read under the game loop's lock, so that a box the tick opens has its text and items. */
    static boolean dialogOpen() throws Exception {
        synchronized (get("unnamed.GameCanvas", "instance")) {
            return (Boolean) get("game.BaseScreen", "dialogOpen");
        }
    }

    /** The label of one of the shown screen's items, or null. */
    static String label(String item) throws Exception {
        Object menuItem = get(get("game.MainCanvas", "screen"), item);
        return menuItem == null ? null : (String) get(menuItem, "label");
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the MIDlet and waits for the sound prompt. */
    static void startAtPrompt() throws Exception {
        start();
        waitFor("the sound prompt", () -> label("dialogRightItem") != null);
    }

    /** Starts the MIDlet and answers the sound prompt with its right soft key, "Không". */
    static void startAtMenu() throws Exception {
        startAtPrompt();
        press(SOFT_RIGHT);
        waitFor("the start screen", () -> screen().equals("StartScreen"));
    }

    /** Ends the MIDlet's game loop. */
    static void stop() throws Exception {
        set("unnamed.GameCanvas", "initialized", false);
    }
}
