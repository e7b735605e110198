package moe.telnefen.bulumanga.browser.net.device;

/**
 * Not instantiable; its class object serves as the lock of the DeviceInfo singleton.
 */
public class DeviceUtils {

    /**
     * Private so no instance can exist. Only the class object is used.
     */
    private DeviceUtils() { }
}
