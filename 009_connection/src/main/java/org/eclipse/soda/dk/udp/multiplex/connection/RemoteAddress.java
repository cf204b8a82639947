package org.eclipse.soda.dk.udp.multiplex.connection;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A RemoteAddress
 * 
 *
 */
public class RemoteAddress {

	/**
	 * InetAddress
	 */
	private InetAddress address;

	/**
	 * int port
	 */
	private int port;

	/**
	 * will cause an UnknownHostException, if no address can resolved for the given host string
	 * @param host
	 * @throws UnknownHostException 
	 */
	public RemoteAddress(String host, int port) throws UnknownHostException {
		// May block on a name lookup.
		address = InetAddress.getByName(host);
		this.port = port;
	}

	/**
	 * Address must be non-null, since equals, hashCode and toString dereference it.
	 */
	public RemoteAddress(InetAddress address, int port) {
		this.address = address;
		this.port = port;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return (true);
		}

		if (o instanceof RemoteAddress) {
			final RemoteAddress remoteAddr = (RemoteAddress)o;
			if (port == remoteAddr.port && address.equals(remoteAddr.address)) {
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Getter method for address.
	 *
	 * @return the address
	 */
	public InetAddress getAddress() {
		return address;
	}

	/**
	 * Getter method for port.
	 *
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Equal objects have the same address and port, so their sums match. Changing either through a
	 * setter while the instance is a hash key breaks lookup.
	 */
	public int hashCode() {
	      return address.hashCode() + port;
	}

	/**
	 * Setter method for address.
	 *
	 * @param address the address to set
	 */
	public void setAddress(InetAddress address) {
		this.address = address;
	}

	/**
	 * Setter method for port.
	 *
	 * @param port the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * this implementation uses the string versions for the address and the port 
	 */
	public String toString() {
		return address.toString() + ':' + port;
	}
	
	
}
