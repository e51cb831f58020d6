package uml.api.bigdata.ne.impl.utils;

/**
 * Byte and row-key helpers for the HBase scans.
 */
public class ByteUtils {

  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  /**
   * Two hex digits per byte, upper case, e.g. {0x0f, (byte) 0xa0} gives "0FA0".
   */
  public static String getHexByteString(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
    }
    return sb.toString();
  }

  /**
   * The string with the code of its last character raised by one, e.g. "20190101000000" gives
   * "20190101000001".
   */
  public static String lastCharAsciiAddOne(String s) {
    return s.substring(0, s.length() - 1) + (char) (s.charAt(s.length() - 1) + 1);
  }

  /**
   * The string with the code of its last character lowered by one.
   */
  public static String lastCharAsciiSubOne(String s) {
    return s.substring(0, s.length() - 1) + (char) (s.charAt(s.length() - 1) - 1);
  }
}
