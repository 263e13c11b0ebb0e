// Stand-in of the platform: gives a Log by name or class.
package kd.bos.logging;

import org.slf4j.LoggerFactory;

public class LogFactory {
    public static Log getLog(String name) {
        return new Log(LoggerFactory.getLogger(name));
    }

    public static Log getLog(Class<?> clazz) {
        return new Log(LoggerFactory.getLogger(clazz));
    }
}
