package org.eclipse.soda.stepstone.backend.service.database;

/**
 * This class represents a string field in a database that has a specified
 * maximum length. When this class is used as the type of a field, it tells the
 * database wrapper class that method that field is to have a maximum length
 * of length.
 */
public class StringWithLength {

	/**
	 * The value is stored as given; zero or negative lengths are not rejected.
	 */
	private int length;

	public StringWithLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
