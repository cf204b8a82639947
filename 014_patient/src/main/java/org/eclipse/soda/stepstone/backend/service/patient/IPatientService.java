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
    String SERVICE_NAME = IPatientService.class.getName();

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
