package org.eclipse.soda.dk.rfid.inventory.with.gpio.profile.test.agent;

/**
 * A resource bundle for english language locales. This is the default
 * resource bundle for all keys and the localized values for
 * all keys.
 */
public class RfidInventoryWithGpioProfileTestAgentResourceBundle_en_US extends RfidInventoryWithGpioProfileTestAgentResourceBundle {
}
