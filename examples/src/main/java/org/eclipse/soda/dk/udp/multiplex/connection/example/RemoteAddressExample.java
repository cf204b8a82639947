package org.eclipse.soda.dk.udp.multiplex.connection.example;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.soda.dk.udp.multiplex.connection.RemoteAddress;

/**
 * Two RemoteAddress values made for the same peer, one from a host name and one from an
 * InetAddress, find the same entry of a map.
 */
public class RemoteAddressExample {
	public static void main(String[] arguments) throws Exception {
		Map packetsByPeer = new HashMap();
		RemoteAddress fromHostName = new RemoteAddress("localhost", 5050);
		packetsByPeer.put(fromHostName, "3 packets");
		RemoteAddress fromInetAddress = new RemoteAddress(InetAddress.getByName("localhost"), 5050);
		System.out.println("key 1: " + fromHostName);
		System.out.println("key 2: " + fromInetAddress);
		System.out.println("equal: " + fromHostName.equals(fromInetAddress));
		System.out.println("entry found by key 2: " + packetsByPeer.get(fromInetAddress));
		System.out.println("entries: " + packetsByPeer.size());
	}
}
