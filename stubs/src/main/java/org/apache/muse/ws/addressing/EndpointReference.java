/*
 * Stand-in for Apache Muse's EndpointReference (Apache Muse is not on Maven Central): the address
 * of a web-service endpoint, of which the envelopes only name the type.
 */
package org.apache.muse.ws.addressing;

public class EndpointReference {
}
