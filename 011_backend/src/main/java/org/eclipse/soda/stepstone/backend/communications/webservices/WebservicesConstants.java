package org.eclipse.soda.stepstone.backend.communications.webservices;

/**
 * Names and default locations shared by this component.
 */
public class WebservicesConstants {

	/** Common name of this component */
	public final static String COMMUNICATIONS_COMPONENT_NAME = "communications.webservices";

	/** 
	 * Hold the default edge URL. The actual port number may change based on the 
	 * tomcat configuration.
	 */
	public final static String EDGE_URL_DEFAULT = "http://localhost:8081/stepstone/services/SoaService";
	
	/**
	 * Hold the name for the edge URL property. This is used to override the
	 * default value.
	 */
	public final static String EDGE_URL_PROPERTY = "org.eclipse.soda.stepstone.backend."
			+ COMMUNICATIONS_COMPONENT_NAME + ".edgeURL";

	/**
	 * Location of axis2.xml inside the deployed bundle, relative to the servlet container home.
	 */
	public final static String AXIS2_CONF_DEFAULT = "/webapps/stepstone/WEB-INF/"
			+ "eclipse/plugins/org.eclipse.soda.stepstone.backend."
			+ COMMUNICATIONS_COMPONENT_NAME + "_/conf/axis2.xml";
	
	/**
	 * The repository directory of this bundle. SoaServiceClient builds the same path from
	 * catalina.home when axis2.repo is unset.
	 */
	public final static String AXIS2_REPO_DEFAULT = "/webapps/stepstone/WEB-INF/"
			+ "eclipse/plugins/org.eclipse.soda.stepstone.backend."
			+ COMMUNICATIONS_COMPONENT_NAME + "_";
}
