package org.eclipse.soda.stepstone.backend.service.database;

/**
 * This interface is the general interface for all Database services which can 
 * be accessed 
 * 
 */
public interface IDatabaseService {

	/**
	 * The name to use for registering the service in the service registry
	 */
	public static final String SERVICE_NAME = IDatabaseService.class.getName();
	
	/**
	 * This method returns an IDatabaseConnection for the specified database
	 */
	public IDatabaseConnection getDatabaseConnection(String databasePath) throws StepstoneDatabaseException;
	
	/**
	 * This method returns the default IDatabaseConnection 
	 */
	public IDatabaseConnection getDatabaseConnection() throws StepstoneDatabaseException;
	
}
