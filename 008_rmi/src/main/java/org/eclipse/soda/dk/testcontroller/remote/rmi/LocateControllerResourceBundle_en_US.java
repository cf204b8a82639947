/*
 * Uses the base class messages unchanged for the en_US locale.
 */
package org.eclipse.soda.dk.testcontroller.remote.rmi;

public class LocateControllerResourceBundle_en_US extends LocateControllerResourceBundle {
}
