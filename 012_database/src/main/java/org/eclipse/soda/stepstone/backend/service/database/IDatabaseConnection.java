/*
 * Declares the operations a connection offers over named tables: checking for and creating tables,
 * reading, inserting, updating and deleting rows given as maps, registering callback methods for
 * each table, and releasing resources through cleanUp. Failures surface as the unchecked
 * StepstoneDatabaseException.
 */
package org.eclipse.soda.stepstone.backend.service.database;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public interface IDatabaseConnection {

	public abstract void cleanUp() throws StepstoneDatabaseException;
	
	public abstract boolean tableExists(String tableName) throws StepstoneDatabaseException;
	
	public abstract void createTable(String tableName, String[] columnNames, Object[] columnProperties) 
			throws StepstoneDatabaseException;
	
	public abstract List getReadings(String tableName, String queryField, Object queryValue, String orderField) 
			throws StepstoneDatabaseException;
	
	/**
	 * Takes the same query arguments as the four-argument overload, plus maxRecords.
	 */
	public abstract List getReadings(String tableName, String queryField, Object queryValue, String orderField,
											int maxRecords) throws StepstoneDatabaseException;
	
	public abstract void insertItem(String tableName, Map rowMap) throws StepstoneDatabaseException;
	
	/**
	 * This is the only operation here that declares no StepstoneDatabaseException.
	 */
	public abstract void registerCallback(String tableName, Method callbackMethod);
	
	public abstract int deleteItem(String tableName, String queryField, Object queryValue) 
			throws StepstoneDatabaseException;
	
	/**
	 * The item replaces the rows whose keyField holds the same value as the item's.
	 */
	public abstract void updateItem(String tableName, Map item, String keyField) throws StepstoneDatabaseException;
}
