package unnamed;

import java.io.InputStreamReader;

/**
 * The game's own texts, and the reader for its text resources.
 */
public final class AppStrings {
    public static final String winMessage =
        "Chúc mừng bạn đã qua cả 10 cấp độ và luôn tìm ra chú Phượng Hoàng Đất!";
    public static final String loseMessage =
        "Tiếc quá, bạn đã chọn sai 2 lần rồi. Chơi lại nhé ^^";
    public static final String backLabel = "Trở về";
    public static final String exitLabel = "Thoát";
    // the name a score enters the high-score table under
    public static final String playerName = "Bạn";

    /**
     * Reads a UTF-8 resource whole. A read error is only logged and gives what was read so far.
     */
    public static String readTextResource(String path) {
        StringBuffer text = new StringBuffer();
        try {
            InputStreamReader reader = new InputStreamReader(
                AppStrings.class.getResourceAsStream(path), "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            reader.close();
        }
        catch (Exception exception) {
            System.out.println("error read " + path);
        }
        return text.toString();
    }
}
