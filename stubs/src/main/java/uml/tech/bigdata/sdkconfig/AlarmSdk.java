/*
 * Stand-in for the alarm-code SDK of the platform, which cannot be had here. It reads, once, an
 * alarm-code XML from the URL it is given:
 *
 *   <alarms>
 *     <alarm code="28101" name="Battery over temperature" type="battery"/>
 *   </alarms>
 *
 * The cron expression is accepted but the periodic reload is not kept.
 */
package uml.tech.bigdata.sdkconfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlarmSdk {

    private final Map<String, String[]> codes = new HashMap<>();

    public AlarmSdk(String url, String cron) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            NodeList alarms = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("alarm");
            for (int i = 0; i < alarms.getLength(); i++) {
                Element e = (Element) alarms.item(i);
                codes.put(e.getAttribute("code"), new String[]{e.getAttribute("name"), e.getAttribute("type")});
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("alarm codes unreadable: " + url, e);
        }
    }

    /** The alarm's name, null for an unknown code. */
    public String getName(String code) {
        String[] c = codes.get(code);
        return c == null ? null : c[0];
    }

    /** The alarm's type, null for an unknown code. */
    public String getType(String code) {
        String[] c = codes.get(code);
        return c == null ? null : c[1];
    }
}
