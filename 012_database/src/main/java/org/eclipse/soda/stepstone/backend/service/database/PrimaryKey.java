/*
 * Wraps a column type object and renders it quoted and followed by PRIMARY KEY, so a type of
 * INTEGER gives 'INTEGER' PRIMARY KEY.
 */
package org.eclipse.soda.stepstone.backend.service.database;

public class PrimaryKey {

	private Object type;
	
	public PrimaryKey(Object type) {
		this.type = type;
	}

	public Object getType() {
		return type;
	}

	public String toString() {
		return "'" + type.toString() + "' PRIMARY KEY"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
}
