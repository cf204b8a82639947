/*
 * Checks that RemoteAddress values built from a host string and from an InetAddress with the same
 * bytes and port are equal and hash alike, that a different port makes them unequal, and what
 * their string form is.
 */
package org.eclipse.soda.dk.udp.multiplex.connection;

import java.net.InetAddress;

import junit.framework.TestCase;

public class RemoteAddressTest extends TestCase {

	public void testSameAddressAndPortAreOneIdentity() throws Exception {
		RemoteAddress byName = new RemoteAddress("127.0.0.1", 4000);
		RemoteAddress byAddress = new RemoteAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 4000);

		assertEquals(byName, byAddress);
		assertEquals(byName.hashCode(), byAddress.hashCode());
		assertFalse(byName.equals(new RemoteAddress("127.0.0.1", 4001)));
		assertEquals("/127.0.0.1:4000", byName.toString());
	}
}
