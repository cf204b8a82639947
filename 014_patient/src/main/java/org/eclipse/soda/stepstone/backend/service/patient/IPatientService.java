package org.eclipse.soda.stepstone.backend.service.patient;

import org.eclipse.soda.stepstone.backend.service.database.StepstoneDatabaseException;

/**
 * This defines a service that provides access and manipulation of the Patient
 * data. It supplies methods for retrieving individual and lists of patients and
 * deleting patients. Patients can be identified by Id.
 * 
 * 
 */
public interface IPatientService {

    /**
     * Return this class's name as its service name.
     */
    String SERVICE_NAME = begin$SERVICE_NAME();

    /**
     * Runs once when the interface is initialized, to set SERVICE_NAME to the fully qualified name
     * org.eclipse.soda.stepstone.backend.service.patient.IPatientService.
     */
    static String begin$SERVICE_NAME() {
        Class serviceClass;
        try {
            // The class name is a string literal, so renaming or moving this interface without
            // updating it makes initialization fail.
            serviceClass = Class.forName("org.eclipse.soda.stepstone.backend.service.patient.IPatientService");//$NON-NLS-1$
        } catch (ClassNotFoundException e) {
            // A field initializer cannot throw a checked exception, so a failed lookup is rethrown
            // as an Error.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return serviceClass.getName();
    }

    /**
     * Get a list of all patients from the database.
     * 
     * @return a list of all patients from the database
     * @throws StepstoneDatabaseException
     *             if the attempt to retrieve all patients from the database
     *             fails.
     */
    IPatient[] getAllPatients() throws StepstoneDatabaseException;

    /**
     * Get a specific patient's data (name, ID, DOB, address, etc) from the
     * database.
     * 
     * @param patientId
     *            the patient's ID
     * @throws StepstoneDatabaseException
     *             if the attempt to retrieve the patient from the database
     *             fails.
     */
    IPatient getPatientWithId(String patientId) throws StepstoneDatabaseException;

    /**
     * Delete a specific patient's data (name, ID, DOB, address, etc) from the
     * database.
     * 
     * @param patientId
     *            the patient's ID
     * @throws StepstoneDatabaseException
     *             if the attempt to delete the patient from the database fails.
     */
    void deletePatientWithId(String patientId) throws StepstoneDatabaseException;
}
