package org.eclipse.soda.stepstone.backend.service.database;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * All methods report failure with StepstoneDatabaseException, which is unchecked, so callers are
 * not forced to catch it.
 */
public interface IDatabaseConnection {

	public abstract void cleanUp() throws StepstoneDatabaseException;
	
	public abstract boolean tableExists(String tableName) throws StepstoneDatabaseException;
	
	public abstract void createTable(String tableName, String[] columnNames, Object[] columnProperties) 
			throws StepstoneDatabaseException;
	
	public abstract List getReadings(String database, String orderBy, Object fieldName, String fieldColumnName) 
			throws StepstoneDatabaseException;
	
	public abstract List getReadings(String table, String orderBy, Object fieldName, String fieldColumnName,
											int limit) throws StepstoneDatabaseException;
	
	public abstract void insertItem(String tableName, Map rowMap) throws StepstoneDatabaseException;
	
	public abstract void registerCallback(String tableName, Method callbackMethod);
	
	public abstract int deleteItem(String tableName, String primaryKey, Object primaryKeyValue) 
			throws StepstoneDatabaseException;
	
	/**
	 * The row filter is given as raw clause text, unlike deleteItem, which takes a key column and
	 * value.
	 */
	public abstract void updateItem(String tableName, Map updatedValues, String whereClause) throws StepstoneDatabaseException;
}
