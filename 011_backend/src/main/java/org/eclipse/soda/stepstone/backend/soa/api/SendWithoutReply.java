/*
 * Holds the nine values of a sendWithoutReply request and converts them to and from a flat XML
 * element. getPullParser writes the children in a fixed order: serverId, sendType, edgeId, unitId,
 * deviceType, deviceId, parameterName, parameterValue, dateTime. Factory.parse accepts only that
 * same order, so a field added or moved on one side must be added or moved on the other too. Every
 * value except dateTime travels as text; dateTime is held as a Calendar, written as a UTC ISO
 * string through Timestamper and read back with ConverterUtil.convertToDateTime.
 */
package org.eclipse.soda.stepstone.backend.soa.api;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.eclipse.soda.stepstone.backend.common.communications.Timestamper;

public class SendWithoutReply implements ADBBean {
	/**
	 * Namespace-qualified name of the wrapper element; the child elements written and read below
	 * use the empty namespace instead, and getPullParser names the wrapper from its argument
	 * rather than from this constant.
	 */
	public static final QName QNAME = new QName("http://api.soa.backend.stepstone.soda.org/xsd", "sendWithoutReply", "ns1");

	/**
	 * field for DateTime
	 */
	protected Calendar localDateTime;

	/**
	 * field for SendType
	 */
	protected String localSendType;

	/**
	 * field for DeviceType
	 */
	protected String localDeviceType;

	/**
	 * field for DeviceId
	 */
	protected String localDeviceId;

	/**
	 * field for EdgeId
	 */
	protected String localEdgeId;

	/**
	 * field for ParameterName
	 */
	protected String localParameterName;

	/**
	 * field for ParameterValue
	 */
	protected String localParameterValue;

	/**
	 * field for ServerId
	 */
	protected String localServerId;

	/**
	 * field for UnitId
	 */
	protected String localUnitId;

	/**
	 * Getter method
	 * 
	 * @return java.util.Calendar
	 */
	public Calendar getDateTime() {
		return localDateTime;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getSendType() {
		return localSendType;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getDeviceType() {
		return localDeviceType;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getDeviceId() {
		return localDeviceId;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getEdgeId() {
		return localEdgeId;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getParameterName() {
		return localParameterName;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getParameterValue() {
		return localParameterValue;
	}

	/**
	 * @param qName
	 * @return XMLStreamReader
	 */
	public javax.xml.stream.XMLStreamReader getPullParser(javax.xml.namespace.QName qName) {
		// The ADB reader takes the children as alternating name and value entries, so each field
		// adds a QName followed by its text; with nine fields the array holds 18 entries, e.g.
		// QName serverId, "s1", QName sendType, and so on. No attributes are written, so
		// attribList stays empty.
		java.util.ArrayList elementList = new java.util.ArrayList();
		java.util.ArrayList attribList = new java.util.ArrayList();

		// The order of these pairs is the order Factory.parse demands; reordering them here
		// without reordering the checks there makes parsing of this bean's own output throw.
		elementList.add(new javax.xml.namespace.QName("", "serverId"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localServerId));

		elementList.add(new javax.xml.namespace.QName("", "sendType"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localSendType));

		elementList.add(new javax.xml.namespace.QName("", "edgeId"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localEdgeId));

		elementList.add(new javax.xml.namespace.QName("", "unitId"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localUnitId));

		elementList.add(new javax.xml.namespace.QName("", "deviceType"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localDeviceType));

		elementList.add(new javax.xml.namespace.QName("", "deviceId"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localDeviceId));

		elementList.add(new javax.xml.namespace.QName("", "parameterName"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localParameterName));

		elementList.add(new javax.xml.namespace.QName("", "parameterValue"));

		elementList.add(org.apache.axis2.databinding.utils.ConverterUtil.convertToString(localParameterValue));

		elementList.add(new javax.xml.namespace.QName("", "dateTime"));

		// dateTime is the one field not passed through ConverterUtil.convertToString; Timestamper
		// formats it as a UTC ISO string, which parse turns back into a Calendar with
		// ConverterUtil.convertToDateTime.
		elementList.add(Timestamper.toUTCStringISO(localDateTime));

		// The wrapper element takes its name from qName, so the caller chooses the element name.
		return new org.apache.axis2.databinding.utils.reader.ADBXMLStreamReaderImpl(qName, elementList.toArray(), attribList.toArray());

	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getServerId() {
		return localServerId;
	}

	/**
	 * Getter method
	 * 
	 * @return java.lang.String
	 */
	public String getUnitId() {
		return localUnitId;
	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            DateTime
	 */
	public void setDateTime(Calendar param) {

		this.localDateTime = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            DateTime
	 */
	public void setDateTime(String param) {
		// Parses the text form into a Calendar with the same converter that parse uses for the
		// dateTime element.
		this.localDateTime = ConverterUtil.convertToDateTime(param);
	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            SendType
	 */
	public void setSendType(String param) {

		this.localSendType = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            DeviceType
	 */
	public void setDeviceType(String param) {

		this.localDeviceType = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            DeviceId
	 */
	public void setDeviceId(String param) {

		this.localDeviceId = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            EdgeId
	 */
	public void setEdgeId(String param) {

		this.localEdgeId = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            ParameterName
	 */
	public void setParameterName(String param) {

		this.localParameterName = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            ParameterValue
	 */
	public void setParameterValue(String param) {

		this.localParameterValue = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            ServerId
	 */
	public void setServerId(String param) {

		this.localServerId = param;

	}

	/**
	 * Setter method
	 * 
	 * @param param
	 *            UnitId
	 */
	public void setUnitId(String param) {

		this.localUnitId = param;

	}

	/**
	 * Builds a bean from a StAX reader positioned at or before the wrapper's start element, as the
	 * inverse of getPullParser.
	 */
	public static class Factory {

		/**
		 * Reads the text of the current element and advances to its end
		 * element.
		 * 
		 * @param reader
		 * @return the element text
		 * @throws Exception
		 */
		private static String getElementTextProperly(javax.xml.stream.XMLStreamReader reader) throws Exception {
			// StAX getElementText reads text-only content and leaves the reader on the matching
			// end element; the loop below keeps the reader on an end element before the caller
			// advances with next().
			String value = reader.getElementText();
			while (!reader.isEndElement()) {
				reader.next();
			}
			return value;
		}

		/**
		 * builds the object using the reader
		 */
		public static SendWithoutReply parse(javax.xml.stream.XMLStreamReader reader) throws Exception {
			// Fields are filled one by one; an exception partway through propagates out and this
			// local object is dropped, so no partly filled bean is returned.
			SendWithoutReply object = new SendWithoutReply();
			try {
				// Skips whitespace, comments and the document start until the reader stops on the
				// first start or end element, normally the wrapper's start tag; the next() that
				// follows steps past that wrapper.
				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}
				/* skip another start element */
				reader.next();

				// Advances to the first child start element; if the wrapper is empty the reader
				// stops on its end element instead and the check below throws.
				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				// Each child is matched by local name in the empty namespace and must appear in
				// this exact position; a missing or reordered element, or any other element in its
				// place, raises a RuntimeException naming the element found.
				if (reader.isStartElement() && new javax.xml.namespace.QName("", "serverId").equals(reader.getName())) {

					String serverId = getElementTextProperly(reader);

					object.setServerId(serverId);

					// Steps past the child's end element so the following skip loop can look for
					// the next sibling.
					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}
				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "sendType").equals(reader.getName())) {

					String sendType = getElementTextProperly(reader);

					object.setSendType(sendType);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}
				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "edgeId").equals(reader.getName())) {

					String edgeId = getElementTextProperly(reader);

					object.setEdgeId(edgeId);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "unitId").equals(reader.getName())) {

					String unitId = getElementTextProperly(reader);

					object.setUnitId(unitId);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "deviceType").equals(reader.getName())) {

					String deviceType = getElementTextProperly(reader);

					object.setDeviceType(deviceType);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "deviceId").equals(reader.getName())) {

					String deviceId = getElementTextProperly(reader);

					object.setDeviceId(deviceId);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "parameterName").equals(reader.getName())) {

					String parameterName = getElementTextProperly(reader);

					object.setParameterName(parameterName);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "parameterValue").equals(reader.getName())) {

					String parameterValue = getElementTextProperly(reader);

					object.setParameterValue(parameterValue);

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

				while (!reader.isStartElement() && !reader.isEndElement()) {
					reader.next();
				}

				if (reader.isStartElement() && new javax.xml.namespace.QName("", "dateTime").equals(reader.getName())) {

					String dateTime = getElementTextProperly(reader);

					// Converts the ISO text into the Calendar stored in localDateTime.
					object.setDateTime(org.apache.axis2.databinding.utils.ConverterUtil.convertToDateTime(dateTime));

					reader.next();

				} else {
					throw new RuntimeException("Unexpected subelement " + reader.getLocalName());
				}

			} catch (javax.xml.stream.XMLStreamException e) {
				// Only XMLStreamException is wrapped in a checked Exception; the RuntimeException
				// thrown for an unexpected element passes through unchanged.
				throw new Exception(e);
			}

			// The reader is left just after the dateTime end element; the wrapper's closing tag is
			// not consumed here, and anything after dateTime is not checked.
			return object;
		}

	} // end of factory class

}
